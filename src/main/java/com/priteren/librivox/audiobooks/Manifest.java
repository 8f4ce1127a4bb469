/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.priteren.librivox.audiobooks;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.priteren.librivox.audiobooks.permission.C2D_MESSAGE";
    }
}
