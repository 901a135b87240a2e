package com.yy.mobile.util;

public final class ArrayUtil {
    /**
     * Unboxes every element; a null element throws NullPointerException.
     */
    public static int[] toIntArray(Integer[] array) {
        // An empty array gives an empty array; a null array throws.
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }

    private ArrayUtil() {
    }
}
