package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric Kit (not served): a component Fabric.with starts once, by identifier.
 */
public abstract class Kit {
    public abstract String getIdentifier();

    protected abstract void onInitialize(Context context);
}
