package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Google Play services internal interface zzapc (not served): the callback
 * binder of a fitness read request.
 */
public interface zzapc extends IInterface {

    final class zza {
        static final String DESCRIPTOR = "com.google.android.gms.internal.zzapc";

        private zza() {
        }

        /** A null binder gives null; a binder in this process gives its own zzapc. */
        public static zzapc zzcG(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof zzapc) {
                return (zzapc) local;
            }
            return () -> binder;
        }
    }
}
