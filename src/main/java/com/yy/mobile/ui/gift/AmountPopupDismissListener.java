/*
 * Restores the amount button's background resource whenever the amount popup closes, whichever way
 * it was dismissed.
 */
package com.yy.mobile.ui.gift;

import android.widget.PopupWindow;

final class AmountPopupDismissListener implements PopupWindow.OnDismissListener {
  final GiftListFragment fragment;

  AmountPopupDismissListener(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onDismiss() {
    this.fragment.mAmountButton.setBackgroundResource(2130838312);
  }
}
