package com.yy.android;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Mutable holder for one share dialog's content. Empty strings stand for "not set", and context
 * must be assigned before showing.
 */
public final class ShareRequest {
    // silent share. default is false
    public boolean silent = false;
    // the notification icon
    public int notificationIcon = 0x7f0201a5;
    // the notification text, default is 手机Demo
    public String notificationTitle = "手机Demo";
    // the title, default is 手机Demo
    public String title = "手机Demo";
    // the title url
    public String titleUrl = "";
    // the context the share dialog is shown in
    public Context context;
    // share text
    public String text = "";
    // the imagePath is an image which is stored in your phone
    public String imagePath = "";
    // the url is an web address.
    public String url = "";
    // the imageUrl is an web image address.
    public String imageUrl = "";
    // the filepath is a file which is stored in your phone
    public String filePath = "";
    // the image data.
    public Bitmap imageData;
    // whether show text
    public boolean showText = true;

    @Override
    public final String toString() {
        return "ShareRequest{" +
                "silent=" + silent +
                ", notificationIcon=" + notificationIcon +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", title='" + title + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", context=" + context +
                ", text='" + text + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
