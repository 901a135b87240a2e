/*
 * Callback from GiftPagerAdapter.selectGift, fired on every selection, including those made by
 * setGifts.
 */
package com.yy.mobile.ui.gift;

import com.garvato.core.gift.GiftPropsItem;

public interface GiftSelectListener {

    void onGiftSelected(GiftPropsItem gift);
}
