package com.appsee;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import unnamed.Size;

/**
 * Stand-in for the Appsee SDK's DeviceInfo (not served): the clocks, the process's CPU use, pixel
 * to dp conversion, the screen's sizes and rotation read from the system display metrics and
 * configuration, and the device facts of the device report, read from Build, Locale, TimeZone,
 * Runtime and the system resources.
 */
public final class DeviceInfo {
    private static DeviceInfo instance;
    private volatile Rotation rotation = Rotation.ROTATION_0;

    public enum Form {
        PHONE, TABLET
    }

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

    // wall-clock milliseconds
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    // pixels to density-independent pixels
    public static float toDp(int pixels) {
        return pixels / Resources.getSystem().getDisplayMetrics().density;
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

    // {size in dp, size in pixels}
    public Size[] getScreenSizes(boolean refresh) {
        if (refresh) {
            refresh();
        }
        return new Size[]{getScreenSize(false), getScreenSize(true)};
    }

    public Rotation getRotation(boolean refresh) {
        if (refresh) {
            refresh();
        }
        return rotation;
    }

    public void refresh() {
        int current = Resources.getSystem().getConfiguration().orientation;
        rotation = current == Configuration.ORIENTATION_LANDSCAPE ? Rotation.ROTATION_90 : Rotation.ROTATION_0;
    }

    public static Form getForm() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? Form.TABLET : Form.PHONE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
