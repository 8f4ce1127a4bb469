package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services Api (left out with GoogleApiClient, which see): an API a
 * GoogleApiClient is built with, told apart by identity.
 */
public final class Api {
}
