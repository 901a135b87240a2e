/*
 * Null-safe emptiness checks: a string that is null or only whitespace, such as "  ", counts as
 * empty.
 */
package com.yy.mobile.util.check;

import java.util.Collection;

/**
 * 字符串与集合类判空操作
 */
public final class ListUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() <= 0;
    }

    public static boolean isEmpty(Collection<?> o) {
        return o == null || o.size() <= 0;
    }
}
