/*
 * Plain holder for one chat message, with its type, sender name, text and timestamp and no
 * validation.
 */
package com.garvato.core.channel;

public class ChannelMessage {
    public int type;
    public String senderName;
    public String text;
    public long timestamp;
}
