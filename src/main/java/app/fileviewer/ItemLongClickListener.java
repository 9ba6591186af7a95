package app.fileviewer;

import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_CREATION;

/**
 * Long press on a list row turns on selection mode, shows the row's check view and records the
 * path. The press is consumed, so no tap follows to toggle the path off again.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final FileViewHolder holder;
    public final String path;

    public ItemLongClickListener(FileAdapter adapter, FileViewHolder holder, String path){
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.selectionMode = true;
        holder.checkView.setVisibility(View.VISIBLE);
        // Added without a presence check, so repeated long presses on one row add the path again.
        PCPE_ACT_CREATION.selectedPaths.add(path);
        adapter.notifyDataSetChanged();
        return true;
    }
}
