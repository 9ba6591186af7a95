/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callback.ViewCallback;
import core.AdError;
import core.AdRequest;

/** Interstitial ad. load() reports later on the main looper, always as a "no fill" failure. */
public final class AdLoaderBuilder {
    public ViewCallback contentCallback;

    private AdLoaderBuilder() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, final AdLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new AdError(3, "No fill."));
            }
        });
    }

    public void setContentCallback(ViewCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentCallback != null) {
                    contentCallback.onAdFailedToShow();
                }
            }
        });
    }
}
