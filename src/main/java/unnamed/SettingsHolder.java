package unnamed;

/** Whether the session is kept when the app goes to the background. */
final class SettingsHolder {
    private static SettingsHolder instance;

    boolean keepSession;

    private SettingsHolder() {
    }

    static synchronized SettingsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        return instance;
    }
}
