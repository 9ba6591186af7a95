/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import initlisteners.InitCompleteListener;

/** SDK manager: one per process. */
public final class AdsSettingsManager {
    private static AdsSettingsManager instance;

    public final Object initLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitCompleteListener> pendingListeners = new ArrayList<>();
    public AdsClient client;

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingsManager();
        }
        return instance;
    }

    public String getStatus() {
        synchronized (initLock) {
            return initialized ? "READY" : (initializing ? "INITIALIZING" : "NOT_READY");
        }
    }

    public void ensureClient(Context context) throws RemoteException {
        if (client == null) {
            client = new AdsClient(context.getApplicationContext());
        }
    }

    public void initialize(Context context) {
        client.initialize();
    }
}
