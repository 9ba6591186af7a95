/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors of the ad SDK; both post to the main looper. */
public final class AdsExecutors {
    public static final Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
    public static final Executor fallbackExecutor = backgroundExecutor;
}
