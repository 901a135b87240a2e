/*
 * Video view that also stores a VideoStreamInfo and a video state. Both are plain fields, written
 * and read only through the accessors.
 */
package com.garvato.core.media;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.media.call.VideoStreamInfo;
import com.duowan.mobile.mediaproxy.YVideoView;

public class YYVideoView extends YVideoView
{
  private VideoStreamInfo streamInfo;
  /**
   * Stays Video_NULL, and streamInfo stays null, until the setters are called.
   */
  private YYVideoView$VideoState videoState = YYVideoView$VideoState.Video_NULL;

  public YYVideoView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public final VideoStreamInfo getStreamInfo()
  {
    return this.streamInfo;
  }

  public final YYVideoView$VideoState getVideoState()
  {
    return this.videoState;
  }

  public final void setStreamInfo(VideoStreamInfo streamInfo)
  {
    this.streamInfo = streamInfo;
  }

  public final void setVideoState(YYVideoView$VideoState videoState)
  {
    this.videoState = videoState;
  }
}
