package com.appsee;

/** Stand-in for the Appsee SDK's obfuscated enum df (not served): the jobs ye.a(df) starts; e checks the session. */
public enum df {
    e
}
