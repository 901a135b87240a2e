/*
 * Turns one fatal report from a ConnectionManager, type 100 with error -960, into a message with
 * code 400 that carries error 401 to the client at that index; every other type and error is
 * ignored.
 */
package com.duowan.mobile.media;

import android.os.Bundle;
import android.os.Message;

class FatalHandler implements ConnectionManager.FatalHandler
{
    final YYMediaService service;
    FatalHandler(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onFatal(int index, int type, int error)
    {
        if(type == 100 && error == -960)
        {
            Message msg = Message.obtain(null, 400, 0, 0);

            Bundle bundle = new Bundle();
            bundle.putInt("error", 401);

            msg.setData(bundle);

            service.sendMessage(index, msg);
        }
    }
}
