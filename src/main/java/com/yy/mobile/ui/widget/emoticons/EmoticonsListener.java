package com.yy.mobile.ui.widget.emoticons;

/**
 * The owner of an emoticon panel in a chat; like EmoticonsCallback, it is called for nothing.
 */
public interface EmoticonsListener extends EmoticonsCallback {
}
