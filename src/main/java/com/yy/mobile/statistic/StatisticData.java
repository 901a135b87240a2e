/*
 * The base class for a statistic whose snapshots queue up for reporting. The sent and source
 * fields record whether a copy has gone into a pending batch, and which batch that was.
 */
package com.yy.mobile.statistic;

import com.yy.mobile.util.log.Logger2;

public abstract class StatisticData implements Cloneable {
    protected Object source = null;
    protected boolean sent = false;

    protected void reset() {
        this.sent = false;
        this.source = null;
    }

    protected abstract String getStatKey();

    protected void recordSnapshot() {
        try {
            // Object.clone makes a shallow copy, so later changes to this object's primitive
            // fields do not affect the snapshot already queued.
            StatisticManager.getInstance().addData((StatisticData) super.clone());
        } catch (CloneNotSupportedException e) {
            Logger2.error(this, e);
        }
    }
}
