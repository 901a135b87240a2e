/*
 * Passes the SDK's video stream event, with its stream id array, count and group id, straight to
 * the client at that index as message 616.
 */
package com.duowan.mobile.media;

class VideoStreamNotifyHandler implements MediaSDK.IOnVideoStreamNotify
{
    final YYMediaService service;
    VideoStreamNotifyHandler(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onVideoStreamNotify(int index, int event, long stream_id[],
            int count, long groupId)
    {
        service.sendVideoStreamNotifyToUI(index, event, stream_id, count, groupId);
    }
}
