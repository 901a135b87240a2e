/*
 * Link span for message dialogs that routes a tapped URL by its prefix. A "channel:" link opens a
 * channel through Navigator, and an http or https link goes to an ACTION_VIEW chooser. A URL with
 * any other prefix does nothing on tap.
 */
package com.yy.mobile.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

public final class UrlClickableSpan extends ClickableSpan {
    private Context context;
    private String url;

    UrlClickableSpan(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        if (this.url.startsWith("channel:")) {
            long chanelId;
            try {
                // substring(8) drops the eight characters of "channel:". So "channel:123" gives
                // 123, while "channel:abc" or a bare "channel:" fails to parse and falls back to
                // 0, which is still passed on.
                chanelId = Long.valueOf(this.url.substring(8)).longValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                chanelId = 0;
            }
            // The same id fills both channel arguments, together with a fixed string argument.
            Navigator.toChannel(this.context, chanelId, chanelId, "90000");
        }
        if (this.url.startsWith("http://") || this.url.startsWith("https://")) {
            Context context = this.context;
            String url = this.url;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(Intent.createChooser(intent, null));
        }
    }
}
