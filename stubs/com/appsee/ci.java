package com.appsee;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import unnamed.Size;

/**
 * Stand-in for the Appsee SDK's obfuscated device helper ci (not served): the clock, pixel to dp
 * conversion, the screen sizes and rotation (through DeviceInfo) and the device facts of the
 * device report, read from Build, Locale, TimeZone, Runtime and the system resources.
 */
public final class ci {
    private static ci instance;

    public enum Form {
        PHONE, TABLET
    }

    private ci() {
    }

    public static synchronized ci u() {
        if (instance == null) {
            instance = new ci();
        }
        return instance;
    }

    // wall-clock milliseconds
    public static long f() {
        return System.currentTimeMillis();
    }

    // pixels to density-independent pixels
    public static float a(int pixels) {
        return pixels / Resources.getSystem().getDisplayMetrics().density;
    }

    // {size in dp, size in pixels}
    public Size[] d(boolean refresh) {
        if (refresh) {
            DeviceInfo.getInstance().refresh();
        }
        return new Size[]{DeviceInfo.getInstance().getScreenSize(false), DeviceInfo.getInstance().getScreenSize(true)};
    }

    public NetworkType c(boolean refresh) {
        return DeviceInfo.getInstance().getOrientation(refresh);
    }

    public static Form s() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? Form.TABLET : Form.PHONE;
    }

    public static String a() {
        return Build.MANUFACTURER;
    }

    public static String b() {
        return Build.MODEL;
    }

    public static String c() {
        return Build.VERSION.RELEASE;
    }

    public static int d() {
        return Build.VERSION.SDK_INT;
    }

    public static String g() {
        return Locale.getDefault().getLanguage();
    }

    public static String h() {
        return Locale.getDefault().getCountry();
    }

    public static String i() {
        return TimeZone.getDefault().getID();
    }

    public static String l() {
        return Build.BRAND;
    }

    public static String n() {
        return Build.DEVICE;
    }

    public static String o() {
        return Build.PRODUCT;
    }

    public static int p() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long q() {
        return Runtime.getRuntime().maxMemory();
    }

    public static int r() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
