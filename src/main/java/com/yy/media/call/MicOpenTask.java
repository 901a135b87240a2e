/*
 * On the media thread, opens the microphone and reports message 203: state 1 when opening
 * succeeded, 2 when it failed, so 1 means open.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

final class MicOpenTask
implements Runnable
{
MicOpenTask(MediaCall mediaCallImpl)
{
  this.call = mediaCallImpl;
}

@Override
public final void run()
{
  int state = 1;
  boolean result = this.call.channelSession.openMicphone();
  DebugLog.debug(this, "openMicphone result %b", Boolean.valueOf(result));
  if (!result)
  {
    state = 2;
  }
  
  MicStateInfo info = new MicStateInfo(state);
  this.call.sendMessage(203, info);
}

final MediaCall call;
}
