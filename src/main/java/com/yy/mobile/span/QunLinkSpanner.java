package com.yy.mobile.span;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QunLinkSpanner extends BaseNinePatchSpan {

    private final static Pattern qunLinkPattern = Pattern
            .compile("(yy://qun-\\[gaid=([0-9]{2,})&action=add])");

    private final static Pattern digitPattern = Pattern.compile("[0-9]+");

    /**
     * parse the qun links to their positions and group ids.
     */
    private static List<QunLink> findQunLinks(String text) {
        List<QunLink> result = new ArrayList<QunLink>();
        Matcher m = qunLinkPattern.matcher(text);
        while (m.find()) {
            String qunStr = text.substring(m.start(), m.end());
            Matcher ma = digitPattern.matcher(qunStr);
            try {
                if (ma.find()) {
                    result.add(new QunLink(m.start(), m.end(), Long.parseLong(qunStr
                            .substring(ma.start(), ma.end()))));
                }
            } catch (NumberFormatException e) {
                Logger2.errorFormat("devuser", "parse Channel sid or subSid error :%s", e);
            }
        }
        return result;
    }

    @Override
    public final void apply(Context context, Spannable target) {
        if (parseQunLinks(target)) {
            if (drawable == null) {
                drawable = this.loadDrawable(context);
            }
            List<QunLink> tempQunLinks = findQunLinks(target.toString());
            for (QunLink qunLink : tempQunLinks) {
                applySpans(CollectionUtils.asList(new Object[] {
                        new ImageTextSpan(this, drawable, "Y群" + String.valueOf(qunLink.groupId)),
                        new QunJoinClickSpan(this, qunLink.groupId) }), target, qunLink.start, qunLink.end);
            }
        }
    }

    /**
     * Whether string contains link url.
     */
    public static boolean parseQunLinks(CharSequence text) {
        // find matches anywhere in the text, not only the whole text.
        return qunLinkPattern.matcher(text).find();
    }

    /**
     * Replaces every qun link in the text with the given replacement and trims the result.
     */
    public static String replaceQunLinks(String text, String replace) {
        return qunLinkPattern.matcher(text).replaceAll(replace).trim();
    }

}
