package com.yy.mobile.ui.gift.widget;

/**
 * A listener that ResizeRelativeLayout keeps per size-change reason.
 */
public interface ResizeRelativeLayout$OnSizeChangedListener {
}
