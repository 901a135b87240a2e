/*
 * Holds the count and name views of one amount row, stored as the row's tag.
 */
package com.yy.mobile.ui.gift;

import android.widget.TextView;

final class AmountViewHolder {
    TextView amountView;
    TextView nameView;
}
