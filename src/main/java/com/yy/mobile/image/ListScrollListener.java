package com.yy.mobile.image;

import android.widget.AbsListView;

/**
 * Pauses image display while a list scrolls; see {@link ScrollPauseListener}.
 */
public class ListScrollListener extends ScrollPauseListener {

    /**
     * Adds nothing to ScrollPauseListener; it is the name used for list views.
     */
    public ListScrollListener(ImageLoader loader, AbsListView.OnScrollListener delegate) {
        super(loader, delegate);
    }
}
