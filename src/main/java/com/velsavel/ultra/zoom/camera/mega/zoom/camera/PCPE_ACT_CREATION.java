/*
 * Shows the contents of a media folder passed in through the launching intent, either as a flat
 * grid or list built here or as a two-page tab pager whose pages are fragments, with an optional
 * banner ad at the bottom. onCreate first sets up the ad when PCPE_GLOBAL.canLoadAds allows it,
 * then reads the type, Name and path extras and picks a layout. For the Send_Recive type with one
 * of four folder names it lists the folder itself; otherwise it adds two custom tabs and hands
 * name, path and type to a FilePagerAdapter. The pager and the tab strip are kept in step by
 * listeners in both directions, and each page switch clears the shared static selectedPaths list
 * and resets selection mode on the matching fragment's adapter. collectMediaFiles fills mediaPaths
 * by walking folders recursively, and the lifecycle overrides forward pause, resume and destroy to
 * the ad view.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.fileviewer.FilePagerAdapter;
import app.fileviewer.FileAdapter;
import app.fileviewer.FileNameComparator;
import app.fileviewer.FileGridAdapter;
import app.fileviewer.FileListFragment;
import app.fileviewer.MediaFileFilter;
import app.fileviewer.VideoListFragment;

public class PCPE_ACT_CREATION extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView photosTab, videoTab;
    public RecyclerView recyclerView;
    public GridView gridView;
    public MediaFileFilter fileFilter;
    /**
     * Absolute paths of the entries shown in the flat grid or list; filled in onCreate and by
     * collectMediaFiles, then handed to whichever adapter displays them.
     */
    public final ArrayList<String> mediaPaths = new ArrayList<>();
    public FrameLayout adContainer;
    /**
     * name, path and type are copied from the Name, path and type intent extras in onCreate, and
     * name and type are then compared with equals directly, so each launching intent needs those
     * extras.
     */
    public String name = "";
    public String path = "";
    public String type = "";
    /**
     * Blocks the screen with a non-cancellable spinner while the banner loads; the ad listener
     * dismisses it on either load or failure.
     */
    public ProgressDialog loadingDialog;
    /**
     * Stays null when ads are disabled, which is why every lifecycle override checks it before
     * forwarding.
     */
    public AdView adView;

    /**
     * Static, so one list is shared by every instance of this activity and by any other class that
     * reaches it; it is emptied whenever the pager changes page.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Chooses between GridView and RecyclerView for the flat listing; it stays false when the
     * folder yields no visible entries, so an empty folder gets the list view.
     */
    public boolean showAsGrid;

    //GoogleAdsCode///////
    public final AdSize computeBannerSize() {
        // Works out a banner size in dp from the container width and screen height. Example: a
        // 1080 px wide container at density 3 gives adWidth 360; a 2340 px tall screen gives 780
        // dp, so maxHeight is min(90, 117) = 90; 360 falls in the last band, giving round(360 /
        // 320 * 50) = 56, which is kept because it lies between 50 and 90.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp; the cast truncates, so 1079 px at density 3 gives 359, not 360.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size, limited by the screen height in dp
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        int screenHeightDp;
        // Screen height in dp; -1 marks resources that could not be read and leads to
        // AdSize.INVALID below.
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Caps the banner at 15% of the screen height and never above 90 dp; on a 400 dp tall
            // screen the cap is 60.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int preferredHeight;
            // Width bands choose a preferred height: the widest scales the 728x90 ratio, the
            // middle bands use fixed heights or the 468x60 ratio, and anything up to 432 dp scales
            // 320x50. For 700 dp the first band gives round(700 / 728 * 90) = 87.
            if (adWidth > 655) {
                preferredHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                preferredHeight = 81;
            } else if (adWidth > 526) {
                preferredHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                preferredHeight = 68;
            } else {
                preferredHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // Clamps to the cap, then raises to at least 50 dp; the floor wins over the cap, so a
            // cap of 40 still yields 50.
            int adHeight = Math.max(Math.min(preferredHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        // Set on whichever size is returned, including INVALID.
        adSize.anchoredAdaptive = true;
        return adSize;
    }
    //GoogleAdsCode///////


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_act_creation);

        //GoogleAdsCode///////
        try {

            // When ads are allowed, a blocking dialog goes up first, then the banner is built at
            // the size from computeBannerSize, which reads adContainer's width, so adContainer has
            // to be looked up before that call.
            if (PCPE_GLOBAL.canLoadAds(PCPE_ACT_CREATION.this)) {
                loadingDialog = ProgressDialog.show(PCPE_ACT_CREATION.this, "", "Please wait...", true);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);

                adContainer = findViewById(R.id.pcpe_id_f_ads_frame);

                adView = new AdView(PCPE_ACT_CREATION.this);
                adView.setAdUnitId(PCPE_ACT_CREATION.this.getString(R.string.collapsible_ads));
                AdSize adSize = computeBannerSize();

                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Extra asking the ad service for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder requestBuilder = new AdRequest.Builder().addExtras(extras);
                AdRequest adRequest = new AdRequest(requestBuilder);
                adView.loadAd(adRequest);
                adContainer.addView(adView);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: " + adError);
                        // Dismissed on failure too; the dialog cannot be cancelled by the user, so
                        // this and onAdLoaded are the only ways it closes.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Log.d("Admob_ads_check", "Banner---onAdLoad: ");
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: clicks");
                    }
                });
            } else {
                // With ads off, the banner area is collapsed to zero height so it takes no space.
                findViewById(R.id.pcpe_id_f_rel_banner).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // Any failure while setting up the ad is rethrown unchecked, which ends onCreate with
            // a crash instead of continuing without a banner.
            throw new RuntimeException(e);
        }
        //GoogleAdsCode///////

        ProgressDialog dialog = new ProgressDialog(this);
        // Second, untitled spinner covering the view setup below; both branches near the end of
        // onCreate dismiss it.
        dialog.setCancelable(false);
        dialog.show();

        tabLayout = findViewById(R.id.pcpe_id_f_tan1);
        viewPager = findViewById(R.id.pcpe_id_f_view_pager);
        gridView = findViewById(R.id.pcpe_id_f_grid);
        recyclerView = findViewById(R.id.pcpe_id_f_rv_creation);

        photosTab = findViewById(R.id.pcpe_id_f_creationPhoto);
        videoTab = findViewById(R.id.pcpe_id_f_creationVideo);
        LinearLayout lin1 = findViewById(R.id.pcpe_id_f_lin1);

        // The two image buttons act as tab headers, moving the pager to page 0 or 1.
        photosTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        videoTab.setOnClickListener(v -> viewPager.setCurrentItem(1));

        Intent intent = getIntent();
        // type selects the overall layout, Name the folder kind and path the folder on storage.
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("Name");
        path = intent.getStringExtra("path");

        // Hidden by default; only the flat-listing branch makes it visible again.
        gridView.setVisibility(View.GONE);

        if (type.equals("Send_Recive")) {
            // These four folder names get a flat listing of the folder itself instead of the tab
            // pager.
            if (name.equals("Voices") || name.equals("Wallpaper") || name.equals("Databases") || name.equals("Profile Photos")) {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                mediaPaths.clear();

                File file = null;
                if (type.equals("Status_Type")) {
                    file = new File(path);
                } else if (type.equals("Send_Recive")) {
                    file = new File(path);
                } else {
                    file = null;
                }

                fileFilter = new MediaFileFilter();

                File[] filesArray1 = file.listFiles();
                // A folder that is missing or unreadable lists nothing.
                if (filesArray1 == null) {
                    filesArray1 = new File[0];
                }
                // Sorted with FileNameComparator so the shown order follows it rather than the
                // order listFiles returns.
                Arrays.sort(filesArray1, new FileNameComparator());
                for (int i = 0; i < filesArray1.length; i++) {
                    // Skips entries whose name starts with a dot.
                    if (!filesArray1[i].getName().substring(0, 1).equals(".")) {
                        if (type.equals("Status_Type")) {
                            if (fileFilter.isMediaFile(filesArray1[i])) {
                                mediaPaths.add(filesArray1[i].getAbsolutePath());
                            }
                        } else {
                            // Of the four names that reach here, Wallpaper and Profile Photos add
                            // each top-level entry as is and use the grid, while Voices and
                            // Databases descend into each entry with collectMediaFiles and use the
                            // list.
                            if (name.equals("Images") || name.equals("Videos") || name.equals("Gifs") || name.equals("Profile Photos") || name.equals("Wallpaper")) {
                                showAsGrid = true;
                                mediaPaths.add(filesArray1[i].getAbsolutePath());
                            } else {
                                showAsGrid = false;
                                collectMediaFiles(filesArray1[i]);
                            }
                        }
                    }
                }

                if (showAsGrid) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);

                    FileGridAdapter gridAdapter = new FileGridAdapter(this, mediaPaths, name, type);
                    gridView.setAdapter(gridAdapter);
                } else {
                    gridView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    // Replaces the linear manager set just above, so a one-column grid is what the
                    // RecyclerView ends up using.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

                    FileAdapter listAdapter = new FileAdapter(this, mediaPaths, name);
                    recyclerView.setAdapter(listAdapter);
                }

            } else {
                // Two custom-view tabs; addTab selects a tab only when the strip was empty, so the
                // first one becomes selected.
                TabLayout.Tab tab1 = tabLayout.newTab();
                tab1.setCustomView(R.layout.pcpe_file_act_fld_scene_1);
                tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);
                tabLayout.getTabAt(0).select();

                TabLayout.Tab tab2 = tabLayout.newTab();
                tab2.setCustomView(R.layout.pcpe_file_act_fld_scene_2);
                tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);
            }
        } else if (type.equals("Status_Type")) {
            // Status_Type uses a different pair of tab layouts but the same setup.
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setCustomView(R.layout.pcpe_file_act_fld_scene_3);
            tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);
            tabLayout.getTabAt(0).select();

            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setCustomView(R.layout.pcpe_file_act_fld_scene_4);
            tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Checked on name alone, so these four names skip the pager adapter and all listeners
        // below for any type.
        if (name.equals("Voices") || name.equals("Wallpaper") || name.equals("Databases") || name.equals("Profile Photos")) {
            dialog.dismiss();
        } else {
            // Page count comes from the tabs added above, so it is 2 for both tab branches and 0
            // if type matched neither.
            FilePagerAdapter adapter = new FilePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            adapter.name = name;
            adapter.folderPath = path;
            adapter.mode = type;
            viewPager.setAdapter(adapter);
            dialog.dismiss();

            // Keeps the tab strip's selection following swipes; the custom listener below handles
            // icons and selection reset.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    // Reset icons
                    photosTab.setImageResource(R.drawable.pcpe_img_view_photos);
                    videoTab.setImageResource(R.drawable.pcpe_img_view_video);

                    // Page 0 highlights the photos icon but reloads VideoListFragment, and page 1
                    // reloads FileListFragment; both branches clear selectedPaths and take the
                    // visible adapter out of selection mode so no item stays marked after a page
                    // change.
                    if (position == 0) {

                        tabLayout.getTabAt(0).select();
                        photosTab.setImageResource(R.drawable.pcpe_img_view_photos1);

                        selectedPaths.clear();
                        VideoListFragment.loadFiles();

                        // The fragment's static gridMode tells which of its adapters is in use;
                        // selection is reset only on that one.
                        if (VideoListFragment.gridMode) {
                            FileGridAdapter.selectionMode = 0;
                            VideoListFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            FileAdapter listAdapter = VideoListFragment.listAdapter;
                            listAdapter.selectionMode = false;
                            listAdapter.notifyDataSetChanged();
                        }

                    } else {

                        tabLayout.getTabAt(1).select();
                        videoTab.setImageResource(R.drawable.pcpe_img_view_video1);

                        selectedPaths.clear();
                        FileListFragment.loadFiles();

                        if (FileListFragment.gridMode) {
                            FileGridAdapter.selectionMode = 0;
                            FileListFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            FileAdapter listAdapter = FileListFragment.listAdapter;
                            listAdapter.selectionMode = false;
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int position, float v, int i) {
                }
            });


            TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab taps drive the pager, closing the loop with the page listeners above.
                    viewPager.setCurrentItem(tab.getPosition());
                    tabLayout.getTabAt(tab.getPosition()).select();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            // Register the tab listener only once
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        }
    }

    public final void collectMediaFiles(File directory) {
        // Recursive walk: a non-directory returns at once, and a directory adds each child whose
        // lower-cased name ends with one of fileFilter.extensions and descends into every other
        // child. fileFilter must be set before the first call.
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles gives null for folders that cannot be read, and those are skipped.
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    // Match the file name against the known media extensions
                    boolean isMedia = false;
                    for (String extension : fileFilter.extensions) {
                        // Only the name is tested, so a folder whose name ends with a listed
                        // extension is added as an entry rather than searched; unlike the
                        // top-level loop, dot-prefixed names are not skipped here.
                        if (files[i].getName().toLowerCase().endsWith(extension)) {
                            isMedia = true;
                            break;
                        }
                    }
                    if (isMedia) {
                        mediaPaths.add(files[i].getAbsolutePath());
                    } else {
                        collectMediaFiles(files[i]);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                // Releases the ad before the activity is torn down; errors are ignored so
                // destruction always reaches super.onDestroy.
                adView.destroy();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                // Pauses the ad before the superclass pause.
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                // Resumes the ad after the superclass resume, the reverse of the order in onPause.
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }
}
