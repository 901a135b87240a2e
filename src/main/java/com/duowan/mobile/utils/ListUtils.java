package com.duowan.mobile.utils;

import java.util.Collection;

/**
 * The base layer's com.yy.mobile.util.check.ListUtils under the media SDK's name.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Both overloads only forward, so what counts as empty is decided by the base layer's
     * ListUtils.
     */
    public static boolean isEmpty(String value) {
        return com.yy.mobile.util.check.ListUtils.isEmpty(value);
    }

    public static boolean isEmpty(Collection<?> o) {
        return com.yy.mobile.util.check.ListUtils.isEmpty(o);
    }
}
