package unnamed;

/** The lowest level Logger writes. */
final class LogConfig {
    static int minLevel = 1;

    private LogConfig() {
    }
}
