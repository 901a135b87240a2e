/*
 * On the media thread, closes the microphone and reports message 203: state 2 when closing
 * succeeded, 1 when it failed.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

final class MicCloseTask
implements Runnable
{
MicCloseTask(MediaCall mediaCallImpl)
{
 this.call = mediaCallImpl;
}

@Override
public final void run() {
 boolean result = this.call.channelSession.closeMicphone();
 DebugLog.debug(this, "closeMicphone result %b", Boolean.valueOf(result));
 int state = result ? 2 : 1;
 MicStateInfo info = new MicStateInfo(state);
 this.call.sendMessage(203, info);
}

final MediaCall call;
}
