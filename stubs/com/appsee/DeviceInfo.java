package com.appsee;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import unnamed.Size;

/**
 * Stand-in for the Appsee SDK's DeviceInfo (not served): the clock, the process's CPU use, and the
 * screen's size and rotation read from the system display metrics and configuration.
 */
public final class DeviceInfo {
    private static DeviceInfo instance;
    private volatile NetworkType orientation = NetworkType.ROTATION_0;

    private DeviceInfo() {
        refresh();
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    // milliseconds of uptime
    public static long now() {
        return SystemClock.uptimeMillis();
    }

    // percent of one core this process has used since it started
    public static float getCpuUsage() {
        long wall = Build.VERSION.SDK_INT >= 24
                ? SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                : SystemClock.elapsedRealtime();
        return Process.getElapsedCpuTime() * 100f / Math.max(1L, wall);
    }

    // the screen in pixels, or in density-independent pixels
    public Size getScreenSize(boolean pixels) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (pixels) {
            return new Size(metrics.widthPixels, metrics.heightPixels);
        }
        return new Size(Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density));
    }

    public NetworkType getOrientation(boolean refresh) {
        if (refresh) {
            refresh();
        }
        return orientation;
    }

    public void refresh() {
        int current = Resources.getSystem().getConfiguration().orientation;
        orientation = current == Configuration.ORIENTATION_LANDSCAPE ? NetworkType.ROTATION_90 : NetworkType.ROTATION_0;
    }
}
