/*
 * Applies media SDK events, delivered as Messages, to the owning media core's state. Video stream
 * notifications (what 102) add or drop entries in videoLinks and set entries in videoStates, keyed
 * by the upper 32 bits of the stream id. They then refresh the bound views, update the state flag
 * and notify IMediaClient listeners. Message 105 sets the has-video flag, and 202 speaking events
 * add or silence mic speakers. All handlers read and write the owner's fields directly.
 */
package com.garvato.core.media;

import android.os.Message;

import com.yy.media.call.MicStateInfo;
import com.yy.media.call.UserSpeakEvent;
import com.yy.media.call.VideoHasVideoInfo;
import com.yy.media.call.VideoStreamInfo;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.MicSpeaker;
import com.garvato.core.stats.VideoSampling;
import com.garvato.core.stats.VoiceSampling;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.Logger;

import java.util.Iterator;

class MediaStreamEventHandler extends SdkEventHandler
{
  final MediaCoreImpl owner;

  MediaStreamEventHandler(MediaCoreImpl mediaCore)
  {
    this.owner = mediaCore;
  }

  /**
   * Linear scan of videoLinks by stream id, used to ignore a repeated arrival of the same stream.
   */
  private boolean isStreamExists(Long streamId)
  {
    Iterator iterator = this.owner.videoLinks.iterator();
    while (iterator.hasNext())
    {
      VideoStreamInfo streamInfo = (VideoStreamInfo)iterator.next();
      if (streamInfo.streamId == streamId.longValue())
        return true;
    }
    return false;
  }

  /**
   * Builds the speaker from cached user info when present, else with a blank nickname and icon. In
   * both cases it asks the user core for full details of the uid.
   */
  private synchronized void onVoiceStarted(int uid, int state)
  {
    UserInfo userInfo = CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
    if (userInfo != null)
    {
      MicSpeaker knownSpeaker = new MicSpeaker((int)userInfo.userId, userInfo.nickName, userInfo.iconUrl_100_100);
      this.owner.addSpeaker(knownSpeaker);
      Logger2.info("tester ", "UserInfo-> userInfo.userId = " + userInfo.userId + " userInfo.nickName = " + userInfo.nickName);
    }
    else
    {
      MicSpeaker unknownSpeaker = new MicSpeaker(uid, "", "");
      this.owner.addSpeaker(unknownSpeaker);
    }
    // Every voice start, known user or not, is recorded as a successful voice sample.
    StatisticReporter.getInstance().get(VoiceSampling.class).recordResult(true, 0);
    CoreManager2.getUserCore().requestDetailUserInfo(uid, false);
    Logger.info("MediaCore", "[MediaCore Response] => [onVoiceStarted] uid = " + uid + " state " + state);
  }

  private void removeStream(long streamId)
  {
    // Removes only the first matching link; the break also ends the loop right after the list
    // shifts.
    for (int i = 0; i < this.owner.videoLinks.size(); i++)
    {
      if (((VideoStreamInfo)this.owner.videoLinks.get(i)).streamId == streamId)
      {
        Logger.info("MediaCore", "remove steam by id : " + streamId);
        this.owner.videoLinks.remove(i);
        break;
      }
    }
  }

