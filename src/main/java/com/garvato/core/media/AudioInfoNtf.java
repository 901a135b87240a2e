package com.garvato.core.media;

/**
 * Payload of MediaCallback.Media_AudioInfo: the user heard on the mic started (speaking) or
 * stopped speaking.
 */
public class AudioInfoNtf {
    public int uid;
    public boolean speaking;
}
