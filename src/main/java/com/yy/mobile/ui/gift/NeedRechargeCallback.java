/*
 * Confirm-dialog callback whose negative button opens the pay store, passing the current
 * activity's class; the positive button does nothing.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class NeedRechargeCallback implements ConfirmCallback {
  final GiftListFragment fragment;

  NeedRechargeCallback(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onNegative() {
    YYPayUtils.startYYPayStoreActivity(this.fragment.getActivity(), this.fragment.getActivity().getClass());
  }

  @Override
  public final void onPositive() {
  }
}
