package com.appsee;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Appsee SDK's enum of frame encoder options (not served): LOSSLESS has the
 * encoder keep frames lossless; fromFlags reads the set whose bit (1 << ordinal) is on in an int
 * of flags.
 */
public enum EncoderOption {
    LOSSLESS;

    public static Set<EncoderOption> fromFlags(int flags) {
        Set<EncoderOption> set = EnumSet.noneOf(EncoderOption.class);
        for (EncoderOption option : values()) {
            if ((flags & (1 << option.ordinal())) != 0) {
                set.add(option);
            }
        }
        return set;
    }
}
