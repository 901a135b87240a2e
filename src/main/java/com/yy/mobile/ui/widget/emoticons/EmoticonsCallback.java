package com.yy.mobile.ui.widget.emoticons;

/**
 * The owner of an emoticon panel. The panel puts the chosen emoticons straight into the input
 * field, so it calls nothing on its owner.
 */
public interface EmoticonsCallback {
}
