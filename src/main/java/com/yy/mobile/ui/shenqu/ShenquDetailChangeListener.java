/*
 * Callback that receives a newly selected ShenquDetailMarshall. The display activity holds several
 * of these and calls them when the selection changes.
 */
package com.yy.mobile.ui.shenqu;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

public interface ShenquDetailChangeListener {
    void changeDetail(ShenquDetailMarshall shenquDetailMarshall);
}
