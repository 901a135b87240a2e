/*
 * Clickable span that reports clicks to the listener of the BaseNinePatchSpan that created it,
 * passing itself so the listener can tell which span was hit. With no listener set, clicks do
 * nothing.
 */
package com.yy.mobile.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableTextSpan extends ClickableSpan{
    final BaseNinePatchSpan owner;
    
    public ClickableTextSpan(BaseNinePatchSpan owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if(this.owner.listener !=null){
            this.owner.listener.onSpanClick(this);
        }
    }
}
