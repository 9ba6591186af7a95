package preview;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
         * Writes bitmap as a JPEG to Pictures/folderName/fileName and registers it in
         * MediaStore. Returns the row's Uri, or null when the file cannot be written.
         */
        public Uri saveImage(Bitmap bitmap) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
            File file = new File(folder, fileName);
            try {
                folder.mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("CameraGLView", "saving " + file + " failed", e);
                return null;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put("_data", file.getAbsolutePath());
            return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            if (uri != null) {
                callback.onSaved(uri);
            }
        }
    }
}
