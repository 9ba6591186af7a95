/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Callback that logs the data it was given when its result arrives. */
public final class y70 implements Runnable {
    public final String data;

    public y70(String data) {
        this.data = data;
    }

    @Override
    public void run() {
        Log.d("Ads", "Experiment reported: " + data);
    }
}
