package com.appsee;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Appsee SDK's TaskRunner (not served): schedule posts a task to the main thread. */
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
}
