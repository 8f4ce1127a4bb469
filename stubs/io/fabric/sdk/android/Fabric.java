package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Fabric (not served): with starts each kit it is given, once per process and
 * identifier; a kit already started is skipped.
 */
public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private final Map<String, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (INSTANCE) {
            for (Kit kit : kits) {
                if (!INSTANCE.kits.containsKey(kit.getIdentifier())) {
                    INSTANCE.kits.put(kit.getIdentifier(), kit);
                    kit.onInitialize(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
}
