/*
 * Reports a finished synchronous ConnectionManager call, identified by idx, to the client at that
 * index as message 620.
 */
package com.duowan.mobile.media;

class SyncCallhandler implements ConnectionManager.OnSyncFuncCallHandler
{
    final YYMediaService service;
    SyncCallhandler(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onFinished(int index, long idx)
    {
        service.sendFuncCallFinishedEvent(index, idx);
    }
}
