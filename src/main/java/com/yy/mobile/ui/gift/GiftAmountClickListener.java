/*
 * Opens the amount popup while the fragment is shown, first narrowing the amount list to the
 * selected gift's grade.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.GiftPropsItem;

final class GiftAmountClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    GiftAmountClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.isHidden()) {
            GiftPropsItem gift = fragment.mGiftPagerAdapter.getSelectedGift();
            if (gift != null) {
                // Paid gifts use their grade and any other selected gift uses type 0. With no
                // selection, the list keeps its previous type but the popup still opens.
                if (gift instanceof GiftPaidPropsItem) {
                    fragment.mAmountListAdapter.setGiftType(((GiftPaidPropsItem) gift).grade);
                } else {
                    fragment.mAmountListAdapter.setGiftType(0);
                }
                fragment.mAmountListAdapter.notifyDataSetChanged();
            }
            fragment.showPopupAmountList();
        }
    }
}
