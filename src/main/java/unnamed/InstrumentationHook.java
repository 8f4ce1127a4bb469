/*
 * An Instrumentation subclass that reports activity lifecycle calls to ActivityMonitor and then
 * calls through to super so the activity still runs its own handlers. Resume marks the activity
 * visible and pause suspends the session. Stop and destroy schedule a not-visible update, and
 * destroy also removes the activity directly. Before API 11, a configuration change is detected by
 * searching the current stack for a configured method name.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;

class InstrumentationHook extends Instrumentation {
    final unnamed.ActivityMonitor owner;

    InstrumentationHook(unnamed.ActivityMonitor owner) {
        this.owner = owner;
    }

    private void scheduleStateUpdate(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public final void run() {
                boolean changingConfigurations;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    changingConfigurations = activity.isChangingConfigurations();
                } else {
                    // before API 11, look for the configured method name on the current stack
                    String methodName = StringDecoder.decode("");
                    changingConfigurations = false;
                    // With an empty name, no scan happens and changingConfigurations stays false.
                    if(!StringUtils.isEmpty(methodName)) {
                        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                        int length = stackTrace.length;
                        int index = 0;

                        while(index < length) {
                            // The match is case-insensitive and accepts a frame anywhere on the
                            // stack of the thread running the task. The first hit stops the scan.
                            if(stackTrace[index].getMethodName().equalsIgnoreCase(methodName)) {
                                changingConfigurations = true;
                                break;
                            }

                            ++index;
                        }
                    }
                }

                InstrumentationHook.this.owner.updateActivityState(activity, false, changingConfigurations);
            }
        };
        com.appsee.TaskRunner.run(task);
    }

    public void callActivityOnDestroy(Activity activity) {
        this.scheduleStateUpdate(activity);
        // Removal happens directly in this call, while the state update goes through the task
        // runner.
        this.owner.removeActivity(activity);
        super.callActivityOnDestroy(activity);
    }

    public void callActivityOnPause(Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                InstrumentationHook.this.owner.suspendSession();
            }
        };
        // The session task is handed off before super runs the activity's own onPause.
        com.appsee.TaskRunner.run(task);
        super.callActivityOnPause(activity);
    }

    public void callActivityOnResume(final Activity activity) {
        ActivityTask task = new ActivityTask() {
            public final void run() {
                InstrumentationHook.this.owner.updateActivityState(activity, true, false);
            }
        };
        com.appsee.TaskRunner.run(task);
        super.callActivityOnResume(activity);
    }

    public void callActivityOnStop(Activity activity) {
        this.scheduleStateUpdate(activity);
        super.callActivityOnStop(activity);
    }
}
