package com.yy.media.call;

/**
 * Payload for message 102: state 1 is arrived, 2 started, 3 stopped. The stream id's high 32 bits
 * hold the uid the stream comes from.
 */
public final class VideoStreamInfo {

	public long groupId;
	/**
	 * streamId >>> 32 gives the uid; 0x0000000500000007L carries uid 5.
	 */
	public long streamId;
	public int state;

	public VideoStreamInfo(long groupId, long streamId, int state) {
		this.groupId = groupId;
		this.streamId = streamId;
		this.state = state;
	}

	@Override
	public String toString() {
		return "VideoStreamInfo{groupId=" + groupId + ", streamId=" + streamId + ", state=" + state + "}";
	}
}
