package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services internal type zzarw (not served): only the element type of
 * a sensor request's subscription list, which no caller here fills or reads.
 */
public final class zzarw {
}
