/*
 * Reacts to a gift selection. A paid item sets the amount adapter's gift type to its grade and
 * enables the amount button; any other item resets the type to 0 and disables it. The button label
 * is refreshed either way.
 */
package com.yy.mobile.ui.gift;

import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.GiftPropsItem;

final class GiftSelectListener2 implements GiftSelectListener {
  final GiftListFragment fragment;

  GiftSelectListener2(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void onGiftSelected(GiftPropsItem paramGiftPropsItem) {
    if ((paramGiftPropsItem instanceof GiftPaidPropsItem)) {
      this.fragment.mAmountListAdapter.setGiftType(((GiftPaidPropsItem) paramGiftPropsItem).grade.intValue());
      this.fragment.mAmountButtonView.setClickable(true);
      this.fragment.mAmountButton.setEnabled(true);
    } else {
      this.fragment.mAmountListAdapter.setGiftType(0);
      this.fragment.mAmountButtonView.setClickable(false);
      this.fragment.mAmountButton.setEnabled(false);
    }
    this.fragment.updateAmountButton();
  }
}
