package unnamed;

/** Adds up the time between startTime and each stop(); report() makes the total in ms readable. */
final class Timer {
    long startTime;
    private long totalNanos;
    private int reportedMs = -1;

    Timer(String name) {
    }

    synchronized void stop() {
        totalNanos += System.nanoTime() - startTime;
    }

    synchronized void report() {
        reportedMs = (int) (totalNanos / 1000000L);
    }

    synchronized void reset() {
        totalNanos = 0;
        reportedMs = -1;
    }

    // the reported total in ms, or -1 when not reported since the last reset
    synchronized int getElapsed() {
        return reportedMs;
    }
}
