package app.fileviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * FileListFragment's twin for the images page: lists the image files under basePath. State is
 * static, so loadFiles and both adapters share one path list across instances.
 */
public class VideoListFragment extends androidx.fragment.app.Fragment {

    public static FileAdapter listAdapter;
    public static FileGridAdapter gridAdapter;
    public static MediaFileFilter fileFilter;

    public static Context context;

    public static final ArrayList<String> filePaths = new ArrayList<>();

    public GridView gridView;
    public RecyclerView recyclerView;

    public static String basePath;
    public static String fileType;
    public static String mode;

    public static boolean gridMode = true;

    /**
     * Rebuilds filePaths from disk. Set mode, basePath and fileType first. "Status_Type" reads
     * basePath itself, and "Send_Recive" reads its Sent subfolder.
     */
    public static void loadFiles() {
        filePaths.clear();
        File folder = null;

        if (mode.equals("Status_Type")) {
            folder = new File(basePath);
        } else if (mode.equals("Send_Recive"))
            folder = new File(basePath + "/Sent/");

        fileFilter = new MediaFileFilter();

        File[] files = folder.listFiles();

        if (files == null) {
            Toast.makeText(context, "Kindly create a picture or a video first!", Toast.LENGTH_LONG).show();
            return;
        }
        Arrays.sort(files, new FileNameComparator());

        for (File file : files) {
            // hidden files are skipped
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (!mode.equals("Status_Type")) {
                if (fileType.equals("Images") || fileType.equals("Videos") || fileType.equals("Gifs") || fileType.equals("Profile Photos") || fileType.equals("Wallpaper")) {
                    gridMode = true;
                    filePaths.add(file.getAbsolutePath());
                } else {
                    gridMode = false;
                    if (!file.getAbsolutePath().endsWith("opus")) {
                        filePaths.add(file.getAbsolutePath());
                    }
                }
            } else if (fileFilter.accept(file)) {
                // Status_Type keeps only files the filter accepts as images, in the grid.
                gridMode = true;
                filePaths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pcpe_file_act_fld_scene_8, container, false);

        context = getContext();
        gridView = view.findViewById(R.id.pcpe_id_f_item12);
        recyclerView = view.findViewById(R.id.pcpe_id_f_item_rv_2);

        // Must run before the gridMode check below, because loadFiles sets gridMode.
        loadFiles();

        if (gridMode) {
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            gridAdapter = new FileGridAdapter(getActivity(), filePaths, fileType, mode);
            gridView.setAdapter(gridAdapter);
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            listAdapter = new FileAdapter(getActivity(), filePaths, fileType);
            recyclerView.setAdapter(listAdapter);
        }

        return view;
    }
}
