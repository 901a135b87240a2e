/*
 * Notified with the new selected state and the view whose selection changed.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

public interface ViewSelectionListener {
    void onViewSelectionChanged(boolean selected, View view);
}
