/*
 * Per-row tag for ProvinceCityAdapter, holding the name text and the province arrow view.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.TextView;

final class ViewHolder {
	TextView nameText;
	View indicator;
    final ProvinceCityAdapter owner;

    ViewHolder(ProvinceCityAdapter owner) {
        this.owner = owner;
    }
}
