/*
 * Forwards each connection status change from the media SDK, unchanged, to YYMediaService, which
 * relays it to the client registered under that index.
 */
package com.duowan.mobile.media;

class ConnectionEvent implements MediaSDK.IOnConnectEvent
{
    final YYMediaService service;
    ConnectionEvent(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onChange(int index, int mediaConnectionStatusId, int mediaStatus, int param)
    {
        service.sendMediaConnectionEvent(index, mediaConnectionStatusId, mediaStatus, param);
    }
}
