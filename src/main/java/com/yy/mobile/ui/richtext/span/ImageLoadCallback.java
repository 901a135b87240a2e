/*
 * Finishes a tag's image once its download succeeds: it loads the file the download wrote and puts
 * a plain image span and a click span over the tag's range.
 */
package com.yy.mobile.ui.richtext.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class ImageLoadCallback implements ResponseListener {
    final String path;
    final Spannable spannable;
    final TagMatch info;
    final Context context;
    final ImageTagRenderer outer;

    ImageLoadCallback(ImageTagRenderer outer, String path, android.text.Spannable spannable, TagMatch info, Context context){
        this.outer = outer;
        this.path = path;
        this.spannable = spannable;
        this.info = info;
        this.context = context;
    }

    @Override
    public void onResponse(Object respone) {
        // The response is cast to String and becomes the link the click span opens.
        String resp = (String)respone;
        Logger2.info("spandev", "respone = " + resp);
        Drawable d = ImageTagRenderer.loadDrawable(path);
        // When the file can't be turned into a drawable only a warning is logged, and whatever
        // span was set before stays.
        if(d == null) {
            Logger2.warn("spandev", "Drawable d is null");
        } else {
            Logger2.info("spandev", "d = " + d);
            ImageDrawableSpan span = new ImageDrawableSpan(outer, d);
            spannable.setSpan(span, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LinkClickSpan link = new LinkClickSpan(outer, context, resp);
            spannable.setSpan( link, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
