/*
 * Contract of the media core. It manages the mic speaker list, binds video views, and controls
 * video playback by start, stop, pause and resume. It also exposes the current MediaState and
 * whether video is present.
 */
package com.garvato.core.media;

import com.garvato.core.CoreComponent;
import com.garvato.core.channel.MicSpeaker;

import java.util.LinkedList;

public interface IMediaCore extends CoreComponent
{
  public abstract void addSpeaker(MicSpeaker speaker);

  public abstract void bindVideoViews(YYVideoView... videoViews);

  public abstract Boolean hasVideo();

  public abstract LinkedList<MicSpeaker> getMicSpeakers();

  public abstract MediaState getState();

  public abstract void pauseVideo();

  public abstract void release();

  public abstract void removeSpeaker(MicSpeaker speaker);

  public abstract void resumeVideo();

  public abstract void startVideo();

  public abstract void stopVideo();
}
