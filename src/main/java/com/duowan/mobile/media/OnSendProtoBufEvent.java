/*
 * Relays the SDK's request for session video info, with its app id, to the client at that index as
 * message 911.
 */
package com.duowan.mobile.media;

class OnSendProtoBufEvent implements MediaSDK.IOnSendProtoBufNotify
{
    final YYMediaService service;
    OnSendProtoBufEvent(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onWriteProtoGetSessionVideoInfo(int index, int appid) {
        service.sendGetSessionVideoInfo(index, appid);
    }
}
