/*
 * Handles a pick from the amount popup list. The popup is always closed first; row 0 then switches
 * the panel to typed-amount entry, and any other row selects that row's preset amount on the
 * adapter.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.util.KeyboardUtils;

final class AmountItemClickListener implements AdapterView.OnItemClickListener {
  final GiftListFragment fragment;

  AmountItemClickListener(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    this.fragment.dismissPopupAmountList();
    // For row 0 the field is cleared and its hint is formatted from a string resource using the
    // amount at row 1. Input type 2 is the platform's numeric class, and the keyboard is shown
    // only after focus is requested.
    if (paramInt == 0) {
      this.fragment.mGiftPageView.setVisibility(View.GONE);
      this.fragment.mInputAmountView.setVisibility(View.VISIBLE);
      this.fragment.mInputGiftAmountEt.setText("");
      this.fragment.mInputGiftAmountEt.setHint(String.format(this.fragment.getString(2131034568), new Object[]{this.fragment.mAmountListAdapter.getAmountAt(1)}));
      this.fragment.mInputGiftAmountEt.setFocusable(true);
      this.fragment.mInputGiftAmountEt.setFocusableInTouchMode(true);
      this.fragment.mInputGiftAmountEt.setInputType(2);
      this.fragment.mInputGiftAmountEt.requestFocus();
      KeyboardUtils.showKeyboard(this.fragment.getActivity(), this.fragment.mInputGiftAmountEt);
    } else {
      Integer localInteger = this.fragment.mAmountListAdapter.getAmountAt(paramInt);
      // A row with no amount leaves the current selection and button label unchanged.
      if (localInteger != null) {
        this.fragment.mAmountListAdapter.setCurrentAmount(localInteger);
        this.fragment.updateAmountButton();
      }
    }
  }
}
