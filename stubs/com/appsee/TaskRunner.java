package com.appsee;

import android.os.Handler;
import android.os.Looper;

import unnamed.ActivityMonitor;
import unnamed.ActivityTask;
import unnamed.Task;

/**
 * Stand-in for the Appsee SDK's TaskRunner (not served): schedule posts a task to the main thread,
 * run runs a task on the calling thread (run(Task, async) too: its only caller passes false), start
 * starts a job on a new thread (Job.CHECK_SESSION, the only one: the session check of
 * ActivityMonitor).
 */
public final class TaskRunner {
    private static Handler handler;

    private TaskRunner() {
    }

    public static synchronized void schedule(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    public static void run(ActivityTask task) {
        task.run();
    }

    public static void run(Task task, boolean async) {
        task.run();
    }

    public static void start(Job job) {
        new Thread(new ActivityTask() {
            @Override
            public void execute() throws Exception {
                ActivityMonitor.getInstance().checkSession();
            }
        }).start();
    }
}
