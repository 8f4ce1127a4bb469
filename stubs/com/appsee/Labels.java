package com.appsee;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Appsee SDK's Labels enum (not served): feature options; fromFlags reads the set
 * whose bit (1 << ordinal) is on in an int of flags.
 */
public enum Labels {
    ENCODER_FLAG;

    public static Set<Labels> fromFlags(int flags) {
        Set<Labels> set = EnumSet.noneOf(Labels.class);
        for (Labels label : values()) {
            if ((flags & (1 << label.ordinal())) != 0) {
                set.add(label);
            }
        }
        return set;
    }
}
