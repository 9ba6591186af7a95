/*
 * Grid adapter that shows each file path as a thumbnail cell sized from the screen width and
 * handles taps and long presses on it. For Images and Videos it loads thumbnails with Glide:
 * videos from the raw path, images through the app's FileProvider URI. A static selectionMode
 * shared by every instance switches between two modes. In multi-select, taps toggle paths in the
 * creation activity's static selectedPaths list. In normal mode, a tap opens the file in another
 * app or, in Status_Type mode, in the share activity. Each change to the selection redraws the
 * whole grid through notifyDataSetChanged.
 */
package app.fileviewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_CREATION;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SHARE;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class FileGridAdapter extends ArrayAdapter<String> {

    /**
     * This is the same list object the ArrayAdapter is built with, so positions passed to getView
     * line up with the adapter's count.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public final String mode;
    public final String type;
    public final Activity activity;
    /**
     * Static, so it is shared by all grids; 1 means multi-select and 0 normal. Only the long press
     * below sets it, and nothing in this class sets it back to 0.
     */
    public static int selectionMode = 0;

    public FileGridAdapter(Activity activity, ArrayList<String> paths, String type, String mode) {
        super(activity, R.layout.pcpe_file_act_fld_scene_5, paths);
        this.activity = activity;
        this.paths = paths;
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled cell when one is passed in; otherwise inflates a new one with no
        // parent.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pcpe_file_act_fld_scene_5, null);
        }

        ImageView checkView = view.findViewById(R.id.pcpe_id_f_item3);
        ImageView thumb = view.findViewById(R.id.pcpe_id_f_item4);
        ImageView overlayFile = view.findViewById(R.id.pcpe_id_f_item5);
        RelativeLayout layout = view.findViewById(R.id.pcpe_id_f_item2);

        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        // Sizes scale from a 1080-wide reference. On a 1440 px wide screen, the cell is
        // 1440*498/1080 = 664 px wide and 1440*696/1080 = 928 px tall, with integer division
        // truncating.
        int propWidth = width * 498 / 1080;

        // Height also derives from width, so the 498:696 ratio holds whatever the screen height.
        int propHeight = width * 696 / 1080;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(propWidth, propHeight);
        // The top margin scales with screen height: 1920 px gives 25 px, and 2400 px gives
        // 2400*25/1920 = 31.
        params.setMargins(0, height * 25 / 1920, 0, 0);

        layout.setLayoutParams(params);

        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String path = paths.get(position);
        final File file = new File(path);

        // thumbnails are loaded through Glide's drawable request builder
        switch (type){
            // Any other type matches no case, so the thumbnail and overlay keep whatever the
            // recycled cell showed.
            case "Videos":
                overlayFile.setImageResource(R.drawable.pcpe_draw_file_18);
                com.bumptech.glide.RequestManager videoRequests = com.bumptech.glide.Glide.with(activity);
                videoRequests.load(path).into(thumb);
                break;
            case "Images":
                overlayFile.setImageResource(R.drawable.pcpe_draw_file_18);
                com.bumptech.glide.RequestManager imageRequests = com.bumptech.glide.Glide.with(activity);
                // getUriForFile throws if the file lies outside the paths the provider is
                // configured for.
                Uri imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", file);
                imageRequests.load(imageUri).into(thumb);
                break;
        }

        // In multi-select every cell shows its check view: the check image for selected paths,
        // cleared for the others.
        if (selectionMode == 1){
            if (!PCPE_ACT_CREATION.selectedPaths.contains(path)){
                checkView.setImageResource(0);
            }else {
                checkView.setImageResource(R.drawable.pcpe_draw_img_2);
            }
            checkView.setVisibility(View.VISIBLE);
        }else
            checkView.setVisibility(View.GONE);

        // The lambda captures this cell's path and check view; a new listener is set on every
        // getView, so a recycled cell never keeps an old path.
        thumb.setOnClickListener(v -> {
            if (selectionMode==1){
                // In multi-select a tap toggles the path, and notifyDataSetChanged then redraws
                // every check image from selectedPaths.
                if (!PCPE_ACT_CREATION.selectedPaths.contains(path)){
                    PCPE_ACT_CREATION.selectedPaths.add(path);
                }else {
                    PCPE_ACT_CREATION.selectedPaths.remove(path);
                    checkView.setImageResource(0);
                }
                notifyDataSetChanged();
            } else {
                // Every normal-mode tap sets LayoutUtil.mode to 1 before anything is opened.
                LayoutUtil.mode = 1;
                if (!mode.equals("Status_Type")) {
                    // lets file:// URIs be handed to other apps
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            // The method is looked up by reflection; if it is missing or fails,
                            // the error is printed and opening the file continues.
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    File viewFile = new File(path);

                    String ext = null;

                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    Uri fileUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", viewFile);
                    String fileNameToParse = viewFile.toString();

                    // Drops everything from the first '?' onward; for example, '/x/clip.MP4?v=2'
                    // becomes '/x/clip.MP4'.
                    int start = fileNameToParse.indexOf("?");
                    if (start > -1) {
                        fileNameToParse = fileNameToParse.substring(0, start);
                    }

                    // The extension is taken after the last dot, cut at '%' or '/', then
                    // lower-cased, so 'clip.MP4' gives 'mp4'.
                    if (fileNameToParse.lastIndexOf(".") != -1) {
                        ext = fileNameToParse.substring(fileNameToParse.lastIndexOf(".") + 1);
                        int paramsStart = ext.indexOf("%");
                        if (paramsStart > -1) {
                            ext = ext.substring(0, paramsStart);
                        }
                        // A '/' after the last dot means the dot sat in a folder name: '/a.b/file'
                        // gives 'b/file', which is cut to 'b'.
                        int paramsStart2 = ext.indexOf("/");
                        if (paramsStart2 > -1) {
                            ext = ext.substring(0, paramsStart2);
                        }
                        ext = ext.toLowerCase();
                    }
                    String mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);

                    newIntent.setDataAndType(fileUri, mimeType);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(newIntent);
                    } catch (ActivityNotFoundException ane) {
                        Toast.makeText(activity, "There's no support for this type of file.", Toast.LENGTH_LONG).show();
                    }
                }else {
                    // In Status_Type mode the file goes to the share activity with its path and
                    // type as extras; any failure to start it is rethrown unchecked.
                    try {
                        Intent i = new Intent(activity, PCPE_ACT_SHARE.class);
                        i.putExtra("path", path);
                        i.putExtra("type", type);
                        activity.startActivity(i);
                    } catch (Exception eee) {
                        throw new RuntimeException(eee);
                    }
                }
            }
        });

        // A long press turns on multi-select and adds the path only if it is absent, then redraws
        // every cell. It consumes the press, so no tap follows to toggle the path off again.
        thumb.setOnLongClickListener(v -> {
            selectionMode = 1;
            if (!PCPE_ACT_CREATION.selectedPaths.contains(path)){
                PCPE_ACT_CREATION.selectedPaths.add(path);
            }
            notifyDataSetChanged();
            return true;
        });

        return view;
    }
}
