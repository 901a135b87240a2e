package com.yy.udbsdk;

import android.app.Activity;

/**
 * Stands in for the sign-in service's login screen, which can't be had here. It is a plain
 * activity that shows nothing.
 */
public class Login_Activity extends Activity {
}
