package com.yy.mobile.ui.gift.widget;

/**
 * Empty interface with no methods; MyProgressBar holds an instance of it.
 */
public interface ProgressListener {
}
