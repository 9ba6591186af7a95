/*
 * Adds two things to the GPUImage view: a teardown, and a background save of the filtered frame.
 * release() clears the frame image and pauses drawing. SaveTask reads the drawn frame off the main
 * thread and writes it through a MediaStore insert. It reports the new row's Uri on the main
 * thread only when every step worked. SaveTask is an inner class, so it uses this view's context
 * and frame.
 */
package preview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The camera preview: a GPUImageView drawing the camera frames through the screen's filter chain.
 */
public class CameraGLView extends GPUImageView {

    public CameraGLView(Context context) {
        super(context);
    }

    /**
     * Frees the frame texture on the GL thread and pauses drawing; the screen then removes the
     * view and makes a new one on resume.
     */
    public void release() {
        // The image is deleted before drawing is paused, so the view holds no frame while it waits
        // to be removed.
        getGPUImage().deleteImage();
        onPause();
    }

    public interface SaveCallback {
        void onSaved(Uri mediaUri);
    }

    /**
     * Saves the frame currently drawn, with the filters applied, as Pictures/folderName/fileName
     * and hands the new MediaStore row's Uri to the callback on the main thread.
     */
    public class SaveTask extends AsyncTask<Void, Void, Uri> {
        public final String folderName;
        public final String fileName;
        public final SaveCallback callback;

        public SaveTask(String folderName, String fileName, SaveCallback callback) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            try {
                // Waits for the GL thread to read the frame back
                return saveImage(capture());
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Registers Pictures/folderName/fileName in MediaStore and writes bitmap into it as a
         * JPEG. Returns the row's Uri, or null when it cannot be made or written.
         */
        public Uri saveImage(Bitmap bitmap) {
            ContentResolver resolver = getContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // From Android 10 (Q) the row gets only a relative path and the provider picks the
            // file. Earlier versions need the folder made here and the absolute path put in DATA.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                folder.mkdirs();
                values.put(MediaStore.Images.Media.DATA, new File(folder, fileName).getAbsolutePath());
            }
            // A null insert means no row and no file exist yet, so nothing needs undoing.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try {
                // The finally block closes the stream even when compress throws.
                OutputStream out = resolver.openOutputStream(uri);
                try {
                    // JPEG at quality 80; the MIME type put above must match this format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("CameraGLView", "saving " + fileName + " failed", e);
                // The row is removed on a write failure, so no empty or partial image stays
                // listed.
                resolver.delete(uri, null, null);
                return null;
            }
            return uri;
        }

        @Override
        protected void onPostExecute(Uri uri) {
            // A null Uri (insert refused, write failed or interrupted) skips the callback, so
            // onSaved always receives a usable row.
            if (uri != null) {
                callback.onSaved(uri);
            }
        }
    }
}
