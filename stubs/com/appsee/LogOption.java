package com.appsee;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Appsee SDK's enum of logging options (not served): LOGCAT copies logcat into
 * the log file, VIEW_BOUNDS and VIEW_TEXTS log a tapped view's tree with its bounds and texts;
 * fromFlags reads the set of options whose bit (1 << ordinal) is on in an int of flags.
 */
public enum LogOption {
    LOGCAT, VIEW_BOUNDS, VIEW_TEXTS;

    public static Set<LogOption> fromFlags(int flags) {
        Set<LogOption> set = EnumSet.noneOf(LogOption.class);
        for (LogOption option : values()) {
            if ((flags & (1 << option.ordinal())) != 0) {
                set.add(option);
            }
        }
        return set;
    }
}