  @Override
  public void handleMessage(Message message)
  {
    Logger.info("MediaCore", "mUIHandler handleMessage is called,what:" + message.what);
    switch (message.what)
    {
    // Stream info notification; streamInfo.state selects arrival (1), start (2) or stop (3), and
    // other values are ignored.
    case 102:
    {
      VideoStreamInfo streamInfo = (VideoStreamInfo)message.obj;
      Logger.info("MediaCore", "[MediaCore Response] => [onVideoStreamInfoNotify] streamInfo.state = " + streamInfo.state + "streamInfo: " + streamInfo);
      switch (streamInfo.state)
      {
      case 1:
        if (this.owner.mediaState != MediaState.Stop_Video)
        {
          Logger.info("MediaCore", "[MediaCore Response] => [onVideoStreamArrive] streamInfo streamId : " + streamInfo.streamId + ", userGroupId : " + streamInfo.groupId);
          long userGroupId = streamInfo.groupId;
          long streamId = streamInfo.streamId;
          if (isStreamExists(Long.valueOf(streamId)))
          {
            Logger.info("MediaCore", "streamId " + streamId + " exist");
          }
          else
          {
            this.owner.videoLinks.add(streamInfo);
            // The key is the upper 32 bits of the stream id; for example, 0x0000000500000007 >> 32
            // gives 5. A key already present keeps its state, so a later arrival does not turn
            // Video_Start back into Video_Loading.
            if (!this.owner.videoStates.containsKey((int) (streamId >> 32)))
              this.owner.videoStates.put((int) (streamId >> 32), YYVideoView$VideoState.Video_Loading);
            if (this.owner.mediaState != MediaState.Stop_Video)
              this.owner.proto.onTimeUpdate(userGroupId, streamId);
            this.owner.refreshVideoViews();
            if (this.owner.videoLinks.size() > 0)
              this.owner.state = 1;
            else
              this.owner.state = 0;
            // videoStopped is rechecked after each change, so stopVideo runs again once views are
            // refreshed.
            if (this.owner.videoStopped) this.owner.stopVideo();
            CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
          }
        }
        return;
      case 2:
        if (this.owner.mediaState != MediaState.Stop_Video)
        {
          Logger.info("MediaCore", new StringBuilder("[MediaCore Response] => [onVideoStart] streams.size: ").append(this.owner.videoLinks != null ? Integer.valueOf(this.owner.videoLinks.size()) : "").toString());
          // Marks the stream's key as started, even without a prior arrival, and records a
          // successful video sample.
          this.owner.videoStates.put((int) (streamInfo.streamId >> 32), YYVideoView$VideoState.Video_Start);
          this.owner.refreshVideoViews();
          this.owner.state = 1;
          if (this.owner.videoStopped) this.owner.stopVideo();
          CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
          StatisticReporter.getInstance().get(VideoSampling.class).recordResult(true, 0);
        }
        return;
      // Stream stopped. If videoStopped is set, the link is kept and state stays 1 so it can be
      // resumed; otherwise the link is dropped and state becomes 0 once no links remain.
      case 3:
        Logger.info("MediaCore", new StringBuilder("[MediaCore Response] => [onVideoStop] streams.size: ").append(this.owner.videoLinks != null ? Integer.valueOf(this.owner.videoLinks.size()) : "").toString());
        // The videoStates entry is removed before the branch below, so even a link that is kept
        // loses its view state.
        this.owner.videoStates.remove(Integer.valueOf((int) (streamInfo.streamId >> 32)));
        this.owner.refreshVideoViews();
        if (this.owner.videoStopped)
        {
          this.owner.state = 1;
        }
        else
        {
          removeStream(streamInfo.streamId);
          this.owner.state = this.owner.videoLinks.size() > 0 ? 1 : 0;
        }
        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        return;
      default:
        return;
      }
    }
    case 103:
    {
      Object obj = message.obj;
      break;
    }
    case 104:
    {
      Object obj = message.obj;
      break;
    }
    case 105:
    {
      VideoHasVideoInfo hasVideoInfo = (VideoHasVideoInfo)message.obj;
      // state takes the SDK's hasVideo value directly; anything but 1 flushes the pending video
      // sampling report.
      this.owner.state = hasVideoInfo.hasVideo;
      CoreManager2.invokeClient(IMediaClient.class, "onVideoFirstHasVideo", Integer.valueOf(hasVideoInfo.appId), Integer.valueOf(hasVideoInfo.subSid), this.owner.hasVideo());
      if (this.owner.state != 1)
        StatisticReporter.getInstance().get(VideoSampling.class).flushReport();
      if (this.owner.videoStopped) this.owner.stopVideo();
      Logger.info("MediaCore", "[ onHasVideo ] =>  [appid] " + hasVideoInfo.appId + " subsid  = " + hasVideoInfo.subSid + " hasVideo " + this.owner.state);
      break;
    }
    case 202:
    {
      UserSpeakEvent speakEvent = (UserSpeakEvent)message.obj;
      // A null event is skipped, including the trailing log.
      if (speakEvent != null)
      {
        switch (speakEvent.state)
        {
        case 1:
          // State 1 means the user started speaking; state 2 builds a speaker from the uid alone
          // and passes it to onSpeakerSilent.
          onVoiceStarted(speakEvent.uid, speakEvent.state);
          break;
        case 2:
        {
          int uid = speakEvent.uid;
          int state = speakEvent.state;
          MicSpeaker silentSpeaker = new MicSpeaker(uid, "", "");
          this.owner.onSpeakerSilent(silentSpeaker);
          Logger.info("MediaCore", "[MediaCore Response] => [onVoiceStoped] uid = " + uid + " state " + state);
          break;
        }
        default:
          break;
        }
        Logger.info("MediaCore", "[MediaCore Response] => [onAudioSpeakerInfoNotity] uid = " + speakEvent.uid + " state " + speakEvent.state);
      }
      break;
    }
    // Mic state (203) and volume (204) events are only logged, at debug level.
    case 203:
      Logger.debug("tester", "onMicStateInfoNotify micStateInfo = " + ((MicStateInfo)message.obj).micState);
      break;
    case 204:
      // message.obj must print as a decimal integer, otherwise Integer.valueOf throws
      // NumberFormatException.
      Logger.debug("tester", "onAudioStreamVolume volume = " + Integer.valueOf(String.valueOf(message.obj)));
      break;
    default:
      break;
    }
  }
}
