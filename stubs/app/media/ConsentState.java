/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package app.media;

import android.content.Context;

/** Consent information of the app: one per process. */
public final class ConsentState {
    private static ConsentState instance;

    public final Object lock = new Object();
    public boolean requested;
    public boolean updated;
    public final ConsentLoader loader = new ConsentLoader(this);

    public static synchronized ConsentState getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentState();
        }
        return instance;
    }
}
