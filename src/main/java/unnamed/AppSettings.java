/*
 * One shared, lazily created set of recorder settings. Its fields are package-private and mutable,
 * and no code here writes them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The session settings the recorder reads. */
final class AppSettings {
    private static AppSettings instance;

    /**
     * Until they are assigned, the booleans are false, the strings null and the numbers zero.
     */
    boolean viewTrackingEnabled;
    boolean viewReportingEnabled;
    boolean touchTrackingEnabled;
    boolean trackViewDetails;
    boolean recordAllTaps;
    boolean trackTouches;
    boolean gesturesEnabled;
    boolean maskPerView;
    boolean useStaticBounds;
    boolean strictMasking;
    boolean recordDuringTouch;
    boolean ignoreBlockingViews;
    boolean ignorePausingViews;
    String clientId;
    String sessionKey;
    String sessionId;
    String outputDir;
    String state;
    int videoWidth;
    int videoHeight;
    int bufferSizeKb;
    float frameRate;
    int features;
    int debugFlags;
    int featureFlags;
    /**
     * The two lists start empty rather than null.
     */
    List<String> recordingFilters = new ArrayList<>();
    List<FilterRule> filterRules = new ArrayList<>();

    private AppSettings() {
    }

    /**
     * Synchronized so that callers on different threads all get the same instance.
     */
    static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
