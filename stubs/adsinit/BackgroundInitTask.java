/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import android.content.Context;

/** Initializes the manager on the background executor. */
public class BackgroundInitTask implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;

    public BackgroundInitTask(AdsSettingsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.settingsLock) {
            manager.initialize(context);
        }
    }
}
