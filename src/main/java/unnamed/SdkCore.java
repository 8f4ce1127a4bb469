package unnamed;

import android.os.SystemClock;

/** Whether the recorder is active, and the time since the session started. */
final class SdkCore {
    private static SdkCore instance;

    volatile boolean active;
    // uptime of the session start in milliseconds, -1 before it starts
    volatile long startTime = -1;

    private SdkCore() {
    }

    static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    // Milliseconds since the session started, or -1 when it has not started.
    long getTimestamp() {
        long start = startTime;
        return start < 0 ? -1 : SystemClock.uptimeMillis() - start;
    }
}
