/*
 * Pauses the loader's task controller while a list is touch-scrolled or flung and resumes it when
 * scrolling returns to idle, then forwards each scroll callback to an optional wrapped listener.
 * Both constructors fix the pause flags to true, so both kinds of scroll always pause.
 */
package com.yy.mobile.image;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * <p> 滚动暂停监听器，当屏幕在滚动的时候，暂停图片的显示工作；当滚动停止时，继续图片的显示工作。
 *
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {

    private ImageLoader loader;

    private final boolean pauseOnTouchScroll;
    private final boolean pauseOnFling;
    private final OnScrollListener delegate;

    /**
     * 构造方法。需要传入ImageLoader实例，以便提供显示任务控制。
     *
     * @param loader
     */
    public ScrollPauseListener(ImageLoader loader) {
    	// A null delegate means scroll events are handled here only.
    	this(loader, null);
    }
    
    public ScrollPauseListener(ImageLoader loader, AbsListView.OnScrollListener delegate) {
        this.loader = loader;
        this.pauseOnTouchScroll = true;
        this.pauseOnFling = true;
        this.delegate = delegate;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE: {
                // Idle is the only state that resumes; a state outside the three cases changes
                // nothing.
                loader.getTaskController().resume();
                break;
            }

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                if (pauseOnTouchScroll) {
                    loader.getTaskController().pause();
                }

                break;
            }

            case OnScrollListener.SCROLL_STATE_FLING: {
                if (pauseOnFling) {
                    loader.getTaskController().pause();
                }

                break;
            }
        }
        
        // The delegate runs after the pause or resume, so it already sees the controller switched.
        if (delegate != null) {
        	delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
        	delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
