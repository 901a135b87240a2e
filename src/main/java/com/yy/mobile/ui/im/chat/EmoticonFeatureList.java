/*
 * Rich-text feature list for the chat screen that holds the single EMOTICON feature.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.richtext.RichTextManager.Feature;

import java.util.ArrayList;

class EmoticonFeatureList extends ArrayList<Feature> {
	final ChatActivity chatActivity;

    EmoticonFeatureList(ChatActivity act) {
        chatActivity = act;
        add(Feature.EMOTICON);
    }
}
