/*
 * Recycler adapter that shows file paths as rows with a name, a last-modified time, a thumbnail
 * slot and a check mark. Row and child sizes are scaled from the display size against a 1080x1920
 * reference. When selectionMode is on, the check mark shows whether the path is in the creation
 * activity's shared selectedPaths list. A FileClickListener and an ItemLongClickListener are
 * attached on each bind; FileClickListener reads the mode and toggles the path in that list.
 */
package app.fileviewer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_CREATION;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final String category;
    public boolean selectionMode = false;
    /**
     * Raw list of path strings; the constructor replaces it with the caller's list, which is
     * assigned as is and not copied.
     */
    public ArrayList files = new ArrayList();

    public FileAdapter(Activity activity, ArrayList<String> files, String category) {
        this.activity = activity;
        this.files = files;
        this.category = category;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup view, int viewType) {
        return new FileViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pcpe_file_act_fld_scene_7, view, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        String path = (String) this.files.get(position);
        File file = new File(path);
        fileViewHolder.nameView.setText(file.getName());
        // lastModified returns 0 for a missing file, which formats as the epoch in local time.
        fileViewHolder.dateView.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(file.lastModified()));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Row height is 170/1920 of the screen height. Example: on a 1080x2340 screen,
        // 170*2340/1920 = 207 px, with integer division truncating.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (170 * height) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout relativeLayout = fileViewHolder.itemView;
        relativeLayout.setLayoutParams(layoutParams);
        // The thumbnail is 107x94 in reference pixels. Example: on a 720x1280 screen, 720*107/1080
        // = 71 and 94*1280/1920 = 62.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((width * 107) / 1080, (94 * height) / 1920);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        fileViewHolder.thumbView.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((width * 60) / 1080, (height * 60) / 1920);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView imageView = fileViewHolder.checkView;
        imageView.setLayoutParams(layoutParams3);
        imageView.setVisibility(View.VISIBLE);
        // Holders are recycled, so both the selected and the unselected state set the check image
        // explicitly on every bind.
        if (selectionMode) {
            imageView.setVisibility(View.VISIBLE);
            if (!PCPE_ACT_CREATION.selectedPaths.contains(path)) {
                imageView.setImageBitmap(null);
            } else {
                imageView.setImageResource(R.drawable.pcpe_draw_img_2);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        // New listeners are made on every bind so they capture this row's current path and holder.
        relativeLayout.setOnLongClickListener(new ItemLongClickListener(this, fileViewHolder, path));
        relativeLayout.setOnClickListener(new FileClickListener(this, fileViewHolder, path));
    }
}
