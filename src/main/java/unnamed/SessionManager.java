package unnamed;

import com.appsee.SessionInfo;

/** Whether a session is being recorded, and the session's current screen class. */
final class SessionManager {
    private static SessionManager instance;

    volatile boolean recording;
    volatile SessionInfo currentSession;

    private SessionManager() {
    }

    static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    SessionInfo getCurrentSession() {
        return currentSession;
    }
}
