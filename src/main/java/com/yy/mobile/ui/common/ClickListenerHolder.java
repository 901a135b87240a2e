/*
 * Lets callers give a status view the action to run when it is clicked.
 */
package com.yy.mobile.ui.common;

import android.view.View;

public abstract interface ClickListenerHolder {
    public abstract void setClickListener(View.OnClickListener listener);
}
