/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import java.util.ArrayList;

import initlisteners.InitCompleteListener;

/** Marks the manager initialized and calls the listeners queued on it. */
public final class InitCallback {
    public final AdsSettingsManager manager;

    public InitCallback(AdsSettingsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        ArrayList<InitCompleteListener> listeners;
        synchronized (manager.initLock) {
            manager.initializing = false;
            manager.initialized = true;
            listeners = new ArrayList<>(manager.pendingListeners);
            manager.pendingListeners.clear();
        }
        for (InitCompleteListener listener : listeners) {
            listener.onComplete();
        }
    }
}
