/*
 * Forwards clicks on the send control to the fragment's sendGift.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

final class SendGiftClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    SendGiftClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.sendGift();
    }
}
