package com.yy.mobile.http;

import android.content.Intent;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends RequestError {
    /**
     * An intent for the client to launch in order to fix the authentication error.
     */
    private Intent mResolutionIntent;

    /**
     * Only this constructor sets the intent, so only it changes getMessage().
     */
    public AuthFailureError(Intent intent) {
        mResolutionIntent = intent;
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError() {
        super();
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    /**
     * Returns an intent that will be launched into by the client to fix the error.
     */
    public Intent getResolutionIntent() {
        return mResolutionIntent;
    }

    @Override
    public String getMessage() {
        // A message for re-entering credentials takes precedence over any stored message.
        if (mResolutionIntent != null) {
            return "User needs to (re)enter credentials.";
        } else {
            return super.getMessage();
        }
    }
}
