package com.appsee;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Appsee SDK's obfuscated flag enum lm (not served): A reads the set of options
 * whose bit (1 << ordinal) is on in an int of flags.
 */
public enum lm {
    H, b, g;

    public static Set<lm> A(int flags) {
        Set<lm> set = EnumSet.noneOf(lm.class);
        for (lm option : values()) {
            if ((flags & (1 << option.ordinal())) != 0) {
                set.add(option);
            }
        }
        return set;
    }
}
