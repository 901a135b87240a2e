package com.yy.mobile.ui.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings screen's on/off switch, drawn by Android's own Switch.
 */
public class Switch extends android.widget.Switch {

    /**
     * Only the constructor that layout inflation calls.
     */
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
