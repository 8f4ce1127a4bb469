package unnamed;

/** Whether a screen check is running; while it runs the session is not ended. */
final class ScreenChecker {
    static volatile boolean active;

    private ScreenChecker() {
    }

    static boolean isActive() {
        return active;
    }
}
