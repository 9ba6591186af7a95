/*
 * Holds the five views of a file row, found once per inflated row so FileAdapter can update them
 * on each bind without searching again. The itemView field here hides
 * RecyclerView.ViewHolder.itemView and refers to the RelativeLayout found by id, not to the
 * inflated root.
 */
package app.fileviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final TextView dateView;
    public final RelativeLayout itemView;
    public final TextView nameView;
    public final ImageView thumbView;

    public FileViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.pcpe_id_f_item9);
        this.dateView = view.findViewById(R.id.pcpe_id_f_item10);
        this.thumbView = view.findViewById(R.id.pcpe_id_f_item8);
        this.checkView = view.findViewById(R.id.pcpe_id_f_item11);
        this.itemView = view.findViewById(R.id.pcpe_id_f_item7);
    }
}
