package com.yy.mobile.util;

/**
 * use different equality logic to compare.
 *
 */
public abstract class Equalizer<A> {
    /**
     * Implementations define equality for subtract, which needs null-tolerant comparison.
     */
    public abstract boolean isEqual(A arg1, A arg2);
}
