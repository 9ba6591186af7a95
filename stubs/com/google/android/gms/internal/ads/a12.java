/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import tasks.PendingResult;

/** Future helpers. */
public final class a12 {
    /** Runs callback on executor once future completes. */
    public static void L(PendingResult future, y70 callback, Executor executor) {
        future.addListener(callback, executor);
    }
}
