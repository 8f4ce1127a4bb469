/*
 * Holds one shared record of the user's current screen, created lazily by the first getInstance
 * call.
 */
package unnamed;

import com.appsee.ScreenInfo;

/** The screen the user is on. */
final class ScreenTracker {
    private static ScreenTracker instance;
    /**
     * volatile so that a screen set on one thread is seen by readers on others; null until set.
     */
    volatile ScreenInfo currentScreen;

    private ScreenTracker() {
    }

    static synchronized ScreenTracker getInstance() {
        if (instance == null) {
            instance = new ScreenTracker();
        }
        return instance;
    }

    ScreenInfo getCurrentScreen() {
        return currentScreen;
    }
}
