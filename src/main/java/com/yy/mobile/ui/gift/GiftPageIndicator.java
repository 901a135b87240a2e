/*
 * Holds the dot views of a page indicator and the selected page, both updated by
 * GiftPageIndicatorListener.
 */
package com.yy.mobile.ui.gift;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.yy.mobile.ui.gift.widget.AbstractGiftWidget;

import java.util.List;

@SuppressLint("NewApi")
public final class GiftPageIndicator extends AbstractGiftWidget {

    List<ImageView> indicators;
    int currentPage;
}
