package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Google Play services internal interface zzapf (not served): the callback
 * binder of a fitness sensor request.
 */
public interface zzapf extends IInterface {

    final class zza {
        static final String DESCRIPTOR = "com.google.android.gms.internal.zzapf";

        private zza() {
        }

        /** A null binder gives null; a binder in this process gives its own zzapf. */
        public static zzapf zzcJ(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof zzapf) {
                return (zzapf) local;
            }
            return () -> binder;
        }
    }
}
