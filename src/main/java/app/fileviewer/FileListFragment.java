/*
 * Fragment that lists one folder's files either in a grid or in a vertical list. Callers set the
 * static basePath, mode and fileType before it is created. onCreateView then calls loadFiles,
 * which fills the shared static filePaths and sets gridMode, and binds the matching adapter.
 * Paths, settings and adapters are all static, so every instance shares one file list and the last
 * folder loaded wins.
 */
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

public class FileListFragment extends androidx.fragment.app.Fragment {

    public static FileAdapter listAdapter;
    public static FileGridAdapter gridAdapter;
    public static MediaFileFilter fileFilter;

    public static Context context;

    /**
     * Final and shared: loadFiles clears and refills it in place, so the adapters built on it keep
     * using the same list object.
     */
    public static final ArrayList<String> filePaths = new ArrayList<>();

    public GridView gridView;
    public RecyclerView recyclerView;

    public static String basePath;
    public static String fileType;
    public static String mode;

    /**
     * Starts true; loadFiles leaves it unchanged when no file is added.
     */
    public static boolean gridMode = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Precondition: mode, basePath and context must be set. A mode other than Status_Type or
     * Send_Recive leaves folder null, and the listFiles call below then throws.
     */
    public static void loadFiles(){
        filePaths.clear();
        File folder = null;

        if (mode.equals("Status_Type")){
            folder = new File(basePath);
        }else if (mode.equals("Send_Recive"))
            folder = new File(basePath + "/Sent/");

        File[] files;

        {
            fileFilter = new MediaFileFilter();
        }

        // listFiles gives null when the folder is missing or unreadable; in that case a toast is
        // shown and the list stays empty.
        files = folder.listFiles();

        if (files == null){
            Toast.makeText(context, "Kindly create a picture or a video first!", Toast.LENGTH_LONG).show();
        } else {
            Arrays.sort(files, new FileNameComparator());
        }

        if(files != null) {
            for (int i = 0; i < files.length; i++) {
                // hidden files are skipped
                if (files[i].getName().substring(0, 1).equals(".")) {
                    continue;
                }
                    // Outside Status_Type, gallery types (Images, Videos, Gifs, Profile Photos,
                    // Wallpaper) use the grid and keep every file. All other types use the list
                    // and drop names ending in 'opus'.
                    if (!mode.equals("Status_Type")) {
                        if (fileType.equals("Images") || fileType.equals("Videos") || fileType.equals("Gifs") || fileType.equals("Profile Photos") || fileType.equals("Wallpaper")) {
                            gridMode = true;
                            filePaths.add(files[i].getAbsolutePath());
                        } else {
                            gridMode = false;
                            if (! (files[i].getAbsolutePath().endsWith("opus"))) {
                                filePaths.add(files[i].getAbsolutePath());
                            }
                        }
                    } else {
                        // In Status_Type, only files the filter accepts as video are kept, and
                        // they are shown in the grid.
                        if (fileFilter.isVideoFile(files[i])) {
                            gridMode = true;
                            filePaths.add(files[i].getAbsolutePath());
                        }
                    }

            }
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.pcpe_file_act_fld_scene_8, container, false);

        // Stored statically because loadFiles, being static, needs a context for its toast.
        context = getContext();
        gridView = view.findViewById(R.id.pcpe_id_f_item12);
        recyclerView = view.findViewById(R.id.pcpe_id_f_item_rv_2);


        loadFiles();

        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        int width = getContext().getResources().getDisplayMetrics().widthPixels;

        // gridMode, as left by loadFiles, picks which view is shown; the other view is hidden.
        if (gridMode) {
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            gridAdapter = new FileGridAdapter(getActivity(), filePaths, fileType, mode);
            gridView.setAdapter(gridAdapter);
        }else{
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
