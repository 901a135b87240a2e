package com.yy.media.call;

/**
 * Payload for message 105: whether the subchannel has video (1) or not.
 */
public final class VideoHasVideoInfo {

	public int appId;
	public int subSid;
	/**
	 * Any value other than 1 means the subchannel has no video.
	 */
	public int hasVideo;

	public VideoHasVideoInfo(int appId, int subSid, int hasVideo) {
		this.appId = appId;
		this.subSid = subSid;
		this.hasVideo = hasVideo;
	}
}
