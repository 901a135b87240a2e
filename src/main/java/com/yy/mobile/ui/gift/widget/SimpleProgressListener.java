package com.yy.mobile.ui.gift.widget;

/**
 * Interface with no methods, held by SimpleTextProgressView as its listener.
 */
public interface SimpleProgressListener {
}
