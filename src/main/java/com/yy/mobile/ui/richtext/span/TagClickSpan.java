/*
 * Reports a tap on a finished local image to the renderer's listener, passing that tag's TagMatch;
 * with no listener set, the tap is only logged.
 */
package com.yy.mobile.ui.richtext.span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class TagClickSpan extends ClickableSpan {
    private com.yy.mobile.ui.richtext.span.TagMatch info;
    final ImageTagRenderer outer;

    public TagClickSpan(ImageTagRenderer outer, TagMatch info){
        super();
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        Logger2.info("spandev", "onClick: mOnSpanClickListener = " + String.valueOf(outer.listener));
        if(outer.listener != null) {
            outer.listener.onSpanClick(info);
        }
    }
}
