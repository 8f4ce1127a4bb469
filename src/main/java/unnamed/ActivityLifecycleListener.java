/*
 * Forwards Android activity lifecycle callbacks to an ActivityMonitor, wrapping each event it
 * handles in an ActivityTask that is passed to TaskRunner.run. Resume marks the activity visible.
 * Pause asks the monitor to suspend and schedule a session check. Stop and destroy mark the
 * activity not visible, and destroy also drops it from the monitor's tracked set. Created, started
 * and save-state events are ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ActivityMonitor owner;

    ActivityLifecycleListener(ActivityMonitor owner) {
        this(owner, (byte)0);
    }

    private ActivityLifecycleListener(ActivityMonitor owner, byte unused) {
        this.owner = owner;
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                // Passing isChangingConfigurations lets the monitor keep the session alive when
                // the activity is only being recreated for a configuration change. The state
                // update runs before removal, so the visibility check inside updateActivityState
                // still sees this entry marked not visible.
                ActivityLifecycleListener.this.owner.updateActivityState(activity, false, activity.isChangingConfigurations());
                ActivityLifecycleListener.this.owner.removeActivity(activity);
            }
        };
        com.appsee.TaskRunner.run(task);
    }

    public final void onActivityPaused(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                // Pause leaves this activity's entry alone. It only clears the monitor's active
                // flag and starts CHECK_SESSION, which ends the session if no resume wakes it
                // within its wait.
                ActivityLifecycleListener.this.owner.suspendSession();
            }
        };
        com.appsee.TaskRunner.run(task);
    }

    public final void onActivityResumed(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                // A resume is never a configuration change, so false is passed. The monitor marks
                // this activity visible and may restart a stopped session.
                ActivityLifecycleListener.this.owner.updateActivityState(activity, true, false);
            }
        };
        com.appsee.TaskRunner.run(task);
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {

    }

    public final void onActivityStopped(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                ActivityLifecycleListener.this.owner.updateActivityState(activity, false, activity.isChangingConfigurations());
            }
        };
        com.appsee.TaskRunner.run(task);
    }
}
