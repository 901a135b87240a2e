/*
 * Checked exception raised when a URI has no matching route. The Uri constructor builds the
 * message from the URI and keeps its text. The String constructor leaves uriString null.
 */
package com.yy.mobile.ui.utils.js.exception;

import android.net.Uri;

/**
 * Exception for URIs that are not supported.
 */
public class RestAPINotSupportException extends Exception {
    private String uriString;

    public RestAPINotSupportException(String detailMessage) {
        super(detailMessage);
    }

    public RestAPINotSupportException(Uri uri) {
        // genDetailMessage runs before super, so it must be static. A null uri gives "API: null
        // uri." and leaves uriString null.
        this(genDetailMessage(uri));

        if (uri != null) {
            this.uriString = uri.toString();
        }
    }

    public String getUriString() {
        return uriString;
    }

    private static String genDetailMessage(Uri uri) {
        if (uri != null) {
            return "API:" + uri.toString() + " not support.";
        }

        return "API: null uri.";
    }
}
