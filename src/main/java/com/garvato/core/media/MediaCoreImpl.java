/*
 * Keeps the shared state of a media call: which video streams exist, which bound views show them,
 * whether video is stopped, and a capped queue of active mic speakers. SDK events arrive on the
 * handler, which updates videoLinks and videoStates and then calls refreshVideoViews to pair views
 * with streams by list position. Stop, pause, resume and destroy change the same fields and send a
 * per-stream call to proto. Audio notifications feed addSpeaker and onSpeakerSilent, which move
 * speakers between three lists and schedule a SpeakerCleanupTask on the same handler. Changes are
 * announced to IMediaClient listeners by callback method name.
 */
package com.garvato.core.media;

import android.annotation.SuppressLint;
import android.os.Message;

import com.yy.media.call.VideoStreamInfo;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.MicSpeaker;
import com.garvato.core.utils.Logger;
import com.bratevik.protocol.MediaCallback;
import com.bratevik.protocol.ProtoSdkFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * @desc :语音Core
 */
@SuppressLint("UseSparseArrays")
public class MediaCoreImpl extends BaseCore implements IMediaCore {

    /**
     * Upper bound on micSpeakers. addSpeaker evicts an entry to stay within it, and removeSpeaker
     * and the cleanup task refill from removedSpeakers only while the queue is below it.
     */
    static final int MAX_MIC_SPEAKER = 6;
    /**
     * Delay before the first cleanup run after a speaker goes silent; later runs are reposted by
     * the task itself every five seconds.
     */
    private static final long POLL_DELAY_MILLIS = 1 * 1000;

    /**
     * Views bound by bindVideoViews; refreshVideoViews pairs view i with entry i of videoLinks.
     */
    private List<YYVideoView> videoViews;
    /**
     * Display state per stream, keyed by the high 32 bits of a stream id, or by the uid sent with
     * a terminate event. refreshVideoViews only attaches a stream that has an entry here. Example:
     * streamId 0x0000000500000001 >> 32 gives key 5.
     */
    HashMap<Integer, YYVideoView$VideoState> videoStates;
    /**
     * Known streams in arrival order; the order decides which view shows which stream.
     */
    List<VideoStreamInfo> videoLinks;
    MediaCallback proto;
    /**
     * Set to 1 when a video peer or video info event is handled, and hasVideo compares against it;
     * nothing in this class sets it back.
     */
    int state;
    /**
     * True after stopVideo or pauseVideo until resumeVideo, a picked mic item or destroy clears
     * it. While it is set, SDK events call stopVideo again, so streams that come back are stopped
     * too.
     */
    boolean videoStopped = false;

