/*
 * Click handler that opens the pay store, passing the class of the fragment's current activity.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.ui.pay.YYPayUtils;

final class RechargeClickListener implements View.OnClickListener {
  final GiftListFragment fragment;

  RechargeClickListener(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onClick(View paramView) {
    YYPayUtils.startYYPayStoreActivity(this.fragment.getActivity(), this.fragment.getActivity().getClass());
  }
}
