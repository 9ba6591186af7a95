/*
 * Row click handler for FileAdapter, with two modes. Outside selection mode it opens the file in
 * another app through an ACTION_VIEW intent. The intent carries a FileProvider content URI and a
 * MIME type guessed from the extension, and a toast is shown when no app can handle it. In
 * selection mode it toggles the path in the creation activity's shared selectedPaths list and
 * rebinds every row so the check marks update.
 */
package app.fileviewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_CREATION;

import java.io.File;
import java.util.ArrayList;

public final class FileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileViewHolder holder;
    public final String path;

    public FileClickListener(FileAdapter fileAdapter, FileViewHolder holder, String path) {
        this.adapter = fileAdapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!adapter.selectionMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Allow file:// URIs to be handed to other apps
                try {
                    // The method is reached by reflection, and any failure is only logged, leaving
                    // the default policy in place.
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File file = new File(this.path);
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            Intent intent = new Intent("android.intent.action.VIEW");
            Activity activity = adapter.activity;
            // The file must lie under a root configured for this provider authority, or
            // getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", file);
            String uri = file.toString();
            // Cuts off any query part before the extension is looked for.
            if (uri.indexOf("?") > -1) {
                uri = uri.substring(0, uri.indexOf("?"));
            }
            String extension = null;
            // The extension is the text after the last dot, cut at a '%' or '/'. Example:
            // /sdcard/DCIM/IMG_1.JPG gives jpg, while /a.b/file gives b because the last dot is in
            // a directory name.
            if (uri.lastIndexOf(".") != -1) {
                String substring = uri.substring(uri.lastIndexOf(".") + 1);
                if (substring.indexOf("%") > -1) {
                    substring = substring.substring(0, substring.indexOf("%"));
                }
                if (substring.indexOf("/") > -1) {
                    substring = substring.substring(0, substring.indexOf("/"));
                }
                extension = substring.toLowerCase();
            }
            // With no dot, extension stays null and the MIME type may be null, leaving the intent
            // without a type.
            String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(fileUri, mimeTypeFromExtension);
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "This file type does not have a handler! Try again", Toast.LENGTH_LONG).show();
                return;
            }
        }
        ArrayList<String> selected = PCPE_ACT_CREATION.selectedPaths;
        // Toggle: add the path when absent; otherwise remove it and clear this row's check mark at
        // once.
        if (!selected.contains(path)) {
            selected.add(path);
        } else {
            selected.remove(path);
            this.holder.checkView.setImageBitmap(null);
        }
        // Rebinds all rows so every check mark matches the list, including one just added.
        adapter.notifyDataSetChanged();
    }
}
