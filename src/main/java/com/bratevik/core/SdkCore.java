/*
 * Acts as the Java side of the native SDK: it builds one handler per module, starts a
 * TrafficMonitor, and answers the SdkApi callbacks for token, server time, anti results and cached
 * LBS addresses. init must run before cacheLbsIp or getLbsIp because it opens their preferences;
 * it then copies the caller's byte arrays and sends an optional debug-config packet and then a
 * login packet. Native events enter through onEvent, which routes by module number, and outgoing
 * channel messages leave through the static sendMessage. deInit drops the handlers, and the lazy
 * getters rebuild any handler requested afterwards.
 */
package com.bratevik.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.dw.android.itna.DwItna;
import com.bratevik.base.ChannelMessage;
import com.bratevik.base.SdkApi;
import com.bratevik.channel.ChannelDispatcher;
import com.bratevik.report.ReportImpl;
import com.bratevik.session.MessageRouter;
import com.bratevik.login.LoginManager;
import com.bratevik.jni.YYSdk;
import com.bratevik.misc.ConfigReader;
import com.bratevik.protocol.ChannelApi;
import com.bratevik.protocol.ExtraInfoPacket;
import com.bratevik.protocol.LoginPacket;
import com.bratevik.protocol.MediaCallback;
import com.bratevik.protocol.SdkCallback;
import com.bratevik.protocol.SdkListener;
import com.bratevik.traffic.TrafficMonitor;
import com.yy.media.call.MediaCall;

public final class SdkCore implements SdkApi
{
  /**
   * Static, so every instance shares it; it stays null until init sets it, and getAntiRes and
   * getAppContext read it.
   */
  private static Context appContext = null;
  private ChannelDispatcher netMonitor = null;
  private byte[] cookieData = null;
  private int retryCount;
  private byte[] ipData;
  private byte[] tokenData;
  private YYSdk sdk = new YYSdk(this);

  private TrafficMonitor helper = new TrafficMonitor(this);
  private LoginManager configManager;
  private MediaCallback lbsManager;
  private MessageRouter reportManager;
  private ReportImpl statusManager;
  private SharedPreferences prefs;

  /**
   * Every handler is built here so onEvent can route from the first event; the traffic monitor
   * starts before them.
   */
  public SdkCore()
  {
    this.helper.start();
    this.configManager = new LoginManager(this);
    this.reportManager = new MessageRouter(this);
    this.statusManager = new ReportImpl(this);
    this.netMonitor = new ChannelDispatcher(this);
    this.lbsManager = new MediaCall(this);
  }

  /**
   * Handlers are only dropped, so onEvent ignores their modules until a getter recreates one; no
   * method here recreates or restarts the helper.
   */
  public final void deInit()
  {
    Log.i("YYSDK", "jni deInit");
    this.configManager = null;
    this.reportManager = null;
    this.lbsManager = null;
    this.statusManager = null;
    this.netMonitor = null;
    if (this.helper != null)
    {
      this.helper.stop();
      this.helper = null;
    }
    YYSdk.DeInitSDK();
  }

  public final ChannelApi getConfigManager()
  {
    if (this.configManager == null)
      this.configManager = new LoginManager(this);
    return this.configManager;
  }

  public final SdkCallback getReportManager()
  {
    if (this.reportManager == null)
      this.reportManager = new MessageRouter(this);
    return this.reportManager;
  }

  public final ReportImpl getStatusManager()
  {
    if (this.statusManager == null)
      this.statusManager = new ReportImpl(this);
    return this.statusManager;
  }

  /**
   * Returns the ChannelDispatcher kept in netMonitor, while getNetMonitor below returns the
   * MediaCall kept in lbsManager.
   */
  public final SdkListener getLbsManager()
  {
    if (this.netMonitor == null)
      this.netMonitor = new ChannelDispatcher(this);
    return this.netMonitor;
  }

  public final MediaCallback getNetMonitor()
  {
    if (this.lbsManager == null)
      this.lbsManager = new MediaCall(this);
    return this.lbsManager;
  }

  @Override
  public final byte[] getToken()
  {
    return getConfigManager().readData();
  }

  @Override
  public final void synServerTime(int paramInt)
  {
    getConfigManager().setMode(paramInt);
  }

  @Override
  public final byte[] getAntiRes(byte[] paramArrayOfByte)
  {
    return DwItna.exec(appContext, paramArrayOfByte);
  }

  @Override
  public final void cacheLbsIp(int paramInt, byte[] paramArrayOfByte)
  {
    // The appId in decimal is the preference key and the bytes are stored as default Base64, so
    // appId 17 lands under key "17"; commit writes before returning.
    String str1 = paramInt + "";
    String str2 = Base64.encodeToString(paramArrayOfByte, 0);
    this.prefs.edit().putString(str1, str2).commit();
  }

  @Override
  public final byte[] getLbsIp(int paramInt)
  {
    Log.i("YYSDK", "getLbsIp appId=" + paramInt);
    String str1 = paramInt + "";
    // An appId never cached reads back as an empty string and so decodes to an empty array, not
    // null.
    String str2 = this.prefs.getString(str1, "");
    return Base64.decode(str2, 0);
  }

