/*
 * Callback pair on a TextView; implementors supply both next and done.
 */
package com.yy.mobile.ui.utils;

import android.widget.TextView;

public abstract interface TextViewCallback
{
  public abstract void next(TextView textView);
  
  public abstract void done(TextView textView);
}
