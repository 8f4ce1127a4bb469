package unnamed;

/** Whether recording is enabled and whether ending a session is verified first. */
final class Config {
    private static Config instance;

    boolean enabled;
    boolean verifyOnEnd;

    private Config() {
    }

    static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }
}
