package com.garvato.standin.media;

import com.duowan.mobile.mediaproxy.ChannelSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the media library's channel session ("medialibrary",
 * com.duowan.mobile.mediaproxy.ChannelSession), as a Robolectric shadow: a plain device, no sound.
 *
 * Its calls succeed (the others keep the default 0, which is success), a prepared session reports
 * its audio link connected, and the mic and voice keep the state they were set to.
 */
@Implements(ChannelSession.class)
public class ShadowChannelSession {

    private static long lastHandle;

    @RealObject
    private ChannelSession session;

    private boolean micOpened;
    private boolean voiceEnabled = true;

    @Implementation
    protected long Create() {
        synchronized (ShadowChannelSession.class) {
            return ++lastHandle;
        }
    }

    @Implementation
    protected int Prepare(long context, int uid, int topSid, int subSid, byte[] cookie, int appId, int[] sessionIds) {
        session.handleAudioLinkConnected();
        return 0;
    }

    @Implementation
    protected int UnPrepare(long context) {
        micOpened = false;
        return 0;
    }

    @Implementation
    protected int OpenMic(long context) {
        micOpened = true;
        return 0;
    }

    @Implementation
    protected int CloseMic(long context) {
        micOpened = false;
        return 0;
    }

    @Implementation
    protected boolean IsMicOpened(long context) {
        return micOpened;
    }

    @Implementation
    protected int SwitchVoice(long context, boolean enabled) {
        voiceEnabled = enabled;
        return 0;
    }

    @Implementation
    protected boolean IsVoiceEnabled(long context) {
        return voiceEnabled;
    }
}
