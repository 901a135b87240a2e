/*
 * Holder of a title bar, its trigger view and two int states. toString prints them as
 * "titleBar:...,triggerView:...,redPointState:...,normalState:..." in that order.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.widget.SimpleTitleBar;

public final class TitleBarState {
    public SimpleTitleBar titleBar;
    public View triggerView;
    public int redPointState;
    public int normalState;

    @Override
    public final String toString() {
        return "titleBar:" + this.titleBar + ",triggerView:" + this.triggerView + ",redPointState:" + this.redPointState + ",normalState:" + this.normalState;
    }
}
