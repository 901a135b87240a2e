/*
 * Reports the logged-in user's uid to the server on a repeating timer. Once the service connection
 * reaches STATE_READY and the user is logged in, requestTimeRunnable posts a UidUpdateTask on the
 * main-thread handler. Each run reposts itself with a delay from getTime and then sends an
 * UpdateCurrentUidRequest. mHandler and mTimeRunnable are shared with UidUpdateTask, which reads
 * them directly.
 */
package com.garvato.core.logincheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.HoursConverter;
import com.yy.mobile.util.MinutesConverter;
import com.yy.mobile.util.SecondsConverter;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.IEntClient.SvcConnectState;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.Calendar;

/**
 * 请求当前登录用户到服务器
 *
 */
public class UserLoginNotifyCoreImpl extends BaseCore implements IEntClient, ILoginUidRequester {

    Handler mHandler;
    Runnable mTimeRunnable;
    /**
     * Set once a ready service connection has been seen; requestUid does nothing until then.
     */
    private boolean isState = false;

    public UserLoginNotifyCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(UpdateCurrentUidRequest.class);
        // A main-looper handler, so every timed run happens on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 请求当前登录用户到服务器
     */
    public void reqUpdateCurrentUid(Context context) {
        long currentUid = CoreManager2.getAuthCore().getUserId();
        Logger2.info(this,"zs---reqUpdateCurrentUid-- " + currentUid);
        UpdateCurrentUidRequest request = new UpdateCurrentUidRequest();
        // The long uid from the auth core is wrapped in a Uint32 for the wire.
        request.uid = new Uint32(currentUid);
        sendEntRequest(request);


    }

    @Override
    public void requestUid() {
        Logger2.info(this,"zs---requestUid-- " + CoreManager2.getAuthCore().isLogined() + "isState " + isState);
        // Both the ready flag and a logged-in session are required; calling again restarts the
        // timer rather than adding a second one.
        if(isState && CoreManager2.getAuthCore().isLogined()){
            requestTimeRunnable();
        }
    }

    @Override
    public void onReceive(EntProtocol entProtocol) {
    }

    @Override
    public void onError(EntProtocol entProtocol, EntError entError) {
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {
        Logger2.info(this, "zs---onSvcConnectChange-- " + svcConnectState);
        if(svcConnectState == IEntClient.SvcConnectState.STATE_READY){
            isState = true;
            requestUid();
        }
    }

    /**
     * 请求定时任务
     */
    public void requestTimeRunnable() {
        // Cancels any pending task before creating a new one, so repeated calls leave only one
        // task chain on the handler.
        if (mTimeRunnable != null) {
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeRunnable);
            }
            mTimeRunnable = null;
        }
        if (mTimeRunnable == null) {
            UidUpdateTask uidUpdateTask = new UidUpdateTask(this);
            mTimeRunnable = uidUpdateTask;
        }
        if (mHandler != null && mTimeRunnable != null) {
            // The first run is posted without delay, so a request goes out at once.
            mHandler.post(mTimeRunnable);
        }
    }

    public long getTime() {
        long current = System.currentTimeMillis();
        long hours_24 = 0;
        long hours = 0;//小时
        long minute = 0;//分钟
        long second = 0;//秒
        long nextTime = 0;//要请求的时间
        int hour = 0;
        int min = 0;
        int sec = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current);
        hour = calendar.get(Calendar.HOUR_OF_DAY);


        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(current);
        min = minCalendar.get(Calendar.MINUTE);

        Calendar secCalendar = Calendar.getInstance();
        secCalendar.setTimeInMillis(current);
        sec = secCalendar.get(Calendar.SECOND);


        // Delay is 25 hours minus the time elapsed today, so the next run falls at about 01:00
        // local time tomorrow. Example: at 10:30:15 it is 90,000,000 - 36,000,000 - 1,800,000 -
        // 15,000 = 52,185,000 ms.
        hours_24 = HoursConverter.toMillis(25L);
        hours = HoursConverter.toMillis(hour);
        minute = MinutesConverter.toMillis(min);
        second = SecondsConverter.toMillis(sec);

        nextTime = hours_24 - hours - minute - second;
        Logger2.info(this, "zs------getTime()" + nextTime);
        return nextTime;
    }

}
