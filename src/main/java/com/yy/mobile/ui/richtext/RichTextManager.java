package com.yy.mobile.ui.richtext;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.span.QunLinkSpanner;
import com.yy.mobile.span.SpanApplier;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.span.TextHelper;
import com.yy.mobile.ui.richtext.span.EmoticonRenderer;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns chat text into rich text: each Feature has one shared applier that puts its spans over
 * the matching parts. Click listeners belong to the applier, so the screen that set one last gets
 * the clicks of that feature until it unregisters it.
 */
public final class RichTextManager {

    public enum Feature {
        /** Emoticon texts, drawn as pictures. */
        EMOTICON,
        /** Channel tickets, yy://channel-[sid=..&subsid=..]; clicks give a KeyedClickSpan. */
        CHANNELAIRTICKET,
        /** Group links, yy://qun-[gaid=..&action=add]; clicks give a QunJoinClickSpan. */
        GROUPTICKET,
        /** Image tags, [dyimg]..[/dyimg]; clicks on a local image give its TagMatch. */
        IMAGE
    }

    private static RichTextManager instance;

    private final Map<Feature, SpanApplier> appliers = new EnumMap<Feature, SpanApplier>(Feature.class);

    private RichTextManager() {
        appliers.put(Feature.EMOTICON, new EmoticonRenderer());
        appliers.put(Feature.CHANNELAIRTICKET, new TextHelper());
        appliers.put(Feature.GROUPTICKET, new QunLinkSpanner());
        appliers.put(Feature.IMAGE, new ImageTagRenderer());
    }

    public static synchronized RichTextManager getInstance() {
        if (instance == null) {
            instance = new RichTextManager();
        }
        return instance;
    }

    /**
     * Applies the given features, in the order listed, to the text in place.
     */
    public void applyFeatures(Context context, Spannable text, List<Feature> features) {
        for (Feature feature : features) {
            appliers.get(feature).apply(context, text);
        }
    }

    /**
     * Applies every feature to the text in place.
     */
    public void parseEditable(Context context, Editable text) {
        for (SpanApplier applier : appliers.values()) {
            applier.apply(context, text);
        }
    }

    public Spannable getSpannable(Context context, CharSequence text, List<Feature> features) {
        Spannable spannable = new SpannableString(text);
        applyFeatures(context, spannable, features);
        return spannable;
    }

    public void setFeatureClickListener(Feature feature, SpanClickListener listener) {
        appliers.get(feature).setListener(listener);
    }

    /**
     * Sets the listener and returns the one it replaces, for unregisterListener.
     */
    public SpanClickListener registerListener(Feature feature, SpanClickListener listener) {
        SpanClickListener replaced = appliers.get(feature).listener;
        setFeatureClickListener(feature, listener);
        return replaced;
    }

    /**
     * Puts back the listener that the given one replaced, unless another was set after it.
     */
    public void unregisterListener(Feature feature, SpanClickListener listener, SpanClickListener replaced) {
        if (appliers.get(feature).listener == listener) {
            setFeatureClickListener(feature, replaced);
        }
    }
}
