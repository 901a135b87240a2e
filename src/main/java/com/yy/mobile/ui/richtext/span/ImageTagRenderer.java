/*
 * Turns image tags in a message into image spans. apply finds each tag through
 * RichTextBase.findTags and picks a span from the tag body: a remote link is read from its cache
 * file or else downloaded, with ImageLoadCallback, ImageLoadErrorCallback and
 * ImageProgressCallback later changing spans on the same Spannable. Any other body is loaded as a
 * local image and shown plain or faded according to its state value. Images and the placeholder
 * are looked up in the ImageLoader cache first, and only on a miss are they decoded, scaled by
 * createScaledDrawable and stored there.
 */
package com.yy.mobile.ui.richtext.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.ImageProcessUtils;
import com.yy.mobile.util.ScreenUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageTagRenderer extends RichTextBase {
    /**
     * Matches the opening tag, one or more characters other than square brackets, then the closing
     * tag, so a body containing brackets never matches.
     */
    protected static final Pattern tagPattern = compileTagPattern("[dyimg]",
            "[/dyimg]");

    public static String wrapTag(String content) {
        return new StringBuilder().append("[dyimg]").append(content).append("[/dyimg]").toString();
    }

    public static String wrapTagWithState(String content, int state) {
        // Builds the body form that parseTag splits: content "a.png" with state 40 gives
        // "[dyimg]a.png;state=40[/dyimg]".
        return new StringBuilder().append("[dyimg]").append(content).append(String.format(";state=%d", Integer.valueOf(state))).append("[/dyimg]").toString();
    }

    public static boolean containsTag(String text) {
        return tagPattern.matcher(text).find();
    }

    public static Matcher matchTags(String text) {
        return tagPattern.matcher(text);
    }

    @Override
    public void apply(Context context, Spannable spannable) {
        String msg = spannable.toString();
        List<TagMatch> tags = findTags(msg, tagPattern.matcher(msg), "[dyimg]", "[/dyimg]");
        for (TagMatch info : tags) {
            Logger2.info("spandev", "info.content = " + info.content);
            boolean isUrl = false;
            String content2 = info.content;
            if (!TextUtils.isEmpty(content2)) {
                isUrl = Pattern.matches("^\\(?(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]$", content2);
            }
            ImageDrawableSpan span;
            if (isUrl) {
                // The download target is the cache path derived from the URL, so a later apply can
                // load the image from that path.
                String f = BitmapUtils.getCachePath(info.content);
                Logger2.info("spandev", "path = " + f);
                Drawable d = loadDrawable(f);
                if (d == null) {
                    // The placeholder is cached under its resource id as a string key and is
                    // decoded and scaled only on a cache miss.
                    BitmapDrawable placeHolder = ImageLoader.getInstance().get(String.valueOf(R.drawable.live_aduio_channel_image_placeholder));
                    if(placeHolder == null){
                        Context ctx = AppContext.getInstance().getAppContext();
                        ImageConfig cfg = ImageConfig.defaultConfig();
                        placeHolder = createScaledDrawable(ctx, BitmapFactory.decodeResource(ctx.getResources(), R.drawable.live_aduio_channel_image_placeholder));
                        ImageLoader.getInstance().put(String.valueOf(R.drawable.live_aduio_channel_image_placeholder), placeHolder);
                    }
                    // The span starts at 0% and ImageProgressCallback replaces it as data arrives;
                    // all three download callbacks act on this same Spannable.
                    span = new LoadingSpan(this, placeHolder, "0%");
                    HttpRequestManager.getInstance().download(info.content, f, new ImageLoadCallback(this, f, spannable, info, context), new ImageLoadErrorCallback(this), new ImageProgressCallback(this, spannable, info, placeHolder));
                } else {
                    span = new ImageDrawableSpan(this, d);
                    // Here the click span opens the tag's URL itself, while after a download
                    // ImageLoadCallback uses the response text.
                    spannable.setSpan(new LinkClickSpan(this, context, info.content), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                Drawable d = loadDrawable(info.content);
                if(d == null) {
                    Logger2.warn("spandev", "drawable is null");
                    // An unloadable local image leaves the tag text as it is.
                    continue;
                }
                Logger2.info("spandev", "info.progress = " + info.progress);
                // -1 marks a finished, clickable image; any other value, including the default 101
                // from parseTag, gives a faded image labelled with that number and a percent sign.
                if(info.progress == -1){
                    span = new ImageDrawableSpan(this, d);
                    spannable.setSpan(new TagClickSpan(this, info),info.start,info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span = new FadedLabelSpan(this, d, info.progress +"%");
                }

            }
            spannable.setSpan(span, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static Drawable loadDrawable(String path) {
        BitmapDrawable d = ImageLoader.getInstance().get(path);
        // On a miss the file is decoded with the default config and scaled; if it can't be
        // decoded, createScaledDrawable yields null and null is returned.
        if(d == null){
            Context ctx = AppContext.getInstance().getAppContext();
            ImageConfig cfg = ImageConfig.defaultConfig();
            d = createScaledDrawable(ctx, BitmapCache.load(path,cfg));
            ImageLoader.getInstance().put(path, d);
        }
        return d;
    }

    public static String replaceTags(String text, String replacement) {
        StringBuffer buf = new StringBuffer();
        buf.append(escapeTag("[dyimg]"));
        buf.append("[^\\[\\]]+");
        buf.append(escapeTag("[/dyimg]"));
        // Uses the same regex as tagPattern; the replacement goes through String.replaceAll, so a
        // $ or backslash in it acts as a group reference or escape.
        return text.replaceAll(buf.toString(), replacement);
    }

    // Very wide or very tall bitmaps are center-cropped, then scaled to a third of the screen width.
    private static BitmapDrawable createScaledDrawable(Context context,Bitmap sourceBitmap){
        BitmapDrawable destDrawable = null;
        if(sourceBitmap == null){
            Logger2.error(ImageProcessUtils.class, "bitmap is null");
        } else {
            Bitmap bitmap = sourceBitmap;
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            // A third of the screen width with a 3:4 height by default: a 1080-pixel-wide screen
            // gives 360 by 480.
            float sw = (float)ScreenUtils.getScreenSize(context).x / 3.0F;
            float sh = sw * 1.3333334F;
            Rect r = new Rect();
            // Wider than 2:1: a 4:3 window is cut from the middle, so 1000 by 400 crops x
            // 233..766, and the target becomes 360 by 270.
            if(w > 2 * h){
                r.top = 0;
                r.bottom =h;
                r.right = (int)((float)h * 1.3333334F);
                r.left = (w - r.right)/2;
                r.right += r.left;
                bitmap = ImageProcessUtils.crop(bitmap,r);
                sh = 0.75F * sw;
            } else if(h > 2 * w){
                r.left =0;
                r.right = w;
                r.bottom = (int)((float)w * 1.3333334F);
                r.top = (h - r.bottom)/2;
                r.bottom += r.top;
                bitmap = ImageProcessUtils.crop(bitmap,r);
            }
            bitmap = ImageProcessUtils.scale(bitmap,(int)sw,(int)sh);
            destDrawable = new BitmapDrawable(context.getResources(), bitmap);
            int width = destDrawable.getIntrinsicWidth();
            int height = destDrawable.getIntrinsicHeight();
            Logger2.info("spandev", "width = " + width + "; height = " + height);
            // Bounds are set to the intrinsic size, clamped at zero; the spans use this rectangle
            // for placement and for centring labels.
            destDrawable.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height: 0);
        }
        return destDrawable;
    }
}
