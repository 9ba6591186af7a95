package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * The application: paths and flags shared by the screens, and the ad switch.
 */
public class PCPE_GLOBAL extends Application {

    /** The public Pictures folder, ending in "/". */
    public static String rootPath;
    /** Where photos and videos are saved: rootPath + the sdcardviews string, no trailing "/". */
    public static String saveFolderPath;
    /** One flag for every back press that may show the interstitial: cleared when it is shown. */
    public static boolean showAdOnBack;
    public static boolean creationOpened;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set at each process start, so a new process may show the back interstitial again.
        showAdOnBack = true;
        creationOpened = false;
        rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
        saveFolderPath = rootPath + getString(R.string.sdcardviews);
    }

    /**
     * The ad switch: ads are requested only while the device has a connected network.
     */
    public static boolean canLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
