/*
 * Updates a downloading tag's overlay on each progress report, replacing its faded spans with a
 * new loading span labelled with the percent done.
 */
package com.yy.mobile.ui.richtext.span;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.util.log.Logger2;

final class ImageProgressCallback implements RequestCallback {
    final TagMatch info;
    final Spannable spannable;
    final android.graphics.drawable.Drawable placeHolder;

    final ImageTagRenderer outer;

    ImageProgressCallback(ImageTagRenderer outer, Spannable spannable, TagMatch info, Drawable placeHolder){
        this.outer = outer;
        this.spannable = spannable;
        this.info = info;
        this.placeHolder = placeHolder;
    }

    @Override
    public void onProgress(ProgressInfo progress) {
        Logger2.info("spandev", "info = " + progress);
        // Whole percent done: a progress of 512 out of 2048 gives 51200 / 2048 = 25.
        int p = (int)(progress.getProgress() * 100L / progress.getTotal());
        // getSpans also returns LoadingSpan instances, since they extend FadedLabelSpan, so the
        // previous label is removed before the new one is added.
        FadedLabelSpan[] spans = (FadedLabelSpan[])spannable.getSpans(info.start, info.end, FadedLabelSpan.class);
        Logger2.info("spandev", "spans size = " + spans.length);
        for(FadedLabelSpan span : spans){
            spannable.removeSpan(span);
        }
        // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(new LoadingSpan(outer, placeHolder, (new StringBuilder().append(p).append("%").toString())), info.start, info.end, 33);
    }
}
