/*
 * Robolectric tests open the creations gallery over a folder of empty media files and check what
 * it lists, how its tabs and pager stay in step, and what taps and long presses start. Before
 * every test, fill points external storage and the FileProvider at this run's folders, creates the
 * files and resets the gallery's static selection state. That state is static, so one test's
 * leftovers would otherwise reach the next. The helpers fromHome and open start the activity and
 * drain the main looper, so the pages are loaded before anything is asserted. The static path
 * lists of both fragments are read after the gallery opens.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fileviewer.FileGridAdapter;
import app.fileviewer.FileListFragment;
import app.fileviewer.FilePagerAdapter;
import app.fileviewer.VideoListFragment;

/** The Creations gallery over a folder of photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The app's save folder, set again by fill before each test; path builds absolute paths inside
     * it.
     */
    File folder;

    /**
     * Runs every task queued on Robolectric's paused main looper, so posted work such as page
     * loads and tab callbacks has finished before a check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the directory chain and an empty file. If the file already exists, createNewFile
     * leaves it alone, so touching twice does no harm.
     */
    static File touch(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    /**
     * As on a device, the public Pictures folder lies under external storage (the FileProvider's
     * external-path root), and the provider reads its roots afresh for this test's folders.
     */
    static void asOnADevice() throws Exception {
        // Must run before any FileProvider lookup, so that paths under the save folder fall inside
        // a configured root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // The cache is a private static field, so reflection is needed, and get(null) reads it
        // without an instance; clearing it drops roots built for an earlier storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ProviderInfo provider = new ProviderInfo();
        // This authority is the one later assertions expect on the URIs the app hands out.
        provider.authority = "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
    }

    @Before
    public void fill() throws Exception {
        asOnADevice();
        // The same path the home screen passes as the "path" extra, as HomeTest checks.
        folder = new File(PCPE_GLOBAL.saveFolderPath);
        // Two images, one video and a dot-prefixed image; the expected lists put the images in
        // ascending name order rather than the order they are created here, and the dot-prefixed
        // file appears on neither page.
        for (String name : new String[] {"20240102_000000.jpg", "20240101_000000.jpg", "20240101_000000.mp4", ".hidden.jpg"}) {
            touch(folder, name);
        }
        // Both are static and outlive each activity, so a selection from an earlier test would
        // change what a tap does.
        PCPE_ACT_CREATION.selectedPaths.clear();
        FileGridAdapter.selectionMode = 0;
    }

    /** The gallery as the home screen's Creations button opens it. */
    static PCPE_ACT_CREATION fromHome() {
        // Goes through the real Creations click, so the gallery gets exactly the extras the home
        // screen sends.
        PCPE_ACT_FIRST home = Robolectric.buildActivity(PCPE_ACT_FIRST.class).setup().get();
        home.findViewById(R.id.pcpe_id_f_linCreation).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PCPE_ACT_CREATION gallery = Robolectric.buildActivity(PCPE_ACT_CREATION.class, intent).setup().get();
        idle();
        return gallery;
    }

    /**
     * The extra keys must match what the gallery reads, including the capital N in "Name".
     */
    static PCPE_ACT_CREATION open(String type, String name, File path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCPE_ACT_CREATION.class)
                .putExtra("type", type).putExtra("Name", name).putExtra("path", path.getPath());
        PCPE_ACT_CREATION gallery = Robolectric.buildActivity(PCPE_ACT_CREATION.class, intent).setup().get();
        idle();
        return gallery;
    }

    /**
     * getChildAt counts laid-out children, so position matches the adapter position only while the
     * grid is scrolled to its top.
     */
    static View cell(GridView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.pcpe_id_f_item4);
    }

    String path(String name) {
        return new File(folder, name).getAbsolutePath();
    }

    /**
     * Reaches the fragment view through the pager adapter's fragment list; 0 is the images page
     * and 1 the videos page in these tests.
     */
    GridView page(PCPE_ACT_CREATION gallery, int position) {
        return ((FilePagerAdapter) gallery.viewPager.getAdapter()).fragments.get(position).getView().findViewById(R.id.pcpe_id_f_item12);
    }

    @Test
    public void statusTypeShowsImagesAndVideosOnTwoPagesThatFollowTheTabs() {
        PCPE_ACT_CREATION gallery = fromHome();
        OnboardingTest.labelled(gallery, new int[]{R.id.pcpe_id_f_creationPhoto, R.id.pcpe_id_f_creationVideo}, "Photos", "Videos");
        assertEquals(2, gallery.tabLayout.getTabCount());
        // The image paths are held by VideoListFragment.filePaths and the video path by
        // FileListFragment.filePaths.
        assertEquals(Arrays.asList(path("20240101_000000.jpg"), path("20240102_000000.jpg")), VideoListFragment.filePaths);
        assertEquals(Arrays.asList(path("20240101_000000.mp4")), FileListFragment.filePaths);
        assertEquals(2, page(gallery, 0).getAdapter().getCount());
        assertEquals(View.VISIBLE, page(gallery, 1).getVisibility());

        // Seeds a selection so the tab change can be seen to clear both the selected paths and the
        // selection mode.
        PCPE_ACT_CREATION.selectedPaths.add(path("20240101_000000.jpg"));
        FileGridAdapter.selectionMode = 1;
        gallery.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertTrue(PCPE_ACT_CREATION.selectedPaths.isEmpty());
        assertEquals(0, FileGridAdapter.selectionMode);
        // The reverse direction: moving the pager selects the matching tab.
        gallery.viewPager.setCurrentItem(0);
        idle();
        assertTrue(gallery.tabLayout.getTabAt(0).isSelected());
    }

    @Test
    public void aMissingFolderToasts() {
        // A path that does not exist inside the save folder, so there is nothing to list.
        open("Status_Type", "Recent Story", new File(folder, "none"));
        assertEquals("Kindly create a picture or a video first!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendReciveNamesSkipThePagerAndListInTheGridOrTheList() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        touch(new File(root, "Wallpaper"), "a.jpg");
        touch(new File(root, "Wallpaper"), "b.png");
        // A Send_Recive folder named Wallpaper shows a plain grid with the pager hidden; both the
        // jpg and the png count.
        PCPE_ACT_CREATION wallpaper = open("Send_Recive", "Wallpaper", new File(root, "Wallpaper"));
        assertEquals(View.GONE, wallpaper.viewPager.getVisibility());
        assertEquals(2, wallpaper.gridView.getAdapter().getCount());

        // Files sit in subfolders, so listing has to descend into them; only the two mp3 files are
        // expected, and notes.txt is left out.
        touch(new File(root, "Voices/day1"), "v.mp3");
        touch(new File(root, "Voices/day1"), "notes.txt");
        touch(new File(root, "Voices/day2"), "w.mp3");
        PCPE_ACT_CREATION voices = open("Send_Recive", "Voices", new File(root, "Voices"));
        RecyclerView list = voices.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList(new File(root, "Voices/day1/v.mp3").getAbsolutePath(), new File(root, "Voices/day2/w.mp3").getAbsolutePath()), voices.mediaPaths);
        assertEquals(2, list.getAdapter().getItemCount());

        // Outside Status_Type a tap views the file through the FileProvider with its MIME type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        cell(wallpaper.gridView, 0).performClick();
        Intent view = shadowOf(wallpaper).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertEquals("com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", view.getData().getAuthority());
        View row = list.getChildAt(0).findViewById(R.id.pcpe_id_f_item7);
        row.performClick();
        assertEquals("audio/mpeg", shadowOf(voices).getNextStartedActivity().getType());
        // In the list a long press starts selection, and is consumed; a tap then toggles a row's
        // path, and a selected row shows its check image again.
        assertTrue(row.performLongClick());
        // The long press selected the first row, and only that one.
        assertEquals(voices.mediaPaths.subList(0, 1), PCPE_ACT_CREATION.selectedPaths);
        CameraScreenTest.idle(100);
        list.getChildAt(1).findViewById(R.id.pcpe_id_f_item7).performClick();
        CameraScreenTest.idle(100);
        // The second row, now selected, is drawn with pcpe_draw_img_2.
        assertEquals(R.drawable.pcpe_draw_img_2, OnboardingTest.art(list.getChildAt(1).findViewById(R.id.pcpe_id_f_item11)));
        // Tapping the first row again removes it, which leaves only the second row's path.
        row.performClick();
        assertEquals(voices.mediaPaths.subList(1, 2), PCPE_ACT_CREATION.selectedPaths);
        // In selection mode none of the taps started a viewer.
        assertEquals(null, shadowOf(voices).getNextStartedActivity());

        // A Send_Recive folder that is missing lists nothing and closes the wait dialog.
        PCPE_ACT_CREATION missing = open("Send_Recive", "Voices", new File(root, "none"));
        // With no folder the adapter is empty, and the wait dialog still has to be dismissed.
        assertEquals(0, missing.recyclerView.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTapOpensTheShareScreenAndALongPressStartsSelection() {
        PCPE_ACT_CREATION gallery = fromHome();
        GridView images = page(gallery, 0);
        // Cell 1 is the later-named image, because the images are listed in ascending name order.
        cell(images, 1).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PCPE_ACT_SHARE.class.getName(), share.getComponent().getClassName());
        assertEquals(path("20240102_000000.jpg"), share.getStringExtra("path"));
        assertEquals("Images", share.getStringExtra("type"));

        // The long press selects cell 0 and returns true; the following tap on cell 1 adds its
        // path after it.
        assertTrue("the long press is consumed", cell(images, 0).performLongClick());
        CameraScreenTest.idle(100);
        cell(images, 1).performClick();
        assertEquals(Arrays.asList(path("20240101_000000.jpg"), path("20240102_000000.jpg")), PCPE_ACT_CREATION.selectedPaths);
        CameraScreenTest.idle(100);
        assertNotNull("a selected cell shows its check image", ((ImageView) images.getChildAt(1).findViewById(R.id.pcpe_id_f_item3)).getDrawable());
        // A tap on a selected cell removes its path, and the tap opens nothing.
        cell(images, 0).performClick();
        assertEquals(Arrays.asList(path("20240102_000000.jpg")), PCPE_ACT_CREATION.selectedPaths);
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }
}
