/*
 * Repeats an ActivityTask at a fixed rate on one background thread, first run at once; start and
 * cancel are synchronized and check the executor field, so repeated calls do nothing and a
 * cancelled poller can start again.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs a task every periodMs milliseconds on its own thread until cancelled. */
final class Poller {
    private final ActivityTask task;
    private final int periodMs;
    private ScheduledExecutorService executor;

    Poller(ActivityTask task, int periodMs) {
        this.task = task;
        this.periodMs = periodMs;
    }

    synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(task, 0, periodMs, TimeUnit.MILLISECONDS);
        }
    }

    synchronized void cancel() {
        if (executor != null) {
            // shutdownNow also interrupts a run in progress.
            executor.shutdownNow();
            executor = null;
        }
    }
}
