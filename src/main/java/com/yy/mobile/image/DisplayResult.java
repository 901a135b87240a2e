/*
 * Holds the drawable shown to the user and its matching request.
 */
package com.yy.mobile.image;

import android.graphics.drawable.BitmapDrawable;

/**
 * <p> 显示给用户的drawable和显示对应的请求。
 *
 */
public final class DisplayResult {

    public BitmapDrawable drawable;
    public BitmapCache request;
}
