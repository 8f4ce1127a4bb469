package com.appsee;

import unnamed.ActivityMonitor;
import unnamed.ActivityTask;
import unnamed.Task;

/**
 * Stand-in for the Appsee SDK's obfuscated task runner ye (not served): b runs a task on the
 * calling thread, a(Task, async) runs one there too (its only caller passes false), a(df) starts
 * a job on a new thread (df.e, the only one: the session check of ActivityMonitor).
 */
public final class ye {

    private ye() {
    }

    public static void b(ActivityTask task) {
        task.run();
    }

    public static void a(Task task, boolean async) {
        task.run();
    }

    public static void a(df job) {
        new Thread(new ActivityTask() {
            @Override
            public void execute() throws Exception {
                ActivityMonitor.getInstance().checkSession();
            }
        }).start();
    }
}
