/*
 * Confirm button of a delete dialog owned by the share activity. When the file at the activity's
 * filePath exists, it deletes the file through the content resolver and through the activity's own
 * media deletion, drops the first entry of the shared selection, and finishes the activity. It
 * then refreshes the gallery lists. If the file is already gone, the click only dismisses the
 * dialog.
 */
package app.fileviewer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SHARE;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PCPE_ACT_SHARE activity;

    public DeleteConfirmListener(PCPE_ACT_SHARE activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        File file = new File(activity.filePath);
        if (file.exists()) {
            // Uses the same FileProvider authority as FileClickListener; the file must lie under a
            // root configured for it, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", file);
            activity.getContentResolver().delete(uri, null, null);
            try {
                // Removes index 0 whatever path it holds; on an empty list this throws, and the
                // exception is swallowed.
                SelectedPaths.getInstance().paths.remove(0);
            } catch (Exception e) {
            }
            try {
                activity.deleteMediaFile(activity.filePath);
            } catch (Exception e) {
            }
            // Both branches finish; finish only schedules the close, so the toast and the list
            // refresh below still run.
            if (LayoutUtil.mode == 0) {
                activity.finish();
            } else {
                activity.finish();
            }
            Toast.makeText(activity, "Remove content!", Toast.LENGTH_SHORT).show();
            // Both fragment lists are reloaded, and grid selection is reset so the deleted item
            // disappears. Reached from a capture thumbnail, the gallery may not be set up yet, and
            // the reload fails silently.
            try {
                FileListFragment.loadFiles();
                FileListFragment.gridAdapter.getClass();
                FileGridAdapter.selectionMode = 0;
                FileListFragment.gridAdapter.notifyDataSetChanged();
                VideoListFragment.loadFiles();
                VideoListFragment.gridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
