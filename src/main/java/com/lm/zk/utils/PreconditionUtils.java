package com.lm.zk.utils;

public class PreconditionUtils {

    /**
     * Returns value, or throws a NullPointerException with message when it is null.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
