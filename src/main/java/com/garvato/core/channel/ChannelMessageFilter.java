/*
 * Decides whether a public-screen chat message may be shown, through a singleton over static
 * filter state. isMessageAllowed rejects blank text, then lets span or group-link text and the
 * logged-in user's own messages through. After that it rejects, in order, blocked words, URLs
 * outside the allowed hosts, email addresses, mobile-number patterns and text over 50 characters.
 */
package com.garvato.core.channel;

import com.yy.mobile.span.QunLinkSpanner;
import com.yy.mobile.span.TextHelper;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*公屏消息经过屏蔽校验*/
public final class ChannelMessageFilter {

    private static List<String> blockedWords;
    private static Map<Long, AtomicInteger> accessCounts;
    private static Map<Long, String> userNames;
    private static ChannelMessageFilter instance = new ChannelMessageFilter();

    static
    {
        blockedWords = new DefaultBlockedWords();
        accessCounts = new HashMap<>();
        userNames = new HashMap<>();
    }

    private ChannelMessageFilter() {

    }

    public static ChannelMessageFilter getInstance() {
        return instance;
    }

    public final boolean isMessageAllowed(Long userId, String message) {
        // Null, empty or whitespace-only text returns false before any other check.
        if (!CollectionUtils.isEmpty( message ) && !CollectionUtils.isEmpty( message.trim() )) {
            // Text that matches a span or contains group links returns true at once, skipping
            // every content check below.
            if (!TextHelper.matchesSpan( message ) && !QunLinkSpanner.parseQunLinks( message )) {
                // From here, messages by the cached logged-in user pass. userId is unboxed only
                // when a cached user exists.
                if (CoreManager2.getUserCore().getCacheLoginUserInfo() != null &&
                        CoreManager2.getUserCore().getCacheLoginUserInfo().userId == userId.longValue()) {
                    return true;
                }
                Iterator<String> keywordIter = blockedWords.iterator();
                while (keywordIter.hasNext()) {
                    // This is a plain substring match, so a blocked word inside a longer word also
                    // rejects the message.
                    if (message.contains( keywordIter.next() )) {
                        return false;
                    }
                }
                if (containsForbiddenUrl(message)) {
                    Logger2.info(this, " url not allow, uid=%s,msg=%s", userId, message);
                    return false;
                }
                if (Pattern.compile("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+").matcher(message).find()) {
                    Logger2.info(this, " email not allow, uid=%s,msg=%s", userId, message);
                    return false;
                }
                // Matches 11 digits anywhere in the text: a prefix of 13x, of 15x other than 154,
                // or of 180 or 185 to 189, followed by eight more digits.
                if (Pattern.compile("((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}").matcher(message).find()) {
                    Logger2.info(this, " mobile not allow, uid=%s,msg=%s", userId, message);
                    return false;
                }
                // The length check runs last, so a long message that also holds a URL, email or
                // number is rejected and logged under that earlier reason.
                if (message.length() > 50) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true as soon as one URL-like match lacks both allowed host substrings, and false
     * when every match contains one of them or nothing matches. A scheme is optional, so a bare
     * word.word token already counts as a URL.
     */
    public static boolean containsForbiddenUrl(String message) {
        Matcher matcher = Pattern.compile(
                "(((http)|(https))://)?([\\w-]+\\.)+[a-zA-Z-]+(\\[\\w-.\\?%&amp;=]*)?").matcher(message);
        while (matcher.find()) {
            if (matcher.group().indexOf("site.example") == -1
                    && matcher.group().indexOf("portal.example") == -1) {
                return true;
            }
        }
        return false;
    }
}
