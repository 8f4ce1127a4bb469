/*
 * Tracks which activities are visible and decides when a session ends or resumes, reporting both
 * to a SessionListener. Lifecycle events arrive through updateActivityState, removeActivity and
 * suspendSession. A pause clears the active flag and starts the CHECK_SESSION job, whose
 * checkSession waits up to two seconds on waitLock for a resume to notify it before deciding to
 * end the session. The activities map is guarded by its own monitor, and stopped changes only
 * while endLock is held. One shared instance is handed out by getInstance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.PowerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ActivityMonitor {
    private static ActivityMonitor instance;
    /**
     * True once the session has ended. It is set in endSession and cleared in handleScreenState,
     * both under endLock.
     */
    private boolean stopped = false;
    ActivityLifecycleListener lifecycleCallbacks = null;
    PowerManager powerManager = null;
    /**
     * Cleared on pause and set on resume, always under stateLock. checkSession reads it after its
     * wait to see whether the app came back.
     */
    private boolean active = true;
    SessionListener listener = null;
    /**
     * Set when the verification in endSession fails and the session is kept. Cleared whenever the
     * session actually ends or resumes.
     */
    boolean suspended = false;
    /**
     * Keys are weak so the map does not keep destroyed activities alive. WeakReference compares by
     * identity, so lookups scan the keys and compare referents instead of calling get or
     * containsKey.
     */
    private HashMap<WeakReference<Activity>, Boolean> activities = new HashMap<>();
    private Object stateLock = new Object();
    /**
     * Notified by a resume or by an ending session so checkSession returns early from its
     * two-second wait.
     */
    private Object waitLock = new Object();
    private Object endLock = new Object();

    private ActivityMonitor() {
        this.powerManager = (PowerManager)ApplicationHelper.getApplication().getSystemService(com.appsee.Strings.decode(""));
    }

    private void setActive(boolean active) {
        synchronized(this.stateLock) {
            this.active = active;
        }

    }

    public static boolean isSupportedVersion() {
        // Application.ActivityLifecycleCallbacks exists only from API 14, which is the level
        // ActivityLifecycleListener targets.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        } else {
            return false;
        }
    }

    public static synchronized ActivityMonitor getInstance() {
        if(instance == null) {
            instance = new ActivityMonitor();
        }

        return instance;
    }

    /**
     * ORs the flags of entries whose activity is still alive, so any one visible activity gives
     * true. Cleared references are skipped but not removed, and an empty map gives false.
     */
    private boolean hasVisibleActivity() {
        synchronized(this.activities) {
            boolean visible = false;


            Iterator iterator = this.activities.keySet().iterator();
            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                if(reference.get() != null) {
                    visible |= this.activities.get(reference).booleanValue();
                }

            }

            return visible;
        }
    }

    /**
     * Removes at most one entry, the first whose referent equals the activity, and does nothing if
     * there is none. The loop breaks before removing because changing the map while iterating its
     * key set would throw ConcurrentModificationException.
     */
    final void removeActivity(Activity activity) {
        synchronized(this.activities) {
            WeakReference found = null;
            Iterator iterator = this.activities.keySet().iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                if(!activity.equals(reference.get())) {
                    continue;
                }

                found = reference;
                break;
            }

            if(found != null) {
                this.activities.remove(found);
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    final void updateActivityState(Activity activity, boolean resumed, boolean changingConfigurations) {
        Logger.logFormatted(1, com.appsee.Strings.decode(""), activity.getClass().getName(), Boolean.valueOf(resumed));
        synchronized(this.activities) {
            boolean known = false;
            // Entries whose activity has been collected are gathered here and removed after the
            // loop, since removal during key-set iteration would throw.
            ArrayList cleared = new ArrayList();

            for(Iterator iterator = this.activities.keySet().iterator(); iterator.hasNext(); ) {
                WeakReference reference = (WeakReference)iterator.next();
                Activity tracked = (Activity)reference.get();
                if(tracked != null) {
                    if(tracked.equals(activity)) {
                        // Putting to an existing key only replaces its value, which is not a
                        // structural change, so the iterator stays valid.
                        this.activities.put(reference, Boolean.valueOf(resumed));
                        known = true;
                        continue;
                    }

                    // outside multi-window mode only the resumed activity counts as visible
                    if(resumed && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !activity.isInMultiWindowMode())) {
                        // Example: A is visible and B resumes full-screen, so A becomes false and
                        // B true, and a later stop of B alone ends the session. If B resumes in
                        // multi-window mode, A stays visible.
                        this.activities.put(reference, Boolean.valueOf(false));
                    }
                } else {
                    cleared.add(reference);
                }
            }

            Iterator clearedIterator = cleared.iterator();
            while(clearedIterator.hasNext()) {
                this.activities.remove(clearedIterator.next());
            }

            // An activity seen for the first time is added with the given flag. A first event that
            // is a stop adds it as not visible.
            if(!known) {
                this.activities.put(new WeakReference(activity), Boolean.valueOf(resumed));
            }
        }

        if(resumed) {
            // A resume marks the monitor active, wakes any waiting checkSession, and restarts a
            // stopped session if the screen is on.
            this.handleScreenState(com.appsee.Strings.decode(""), true);
        } else {
            // Ending needs a running session, no configuration change, and no live activity
            // flagged visible. For example, rotating the only activity passes
            // changingConfigurations true and keeps the session.
            if(!this.stopped && !changingConfigurations && !this.hasVisibleActivity()) {
                this.endSession(com.appsee.Strings.decode(""));
            }

        }
    }

    final void endSession(String reason) {
        // With verification configured, a StatusHolder is built from the current settings state.
        // If it reports not valid, the session is kept running and only marked suspended.
        if(!this.stopped && Config.getInstance().verifyOnEnd) {
            StatusHolder holder = new StatusHolder(AppSettings.getInstance().state);


            Task task = new Task() {
                public final void run() {}
            };
            com.appsee.TaskRunner.run(task, false);
            if(!holder.valid) {
                this.suspended = true;
                Logger.logWithLevel(1, com.appsee.Strings.decode(""));
                return;
            }
        }

        // Testing and setting stopped under endLock means concurrent callers end the session once,
        // and only one of them calls onSessionEnd. The waiter is woken and the map cleared so a
        // new session starts from an empty set.
        synchronized(this.endLock) {
            if(this.stopped) {
                return;
            } else {
                this.stopped = true;
                this.suspended = false;
                synchronized(this.waitLock) {
                    this.waitLock.notify();
                }

                synchronized(this.activities) {
                    this.activities.clear();
                }

                Logger.logFormatted(1, com.appsee.Strings.decode(""), reason);
                if(this.listener != null) {
                    this.listener.onSessionEnd();
                }

            }
        }
    }

    /**
     * With activate true, marks the monitor active and wakes checkSession. A stopped session
     * resumes only while the screen is on, so a resume with the screen off restores only the
     * active flag.
     */
    final void handleScreenState(String reason, boolean activate) {
        if(activate) {
            this.setActive(true);

            synchronized(this.waitLock) {
                this.waitLock.notify();
            }
        }

        if(!this.powerManager.isScreenOn()) {
            return;
        } else {
            synchronized(this.endLock) {
                if(this.stopped) {
                    this.stopped = false;
                    this.suspended = false;
                    Logger.logFormatted(1, com.appsee.Strings.decode(""), reason);
                    if(this.listener != null) {
                        this.listener.onSessionResume();
                    }

                }
            }
        }
    }

    /**
     * Runs as the CHECK_SESSION job. After up to 2000 ms, or an earlier notify, it acts only if
     * keepSession is off and active is still false. In multi-window mode it reschedules itself, if
     * ScreenChecker reports active it only logs, and otherwise it ends the session.
     */
    public final void checkSession() throws IllegalAccessException, InterruptedException, NoSuchFieldException {
        if(this.stopped) {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
        } else {

            synchronized(this.waitLock) {
                this.waitLock.wait(2000L);
            }

            if(!SettingsHolder.getInstance().keepSession) {
                // Holding stateLock through the decision makes setActive from a concurrent resume
                // wait until the session has been kept or ended.
                synchronized(this.stateLock) {
                    if(!this.active) {

                        if (WindowWatcher.getInstance().isInMultiWindow()) {
                            com.appsee.TaskRunner.start(com.appsee.Job.CHECK_SESSION);
                        } else if (ScreenChecker.isActive()) {
                            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
                        } else {
                            this.endSession(com.appsee.Strings.decode(""));
                        }
                    }
                }
            } else {
                Logger.logWithLevel(1, com.appsee.Strings.decode(""));
                // With keepSession set, the job reschedules itself, so checks keep repeating while
                // the session stays open.
                com.appsee.TaskRunner.start(com.appsee.Job.CHECK_SESSION);
                return;
            }
        }
    }

    /**
     * Does nothing but log when the session has already stopped. Otherwise it clears active and
     * schedules the check.
     */
    final void suspendSession() {
        if(this.stopped) {
            Logger.logWithLevel(1, com.appsee.Strings.decode(""));
        } else {
            this.setActive(false);
            com.appsee.TaskRunner.start(com.appsee.Job.CHECK_SESSION);
        }
    }
}