    SdkEventHandler handler = new SdkEventHandler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the SDK event; the cases with only a break still consume their
            // event without acting.
            switch (msg.what) {
                case MediaCallback.Media_VideoPeerCreated: {
                    // Creating the peer alone marks video as present, even before any stream info
                    // arrives.
                    state = 1;

                    // When video is stopped, stopVideo runs again so the new peer's streams are
                    // told to stop instead of being displayed.
                    if (videoStopped) {
                        stopVideo();
                    } else {
                        refreshVideoViews();
                        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");

                        // Each known stream is started again through onTimeUpdate now that a peer
                        // exists.
                        if (videoLinks != null) {
                            for (VideoStreamInfo info : videoLinks) {
                                proto.onTimeUpdate(info.groupId, info.streamId);
                            }
                        }
                    }
                }
                break;
                case MediaCallback.Media_VideoProgressing:
                    if (videoStopped)
                        stopVideo();
                    break;
                case MediaCallback.Media_VideoUinfo:
                    break;
                case MediaCallback.Media_VideoInfo: {
                    // msg.obj must be the list of new streams. It is appended, so a stream
                    // announced twice is added twice, and that shifts which view it pairs with.
                    List<VideoStreamInfo> links = (List<VideoStreamInfo>) msg.obj;
                    state = 1;
                    videoLinks.addAll(links);
                    refreshVideoViews();
                    // The views are relinked before the stopped check. stopVideo then clears
                    // videoStates, so the next refresh unlinks them again.
                    if (videoStopped)
                        stopVideo();
                    CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
                }
                break;
                case MediaCallback.Media_VideoTermed: {
                    // msg.obj is the uid as an Integer; it serves both as the videoStates key and
                    // as the groupId to match.
                    Integer uid = (Integer) msg.obj;
                    videoStates.remove(uid);
                    // Only the first link with that groupId is removed. The break is required,
                    // because removing from an ArrayList inside a for-each throws
                    // ConcurrentModificationException on the next step.
                    for (VideoStreamInfo videoLink : videoLinks) {
                        if ((videoLink.groupId == uid.intValue())) {
                            videoLinks.remove(videoLink);
                            break;
                        }
                    }

                    CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
                    // onLastVideoGone fires when exactly one stream remains while more than one
                    // view is bound. Example: two views, and the second of two streams ends.
                    if (videoLinks.size() == 1 && videoViews.size() > 1) {
                        CoreManager2.invokeClient(IMediaClient.class, "onLastVideoGone");
                    }
                    // Clients are told first, and only this refresh unlinks views that now lie
                    // past the shortened list.
                    refreshVideoViews();
                }
                break;
                case MediaCallback.Media_VideoTop:
                    break;
                case MediaCallback.Media_VideoStreamState:
                    break;
                case MediaCallback.Media_PubVideo:
                    break;
                case MediaCallback.Media_AudioInfo:
                    // A null payload is ignored. Speaking notifications go to addSpeaker with
                    // status 1 and silent ones to onSpeakerSilent with status 0, both stamped with
                    // the current time.
                    AudioInfoNtf audioInfoNtf = (AudioInfoNtf) (msg.obj);
                    if (audioInfoNtf != null) {
                        if (!audioInfoNtf.speaking) {
                            onSpeakerSilent(new MicSpeaker(audioInfoNtf.uid, 0, System.currentTimeMillis()));
                        } else {
                            addSpeaker(new MicSpeaker(audioInfoNtf.uid, 1, System.currentTimeMillis()));
                        }
                    }
                    break;

            }
        }

    };


    /**
     * The single pending cleanup run, or null; scheduleCleanup and cancelCleanup keep it in step
     * with what is posted on handler.
     */
    private Runnable pollTask;

    public MediaCoreImpl() {
        Logger.info("MediaCore", "MediaCore init");
        // proto comes from the SDK facade singleton; every per-stream start, stop and view attach
        // in this class goes through it.
        proto = ProtoSdkFacade.getInstance().getMicInfo();
        videoViews = new LinkedList<>();
        videoLinks = new ArrayList<>();
        videoStates = new HashMap<>();
        videoStopped = false;
        proto.attachHandler(handler);
        // The media call posts its stream and speaker events (1xx, 2xx) to this one.
        proto.attachHandler(new MediaStreamEventHandler(this));
        CoreManager2.registerClientInterfaces(new ChannelChangeClient(this));
        CoreManager2.registerClientInterfaces(new MicCoreClientAdapter() {
            @Override
            public void onUItemSelected(MicPosInfo micPosInfo) {
                super.onUItemSelected(micPosInfo);
                // Acts only when video exists and was stopped. It clears videoStopped and then
                // restarts only the streams whose key matches the picked position's uid, so the
                // other streams stay stopped.
                if (state == 1 && videoStopped) {
                    Set<Integer> uids = new HashSet<Integer>();
                    // getUid is cast to int so it compares equal to the int keys cut from stream
                    // ids.
                    uids.add((int) micPosInfo.getUid());
                    videoStopped = false;
                    // The media SDK starts streams one by one; a stream id holds its uid in the high 32 bits.
                    for (VideoStreamInfo link : videoLinks) {
                        if (uids.contains((int) (link.streamId >> 32))) {
                            proto.onTimeUpdate(link.groupId, link.streamId);
                        }
                    }
                }
            }
        });
        micSpeakers = new LinkedList<>();
        quietSpeakers = new LinkedList<>();
        removedSpeakers = new LinkedList<>();
        // Video starts in Start_Video; resumeVideo and destroy return to this state.
        mediaState = MediaState.Start_Video;
    }

    @Override
    public final Boolean hasVideo() {
        // True once any video peer or info event has been handled; stopping or pausing video does
        // not change it.
        return state == 1;
    }

    @Override
    public final MediaState getState() {
        // Start_Video at first and after resumeVideo or destroy, Stop_Video after stopVideo,
        // Auto_Stop_Video after pauseVideo.
        return mediaState;
    }

    @Override
    public final void stopVideo() {
        // Clearing the states first means the next refreshVideoViews unlinks every view, since a
        // view stays linked only to a stream that has a state.
        videoStates.clear();
        mediaState = MediaState.Stop_Video;
        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        // onProgress is sent for every known stream. The links are kept, so resumeVideo can start
        // them again.
        for (VideoStreamInfo info : videoLinks) {
            proto.onProgress(info.groupId, info.streamId);
        }
        // The flag is set last; handler events check it to repeat the stop for streams that
        // reappear.
        videoStopped = true;
        Logger2.info("jdoe", "stopVideo: mediaState = "+mediaState);
    }

    @Override
    public final void pauseVideo() {
        // Same steps as stopVideo, but it records Auto_Stop_Video, so getState tells a pause apart
        // from an explicit stop.
        videoStates.clear();
        mediaState = MediaState.Auto_Stop_Video;
        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        for (VideoStreamInfo info : videoLinks) {
            proto.onProgress(info.groupId, info.streamId);
        }
        videoStopped = true;
    }

    @Override
    public final void resumeVideo() {
        // mediaState switches to Start_Video even when there is nothing to resume; in that case
        // videoStopped keeps its old value.
        mediaState = MediaState.Start_Video;
        if (videoLinks == null || videoLinks.size() <= 0) {
            return;
        }
        videoStopped = false;
        // Only streams without a state get Video_Loading, and any state already set is kept.
        // Example: keys 5 and 7 are known and only 5 has a state, so 7 gets Video_Loading.
        for (VideoStreamInfo info : videoLinks) {
            if (!videoStates.containsKey((int) (info.streamId >> 32))) {
                videoStates.put((int) (info.streamId >> 32), YYVideoView$VideoState.Video_Loading);
            }
        }
        // Views are relinked and clients told before onTimeUpdate starts each stream.
        refreshVideoViews();
        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        for (VideoStreamInfo info : videoLinks) {
            proto.onTimeUpdate(info.groupId, info.streamId);
        }
        Logger2.info("jdoe", "startVideo");
    }

    @Override
    public final void bindVideoViews(YYVideoView... views) {
        try {
            // When views are already bound, startVideo tears them all down first, so each call
            // replaces the bound set instead of adding to it.
            if (videoViews.size() > 0) {
                startVideo();
            }
            for (int i = 0; i < views.length; i++) {
                videoViews.add(views[i]);
            }
            refreshVideoViews();
            CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void startVideo() {
        // Unlinks each bound view from its stream, detaches it from proto and releases it, then
        // empties the list. Afterwards refreshVideoViews has nothing to show until new views are
        // bound.
        for (int i = 0; i < videoViews.size(); i++) {
            YYVideoView v = videoViews.get(i);
            if (v.getStreamInfo() != null) {
                v.unlinkFromVideo(v.getStreamInfo().groupId, v.getStreamInfo().streamId);
                v.setStreamInfo(null);
                v.setVideoState(YYVideoView$VideoState.Video_NULL);
            }
            proto.detachVideoView(v);
            v.release();
        }
        videoViews.clear();
    }

    /**
     * Pairs view i with entry i of videoLinks. A view keeps its link only if it already holds that
     * same object (compared by reference), is not Video_NULL, and the stream still has a state.
     * Otherwise it is unlinked and, if the entry has a state, attached and linked to it. Example:
     * three views and two links, both with states: views 0 and 1 show them and view 2 is left
     * empty.
     */
    final void refreshVideoViews() {
        for (int i = 0; i < videoViews.size(); i++) {
            boolean linked = false;
            YYVideoView v = videoViews.get(i);
            if (videoLinks != null &&
                    i < videoLinks.size() &&
                    v.getStreamInfo() != null
                    && v.getStreamInfo() == videoLinks.get(i)) {
                if (v.getVideoState() != YYVideoView$VideoState.Video_NULL) {
                    if (videoStates.containsKey((int) (videoLinks.get(i).streamId >> 32))) {
                        // The state is read again on every refresh, so a change in videoStates
                        // reaches views that are already linked.
                        v.setVideoState(videoStates.get((int) (v.getStreamInfo().streamId >> 32)));
                        linked = true;
                    }
                }
            }

            if (!linked) {
                if (v.getStreamInfo() != null) {
                    v.unlinkFromVideo(v.getStreamInfo().groupId, v.getStreamInfo().streamId);
                    v.setStreamInfo(null);
                    v.setVideoState(YYVideoView$VideoState.Video_NULL);
                }
                // A view with no entry at its index, or whose entry has no state, stays unlinked;
                // this is how a stop or a terminated stream blanks views.
                if (videoLinks != null && i < videoLinks.size() && videoStates.containsKey((int) (videoLinks.get(i).streamId >> 32))) {
                    v.setStreamInfo(videoLinks.get(i));
                    v.setVideoState(videoStates.get((int) (v.getStreamInfo().streamId >> 32)));
                    // The view is attached to proto before it links to the stream.
                    proto.attachVideoView(v);
                    v.linkToVideo(v.getStreamInfo().groupId, v.getStreamInfo().streamId);
                }
            }
        }
    }

    /**
     * Unlinks the views but keeps them bound, stops and forgets every stream, resets to
     * Start_Video with videoStopped false, and finally empties the speaker queues through release.
     */
    public final void destroy() {
        Logger2.warn("jdoe", "destroy video view");
        for (int i = 0; i < videoViews.size(); i++) {
            YYVideoView v = videoViews.get(i);
            if (v.getStreamInfo() != null) {
                v.unlinkFromVideo(v.getStreamInfo().groupId, v.getStreamInfo().streamId);
                v.setStreamInfo(null);
                v.setVideoState(YYVideoView$VideoState.Video_NULL);
            }
        }
        videoStates.clear();
        // onProgress has to run for each stream before videoLinks is cleared, because this list is
        // what the loop walks.
        for (VideoStreamInfo info : videoLinks) {
            proto.onProgress(info.groupId, info.streamId);

        }
        videoLinks.clear();
        mediaState = MediaState.Start_Video;
        CoreManager2.invokeClient(IMediaClient.class, "onVideoChanged");
        videoStopped = false;
        release();
    }

    /**
     * Displayed speakers in insertion order, at most MAX_MIC_SPEAKER of them. Clients receive this
     * list object itself in onQueneMicSpeakerList.
     */
    LinkedList<MicSpeaker> micSpeakers;//队列
    /**
     * Speakers that went silent, waiting for SpeakerCleanupTask to act once they have been quiet
     * for a minute. One entry is appended for each silent notification.
     */
    LinkedList<MicSpeaker> quietSpeakers;
    /**
     * Speakers evicted while still speaking because the queue was full; removeSpeaker and the
     * cleanup task bring them back when a slot frees.
     */
    LinkedList<MicSpeaker> removedSpeakers;//队列
    MediaState mediaState;

    @Override
    public final synchronized void addSpeaker(MicSpeaker speaker) {
        Logger2.info("asmith", " micSpeaker = " + speaker.getUid() + speaker.getStatus());
        if (micSpeakers != null) {
            if (micSpeakers.contains(speaker)) {
                MicSpeaker sp = micSpeakers.get(micSpeakers.indexOf(speaker));
                // The stored instance is marked, not the argument, because the lists keep the
                // first object added for that speaker.
                sp.markSpeaking();
                if (quietSpeakers.contains(speaker)) {
                    quietSpeakers.remove(speaker);
                }
            } else {
                if (micSpeakers.size() < MAX_MIC_SPEAKER) {
                    speaker.markSpeaking();
                    micSpeakers.add(speaker);
                } else if (micSpeakers.size() >= MAX_MIC_SPEAKER) {
                    MicSpeaker furthestNoSpeaker = MicSpeaker.getFurthestNoSpeaker(micSpeakers);
                    if (furthestNoSpeaker != null) {
                        micSpeakers.remove(furthestNoSpeaker);
                        speaker.markSpeaking();
                        micSpeakers.add(speaker);
                        Logger2.info("asmith", " furthestNoSpeaker = " + furthestNoSpeaker.getUid() + furthestNoSpeaker.getStatus());
                    } else {
                        // If getFurthestSpeaker also returns null, the newcomer is not added, yet
                        // clients are still notified.
                        MicSpeaker furthestSpeaker = MicSpeaker.getFurthestSpeaker(micSpeakers);
                        if (furthestSpeaker != null) {
                            micSpeakers.remove(furthestSpeaker);
                            speaker.markSpeaking();
                            micSpeakers.add(speaker);
                            removedSpeakers.add(furthestSpeaker);
                            Logger2.info("asmith", " furthestSpeaker = " + furthestSpeaker.getUid() + furthestSpeaker.getStatus());
                        }
                    }
                }
            }
            notifyClients(IMediaClient.class, "onQueneMicSpeakerList", micSpeakers);
            Logger2.info("asmith", " mMicInSpeakerLinkedList.size() = " + micSpeakers.size());
        }
    }

    @Override
    public final synchronized void removeSpeaker(MicSpeaker speaker) {
        if (micSpeakers != null && micSpeakers.size() > 0) {
            if (micSpeakers.contains(speaker)) {
                micSpeakers.remove(speaker);
            }
            if (micSpeakers != null && micSpeakers.size() > 0 && quietSpeakers.contains(speaker)) {
                quietSpeakers.remove(speaker);
            }
            if (removedSpeakers != null && removedSpeakers.size() > 0 && removedSpeakers.contains(speaker)) {
                removedSpeakers.remove(speaker);
            }
            // Refills at most one slot per call, with the entry getRecentlySpeaker picks. Example:
            // a full queue of six loses one entry, and a parked speaker brings it back to six.
            if (micSpeakers.size() < MAX_MIC_SPEAKER) {
                if (removedSpeakers.size() > 0) {
                    MicSpeaker recentlySpeaker;
                    recentlySpeaker = MicSpeaker.getRecentlySpeaker(removedSpeakers);
                    if (recentlySpeaker != null) {
                        Logger2.info("asmith", " recentlySpeaker = " + recentlySpeaker.getUid() + recentlySpeaker.getStatus());
                        micSpeakers.add(recentlySpeaker);
                        removedSpeakers.remove(recentlySpeaker);
                    }
                }
            }
            notifyClients(IMediaClient.class, "onQueneMicSpeakerList", micSpeakers);
            Logger2.info("asmith", " mMicInSpeakerLinkedList.size() = " + micSpeakers.size());
        }
    }

    /**
     * Marks the queued entry silent and notifies clients at once, but leaves it in the queue;
     * dropping it is the cleanup task's job. The argument goes to quietSpeakers, and each call
     * restarts the one-second timer.
     */
    public final synchronized void onSpeakerSilent(MicSpeaker speaker) {
        if (quietSpeakers != null) {
            if (micSpeakers.contains(speaker)) {
                MicSpeaker sp = micSpeakers.get(micSpeakers.indexOf(speaker));
                sp.markSilent();
                notifyClients(IMediaClient.class, "onQueneMicSpeakerList", micSpeakers);
            }


            // A parked speaker that goes silent is no longer a candidate for refilling the queue.
            if (removedSpeakers.size() > 0 && removedSpeakers.contains(speaker)) {
                removedSpeakers.remove(speaker);
            }
            speaker.markSilent();
            quietSpeakers.add(speaker);
            scheduleCleanup();
        }
    }

    private synchronized void scheduleCleanup() {
        // cancelCleanup clears pollTask, so each call removes the pending run and posts a fresh
        // task. A burst of silent events therefore delays the first cleanup until one second after
        // the last of them.
        cancelCleanup();
        if (pollTask == null) {
            pollTask = new SpeakerCleanupTask(this);
        }
        if (handler != null && pollTask != null) {
            handler.postDelayed(pollTask, POLL_DELAY_MILLIS);
        }
    }

    /**
     * Removing the callbacks for pollTask also removes the task's own five-second repost, which is
     * what ends the polling loop.
     */
    final void cancelCleanup() {
        if (pollTask != null) {
            if (handler != null) {
                handler.removeCallbacks(pollTask);
            }
            pollTask = null;
        }
    }


    @Override
    public final LinkedList<MicSpeaker> getMicSpeakers() {
        // Returns the list object itself, so callers see every later change made by the speaker
        // methods.
        return micSpeakers != null ? micSpeakers : null;
    }

    @Override
    public void release() {
        // Empties all three queues and stops the cleanup loop; destroy calls this last.
        removedSpeakers.clear();
        micSpeakers.clear();
        quietSpeakers.clear();
        cancelCleanup();
    }

}
