package app.fileviewer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class StoragePermissionClick implements View.OnClickListener {
    public final PCPE_ACT_PERMISSION activity;

    public StoragePermissionClick(PCPE_ACT_PERMISSION activity){this.activity = activity;}

    @Override
    public final void onClick(View view) {
        // Android 13 and later use the activity's own request flow. Below that, the prompt for
        // reading and writing external storage, the pair the storage switch shows there, appears
        // only while READ_EXTERNAL_STORAGE is not granted. It uses the activity's request code so
        // the result callback can match it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            activity.requestStoragePermissions();
        else if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
    }
}
