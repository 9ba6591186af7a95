/*
 * Saves one photo through CameraGLView.SaveTask without a GL surface, calling saveImage and
 * onPostExecute directly as its background and UI halves. It then checks that the MediaStore row
 * points to a non-empty file under Pictures/Zoom with the requested name, and that the callback
 * got the same Uri.
 */
package preview;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saving a photo without GL: the saved frame's file and the MediaStore row handed to the screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraGLViewTest {

    @Test
    public void savedFrameGoesToPicturesFolderAndMediaStore() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0. It is set before the view is built.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Uri[] saved = new Uri[1];
        // The lambda records the Uri the task hands back, which assertSame later compares with
        // saveImage's result.
        CameraGLView.SaveTask task = new CameraGLView(app).new SaveTask("Zoom", "20260101_120000.jpg", uri -> saved[0] = uri);

        Uri uri = task.saveImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        task.onPostExecute(uri);

        // Robolectric's MediaStore adds a number to every new name; a device only does on a clash
        Cursor row = app.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        File file = new File(row.getString(0));
        assertTrue(file.getPath(), file.getPath().contains("/" + Environment.DIRECTORY_PICTURES + "/Zoom/20260101_120000"));
        assertTrue(file.length() > 0);
        assertSame(uri, saved[0]);
    }
}
