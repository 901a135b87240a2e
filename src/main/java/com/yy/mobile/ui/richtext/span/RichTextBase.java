/*
 * Shared tag matching for the renderers: compileTagPattern builds a tag regex with a bracket-free
 * body, and findTags runs a matcher over a message and parses each tag's body into a TagMatch with
 * its content and state value.
 */
package com.yy.mobile.ui.richtext.span;

import android.util.Pair;

import com.yy.mobile.span.SpanApplier;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RichTextBase extends SpanApplier {
    /**
     * Same URL shape as the check in ImageTagRenderer.apply, but case-insensitive and unanchored,
     * so it can find links inside longer text.
     */
    public static final Pattern urlPattern = Pattern.compile(
            "\\(?(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]", Pattern.CASE_INSENSITIVE);

    protected static Pattern compileTagPattern(String openTag, String closeTag) {
        StringBuffer buf = new StringBuffer();
        buf.append(escapeTag(openTag));
        // For example, [dyimg] and [/dyimg] give the regex \[dyimg\][^\[\]]+\[/dyimg\].
        buf.append("[^\\[\\]]+");
        buf.append(escapeTag(closeTag));
        return Pattern.compile(buf.toString());
    }

    protected static String escapeTag(String tag) {
        return tag.replace("[", "\\[").replace("]", "\\]");
    }

    // The tag body is "content" or "content;state=<progress>"; progress is 101 when no state is given.
    private static Pair<String, Integer> parseTag(String s, int start, int end, String openTag, String closeTag) {
        // Strips the tags by their lengths, which relies on the match starting with openTag and
        // ending with closeTag.
        s = s.substring(start + openTag.length(), end - closeTag.length());
        // "a.png;state=40" splits into "a.png" and "40", giving state 40; a non-numeric state
        // falls back to 101.
        String[] spl = s.split(";state=");
        int len = spl.length;
        for(int i = 0; i < len; i ++){
            Logger2.info("spandev", "str = " + spl[i]);
        }
        int status = 101;
        if(spl.length > 1){
            try {
                status = Integer.parseInt(spl[1]);
            } catch (NumberFormatException e) {
                status = 101;
            }
        }
        return new Pair<String, Integer>(spl[0], status);
    }

    protected static List<TagMatch> findTags(String message, Matcher matcher, String openTag, String closeTag) {
        List<TagMatch> infos = new ArrayList<TagMatch>();
        while (matcher.find()) {
            Logger2.info("spandev", "message = " + message + "; start = " + matcher.start() + "; end = " + matcher.end());
            Pair<String, Integer> pair = parseTag(message, matcher.start(), matcher.end(), openTag, closeTag);
            // start and end cover the whole tag with its brackets, end exclusive, so spans set
            // over them cover the tag text entirely.
            TagMatch info = new TagMatch(matcher.start(), matcher.end(), pair.first, ((Integer)pair.second).intValue());
            infos.add(info);
        }
        return infos;
    }
}
