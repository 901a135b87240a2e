/*
 * Supplies the numeric user id that reports include as the uid field.
 */
package com.yy.mobile.statistic;

public abstract class UidProvider {
    public abstract long getUid();
}
