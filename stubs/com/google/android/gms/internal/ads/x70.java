/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Executors; f runs tasks directly. */
public final class x70 {
    public static final Executor f = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
}
