package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services Api (not served): the name of an API a GoogleApiClient is
 * built with.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
