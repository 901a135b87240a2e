/*
 * Forwards the SDK's video upload connection notice, with its app id and two flags, to the client
 * at that index as message 904.
 */
package com.duowan.mobile.media;

class VideoUploadEvent implements MediaSDK.IOnVideoUploadConnectNotify
{
    final YYMediaService service;
    VideoUploadEvent(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onNotify(int index, int appid, int flag, int flag1)
    {
        service.sendVideoUploadEvent(index, appid, flag, flag1);
    }
}
