/*
 * Back-button handler for the pay confirmation view: a click finishes the activity the view was
 * built for.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class PayConfirmBackListener implements View.OnClickListener 
{
    final PayConfirmView view;
    PayConfirmBackListener(PayConfirmView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
	view.activity.finish();
    }
}
