/*
 * Opens the photo display for a stored URL when its range is tapped; the URL is the tag body or
 * the download response text, depending on which path created the span.
 */
package com.yy.mobile.ui.richtext.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class LinkClickSpan extends ClickableSpan {
    private String url;
    private Context context;
    final ImageTagRenderer outer;

    public LinkClickSpan(ImageTagRenderer outer, Context context, String url) {
        super();
        this.outer = outer;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Navigator.toPhotoDisplay(context, url);
    }
}
