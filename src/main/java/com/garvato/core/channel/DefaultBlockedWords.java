/*
 * Seed list for ChannelMessageFilter's blocked words. Its one entry rejects any text that contains
 * an XML declaration opening.
 */
package com.garvato.core.channel;

import java.util.ArrayList;

final class DefaultBlockedWords extends ArrayList<String> {
    DefaultBlockedWords() {
        super.add("<?xml");
    }
}