  public final void init(Context paramContext, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    // The cast holds because only LoginManager instances are ever stored in configManager.
    this.configManager = ((LoginManager)getConfigManager());
    getReportManager();
    getNetMonitor();
    appContext = paramContext;
    this.prefs = paramContext.getSharedPreferences("lbscache", 0);
    if ((paramArrayOfByte1 != null) && (paramArrayOfByte1.length > 0))
    {
      // Each array is copied so later changes by the caller don't reach the stored data; null or
      // empty input leaves the field as it was, so a second init keeps the earlier copy.
      byte[] arrayOfByte = new byte[paramArrayOfByte1.length];
      System.arraycopy(paramArrayOfByte1, 0, arrayOfByte, 0, paramArrayOfByte1.length);
      this.ipData = arrayOfByte;
    }
    if ((paramArrayOfByte2 != null) && (paramArrayOfByte2.length > 0))
    {
      byte[] arrayOfByte = new byte[paramArrayOfByte2.length];
      System.arraycopy(paramArrayOfByte2, 0, arrayOfByte, 0, paramArrayOfByte2.length);
      this.tokenData = arrayOfByte;
    }
    this.retryCount = 0;
    if ((paramArrayOfByte3 != null) && (paramArrayOfByte3.length > 0))
    {
      byte[] arrayOfByte = new byte[paramArrayOfByte3.length];
      System.arraycopy(paramArrayOfByte3, 0, arrayOfByte, 0, paramArrayOfByte3.length);
      this.cookieData = arrayOfByte;
    }
    this.configManager.initSystem();
    // Each config line is split on ':' into name, host and port; a name containing "signal" fills
    // slot 1 and one containing "svc" fills slot 2, so "signal:h:80" becomes setPayload(1, "h",
    // "80"). Such lines need at least three parts or the indexing throws.
    String str = ConfigReader.readConfig();
    if (!str.equals(""))
    {
      ExtraInfoPacket localExtraInfoPacket = new ExtraInfoPacket();
      String[] arrayOfString = str.split("\n");
      int i = 0;
      while (i < arrayOfString.length)
      {
        String[] arrayOfString1 = arrayOfString[i].split(":");
        if (arrayOfString1[0].contains("signal"))
          localExtraInfoPacket.setPayload((byte)1, arrayOfString1[1].getBytes(), arrayOfString1[2].getBytes());
        if (arrayOfString1[0].contains("svc"))
          localExtraInfoPacket.setPayload((byte)2, arrayOfString1[1].getBytes(), arrayOfString1[2].getBytes());
        i++;
      }
      Log.i("YYSDK", "send ConfigDbgAPReq mode " + localExtraInfoPacket.flag + " signal ip " + new String(localExtraInfoPacket.data1) + "signal port " + new String(localExtraInfoPacket.data2) + " svc ip " + new String(localExtraInfoPacket.data3) + "svc port " + new String(localExtraInfoPacket.data4));
      getConfigManager().sendPacket(localExtraInfoPacket);
    }
    // The login packet is always sent, and only after any debug-config packet.
    LoginPacket localLoginPacket = new LoginPacket("", "");
    getConfigManager().sendPacket(localLoginPacket);
  }

  public static Context getAppContext()
  {
    return appContext;
  }

  public static void sendMessage(ChannelMessage paramChannelMessage)
  {
    // Null messages, module 10001 and request type -1 are dropped instead of reaching the native
    // layer.
    if ((paramChannelMessage == null) || (paramChannelMessage.getModuleType() == 10001) || (paramChannelMessage.getRequestType() == -1))
      return;
    YYSdk.sendRequest(paramChannelMessage.getModuleType(), paramChannelMessage.getRequestType(), paramChannelMessage.encode());
  }

  @Override
  public final void onEvent(int paramInt1, int paramInt2, byte[] paramArrayOfByte)
  {
    // Module 10001 is ignored; 0 goes to the login manager, 1 to the message router without the
    // module number, 3 to the report handler and 4 to the channel dispatcher. A handler that is
    // null, or any other module, drops the event.
    if (paramInt1 == 10001)
      return;
    if ((this.configManager != null) && (paramInt1 == 0))
    {
      this.configManager.onPacket(paramInt1, paramInt2, paramArrayOfByte);
      return;
    }
    if ((this.reportManager != null) && (paramInt1 == 1))
    {
      this.reportManager.dispatchMessage(paramInt2, paramArrayOfByte);
      return;
    }
    if ((this.statusManager != null) && (paramInt1 == 3))
    {
      this.statusManager.onPacket(paramInt1, paramInt2, paramArrayOfByte);
      return;
    }
    if ((this.netMonitor != null) && (paramInt1 == 4))
    {
      this.netMonitor.dispatchPacket(paramInt1, paramInt2, paramArrayOfByte);
      return;
    }
  }

  /**
   * These return the stored arrays themselves, not copies, and stay null if init got no usable
   * data.
   */
  public final byte[] getIpData()
  {
    return this.ipData;
  }

  public final byte[] getCookieData()
  {
    return this.cookieData;
  }

  public final byte[] getTokenData()
  {
    return this.tokenData;
  }
}
