package com.garvato.core.media;

import com.garvato.core.ICoreClient;
import com.garvato.core.channel.MicSpeaker;

import java.util.LinkedList;

/**
 * 语音/视频连接通知
 */
public interface IMediaClient extends ICoreClient {

    public void onVideoChanged();// 视频流状态通知

    /**
     * The media core passes appId as hasVideo, subSid as uid, and hasVideo() as multiView.
     */
    public void onVideoFirstHasVideo(final int hasVideo, final int uid, final boolean multiView);

    void onQueneMicSpeakerList(LinkedList<MicSpeaker> speakerList);// 麦序变更后通知
}
