/*
 * Handles a tap on the gift panel in two steps. While typed-amount entry replaces the gift page,
 * the tap restores the page and hides the keyboard; otherwise it closes the gift list.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class GiftPanelClickListener implements View.OnClickListener {
  final GiftListFragment fragment;

  GiftPanelClickListener(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onClick(View paramView) {
    if ((this.fragment.mGiftPageView.getVisibility() != View.VISIBLE) && (this.fragment.mInputAmountView.getVisibility() == View.VISIBLE)) {
      this.fragment.mGiftPageView.setVisibility(View.VISIBLE);
      this.fragment.mInputAmountView.setVisibility(View.GONE);
      KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.mInputGiftAmountEt);
    } else {
      this.fragment.hideGiftList();
    }
  }
}
