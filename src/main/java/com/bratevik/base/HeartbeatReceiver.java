/*
 * For each "HEART_BEAT" broadcast, encodes a fresh HeartbeatPacket and sends it to the native SDK
 * as request 8 of module 0; any other action is ignored.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratevik.jni.YYSdk;
import com.bratevik.protocol.HeartbeatPacket;

/**
 * 心跳发送广播接收者
 * 
 * @see android.content.BroadcastReceiver
 * 
 */
final class HeartbeatReceiver extends BroadcastReceiver
{
  final YYSdkService service;

  HeartbeatReceiver(YYSdkService paramYYSdkService)
  {
    this.service = paramYYSdkService;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("HEART_BEAT"))
      YYSdk.sendRequest(0, 8, new HeartbeatPacket().encode());
  }
}
