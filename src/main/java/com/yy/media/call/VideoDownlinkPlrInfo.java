package com.yy.media.call;

/**
 * Payload for message 104: the packet loss rate of a user's video downlink.
 */
public final class VideoDownlinkPlrInfo {

	/**
	 * appId and uid together name the downlink the rate belongs to.
	 */
	public int appId;
	public int uid;
	public float plr;

	public VideoDownlinkPlrInfo(int appId, int uid, float plr) {
		this.appId = appId;
		this.uid = uid;
		this.plr = plr;
	}
}
