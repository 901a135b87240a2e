package com.yy.mobile.ui.gift.widget;

/**
 * Reasons a size change can be attributed to, used as keys for ResizeRelativeLayout's listeners.
 */
public enum ResizeRelativeLayout$ONSIZECHANGEDREASON {
    ON_SEND_MESSAGE,
    ON_INPUT_GIFT_AMOUNT,
    OTHER
}
