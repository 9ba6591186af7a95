/*
 * Wraps a task so its thread is lowered to Android background priority before the wrapped task
 * runs.
 */
package app.thread;

public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable runnable;

    public BackgroundPriorityRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // This changes whichever thread calls run, and it happens first so the entire wrapped task
        // runs at that priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        this.runnable.run();
    }
}
