package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Fabric (not served): with starts each kit it is given, once per process and
 * identifier; a kit already started is skipped.
 */
public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private final Set<String> started = new HashSet<>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (INSTANCE) {
            for (Kit kit : kits) {
                if (INSTANCE.started.add(kit.getIdentifier())) {
                    kit.onInitialize(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
}
