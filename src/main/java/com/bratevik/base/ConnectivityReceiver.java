/*
 * On each connectivity-change broadcast, reads the active network and reports it to the native SDK
 * as request 3 of module 0, encoding mobile as 1, Wi-Fi as 0 and no usable network as 2. It writes
 * the ConnectivityManager and NetworkInfo it looks up back onto the owning service, so the service
 * holds the latest network state after every broadcast.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.bratevik.jni.YYSdk;
import com.bratevik.protocol.NetworkChange;

final class ConnectivityReceiver extends BroadcastReceiver
{
  final YYSdkService service;

  ConnectivityReceiver(YYSdkService paramYYSdkService)
  {
    this.service = paramYYSdkService;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      Log.i(YYSdkService.TAG, "connectivity action");
      this.service.connectivityManager = ((ConnectivityManager)this.service.getSystemService("connectivity"));
      this.service.networkInfo = this.service.connectivityManager.getActiveNetworkInfo();
      if ((this.service.networkInfo != null) && (this.service.networkInfo.isAvailable()))
      {
        int i = this.service.networkInfo.getType();
        // Types other than mobile (0) and Wi-Fi (1) send nothing to the native SDK but are still
        // logged below.
        if (i == 0)
        {
          YYSdk.sendRequest(0, 3, new NetworkChange(1).encode());
        }
        else if (i == 1)
        {
          YYSdk.sendRequest(0, 3, new NetworkChange(0).encode());
        }
        Log.i(YYSdkService.TAG, "current network: " + this.service.networkInfo.getTypeName());
      }
      else
      {
        Log.w(YYSdkService.TAG, "No usable network!!");
        YYSdk.sendRequest(0, 3, new NetworkChange(2).encode());
      }
    }
  }
}
