/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package tasks;

import java.util.concurrent.Executor;

/** A result that completes later. */
public interface PendingResult {
    void addListener(Runnable listener, Executor executor);
}
