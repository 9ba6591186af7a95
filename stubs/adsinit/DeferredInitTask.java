/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import android.content.Context;

/** Initializes the manager on the fallback executor, as BackgroundInitTask does on its own. */
public final class DeferredInitTask extends BackgroundInitTask {

    public DeferredInitTask(AdsSettingsManager manager, Context context) {
        super(manager, context);
    }
}
