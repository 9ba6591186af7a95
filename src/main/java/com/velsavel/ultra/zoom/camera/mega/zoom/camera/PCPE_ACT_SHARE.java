/*
 * Shows one saved photo or video full screen, taken from the "path" and "type" intent extras, and
 * lets the user share it or, for files in the app's save folder, delete it. onCreate wires the
 * listeners, then either loads the image through Glide or starts the VideoView and begins the
 * updateProgress loop. That loop reposts updateRunnable on handler every 10 ms to refresh the seek
 * bar and time labels until onDestroy removes it. onPause pauses playback and shows frameBitmap, a
 * still grabbed in onCreate, as the video background, and pressing play clears it again.
 * deleteMediaFile removes a file's MediaStore row by path.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.fileviewer.AdCloseCallback;
import app.fileviewer.AdHelper;
import app.fileviewer.DeleteConfirmListener;
import app.fileviewer.DismissOnClickListener;

public class PCPE_ACT_SHARE extends AppCompatActivity {

    public RelativeLayout imageLayout,videoLayout;
    public ImageView playPauseButton,imageView;
    public LinearLayout buttonLayout;
    public SeekBar seekBar;
    /**
     * Both are read from intent extras in onCreate. mediaType is expected to be "Images" or
     * "Videos", and neither may be null, since equals and substring are called on them without a
     * check.
     */
    public String filePath,mediaType;
    public TextView deleteText, totalTimeText, currentTimeText;
    public VideoView videoView;
    /**
     * Frame taken near the start of the video and used as the VideoView background while paused.
     * It stays null for images or when extraction fails.
     */
    public Bitmap frameBitmap;
    public File file;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * every posted update touches views on that thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_act_share);
        getOnBackPressedDispatcher().addCallback(PCPE_ACT_SHARE.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The flag is cleared before the ad is shown, so only the first back press after
                // it is set goes through an interstitial. In that case closeCallback finishes the
                // activity when onAdClosed is called. Any other press finishes at once.
                if (PCPE_GLOBAL.showAdOnBack) {
                    PCPE_GLOBAL.showAdOnBack = false;
                    AdHelper.closeCallback = new AdCloseCallback() {
                        @Override
                        public void onAdClosed() {
                            try {
                                PCPE_ACT_SHARE.this.finish();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    };
                    AdHelper.showInterstitial(PCPE_ACT_SHARE.this);
                } else {
                    try {
                        finish();

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        deleteText = findViewById(R.id.pcpe_id_f_txtDELETE1);
        imageLayout= findViewById(R.id.pcpe_id_f_relShareStage);
        videoLayout= findViewById(R.id.pcpe_id_f_relVideoSHare);
        playPauseButton= findViewById(R.id.pcpe_id_f_playPauseButton);
        ImageView shareImageButton=findViewById(R.id.pcpe_id_f_imgShare2);
        buttonLayout=findViewById(R.id.pcpe_id_f_linButtonShare);
        imageView=findViewById(R.id.pcpe_id_f_imgShare1);
        videoView=findViewById(R.id.pcpe_id_f_shareVideoViews);
        TextView shareText= findViewById(R.id.pcpe_id_f_txtSHARE1);

        // Images go straight to an ACTION_SEND intent with FLAG_ACTIVITY_NEW_TASK, while videos go
        // through a chooser titled "Share Video". Both share a FileProvider content URI rather
        // than a raw file path.
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaType.equals("Images")) {
                    // The authority must match a FileProvider declared for the app, and file must
                    // lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider",
                            file);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.setType("image/*");
                    startActivity(shareIntent);
                }else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider",
                            file));
                    startActivity(Intent.createChooser(shareIntent, "Share Video"));
                }

            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            PCPE_ACT_SHARE.this,
                            android.R.style.Theme_DeviceDefault_Light_Dialog);
                    builder.setMessage("Are you sure want to delete this item?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DeleteConfirmListener(
                            PCPE_ACT_SHARE.this));
                    builder.setNegativeButton("No", new DismissOnClickListener());
                    AlertDialog alert = builder.create();
                    alert.show();

                    // getButton returns the buttons only once the dialog exists, so the colors are
                    // set after show(). Any exception while building the dialog is swallowed, and
                    // the tap then does nothing.
                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
                } catch (Exception e) {

                }

            }
        });

        DisplayMetrics display = getResources().getDisplayMetrics();
        int dispheight = display.heightPixels;
        int dispWidth = display.widthPixels;

        // Sizes the button as 100 px scaled from a 1080x1920 reference. On a 720x1280 screen, both
        // sides come out as 100*720/1080 = 66 and 100*1280/1920 = 66 after integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100 * dispWidth / 1080, 100 * dispheight / 1920);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        playPauseButton.setLayoutParams(params);

        Intent mIntent = getIntent();
        filePath = mIntent.getStringExtra("path");
        mediaType = mIntent.getStringExtra("type");
        currentTimeText = findViewById(R.id.pcpe_id_f_txtBar1);
        totalTimeText = findViewById(R.id.pcpe_id_f_txtPlayer);
         seekBar = findViewById(R.id.pcpe_id_f_seekBarPlayer);
        // Disabled so the user cannot drag it. Its progress changes only through updateProgress
        // and the completion listener.
        seekBar.setEnabled(false);

        // filePath must contain a '/': with none, lastIndexOf gives -1 and substring throws. For
        // "/storage/x/a.jpg" the parent is "/storage/x", and delete becomes visible only when that
        // equals PCPE_GLOBAL.saveFolderPath.
        String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
        if (parentPath.equals(PCPE_GLOBAL.saveFolderPath)) {
            deleteText.setVisibility(View.VISIBLE);
        }

        file = new File(filePath);
        // Any other type leaves both layouts as the XML sets them and loads nothing.
        if (mediaType.equals("Images")) {

            videoLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            RequestManager requestManager = Glide.with(this);
            Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider",
                    file);
            requestManager.load(imageUri).into(imageView);
        } else if (mediaType.equals("Videos")) {
            imageLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            videoView.setVideoPath(file.getPath());

            // When playback ends, the icon returns to play and the bar to 0, and a progress
            // refresh is posted 10 ms later so the labels match the reset.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playPauseButton.setImageResource(R.drawable.pcpe_img_play);
                    seekBar.setProgress(0); // Reset the SeekBar progress
                    handler.postDelayed(updateRunnable, 10); // Use a small delay
                }
            });
            videoView.start();

            // Started right after start() so the bar and labels follow playback from the
            // beginning; each call reposts itself.
            updateProgress();
            try{
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // getFrameAtTime takes microseconds, so 1000 asks for the frame nearest 1 ms.
                    // release runs in finally even when reading fails, and any failure leaves
                    // frameBitmap unset.
                    mediaMetadataRetriever.setDataSource(file.getPath());
                    frameBitmap = mediaMetadataRetriever.getFrameAtTime(1000);
                } finally {
                    mediaMetadataRetriever.release();
                }
            }catch(Exception e){
            }


        }

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the still that onPause sets, so the live video shows again. isPlaying
                // then decides whether to pause or start, with the icon switched to match.
                videoView.setBackgroundDrawable(null);

                if (videoView.isPlaying()) {
                    videoView.pause();

                    playPauseButton.setImageResource(R.drawable.pcpe_img_play);
                } else {
                    videoView.start();

                    playPauseButton.setImageResource(R.drawable.pcpe_img_pause);
                }
            }
        });

    }

    /**
     * Formats position and duration as mm:ss without wrapping minutes at an hour: 125000 ms gives
     * "02:05", 3700000 ms gives "61:40". Each call reposts itself after 10 ms, so one call keeps
     * the loop going until onDestroy removes it.
     */
    @SuppressLint("DefaultLocale")
    public void updateProgress() {
        // Update progress bar and time text
        seekBar.setMax(videoView.getDuration());
        currentTimeText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()),
                TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))
        ));

        // Before the video is prepared, VideoView reports -1 ms. This arithmetic turns that into 0
        // minutes and 0 seconds, so the label reads "00:00".
        totalTimeText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()),
                TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))
        ));

        // Update SeekBar progress
        seekBar.setProgress(videoView.getCurrentPosition());


        // Schedule the next update of the SeekBar and time text
        handler.postDelayed(updateRunnable, 10);
    }

    /**
     * One shared instance, so removeCallbacks in onDestroy drops every pending posting of it,
     * whether it came from updateProgress or the completion listener.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so no queued tick runs against the views of a destroyed
        // activity.
        handler.removeCallbacks(updateRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try{

            // Pausing puts frameBitmap behind the paused video and resets the icon, so returning
            // shows a still frame and a play button. Exceptions here are ignored and super.onPause
            // still runs.
            videoView.pause();
            videoView.setBackgroundDrawable(new BitmapDrawable(frameBitmap));
            playPauseButton.setImageResource(R.drawable.pcpe_img_play);
        }catch (Exception e){

        }
        super.onPause();
    }
    /**
     * Removes the MediaStore row whose _data column equals the file's path. A null path does
     * nothing.
     */
    public void deleteMediaFile(String filePath) {

        if(filePath!=null) {

            File targetFile = new File(filePath);
            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            // The collection is picked by suffix alone: "a.jpg" and "a.png" use Images, while
            // "clip.mp4" or even "a.jpeg" use Video.
            if(filePath.endsWith("jpg") || filePath.endsWith(
                    "png")){
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }


            String externalPath;
            try {
                // The canonical path resolves symbolic links and ".." and is tried first. If
                // getCanonicalPath fails, the absolute path is used instead.
                externalPath = targetFile.getCanonicalPath();
            } catch (IOException e) {
                externalPath = targetFile.getAbsolutePath();
            }

            int count = getContentResolver().delete(contentUri, "_data=?", new String[]
                    {externalPath});

            // When nothing matched the first path, a second delete tries the absolute path, but
            // only if it differs, so the same query never runs twice.
            if (count == 0) {

                String absolutePath = targetFile.getAbsolutePath();
                if (!absolutePath.equals(externalPath)) {
                    count = getContentResolver().delete(contentUri, "_data=?", new String[]
                            {absolutePath});

                }
            }

        }
    }
}
