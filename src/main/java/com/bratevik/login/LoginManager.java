/*
 * Connects the login channel to the SDK core. Outgoing packets go to the core through sendPacket.
 * Incoming packets of group 0 go to a MessageDispatcher, which decodes them and calls back
 * notifyListeners to pass each event to every registered ChannelListener. initSystem builds a
 * session-info packet from the device's network codes, app type, core data and build info, and
 * sends it. The other ChannelApi methods hand token reading and server time sync to UAuth, and
 * encode turns a string into a lowercase hex SHA-1 digest.
 */
package com.bratevik.login;

import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.duowan.mobile.uauth.UAuth;
import com.duowan.mobile.utils.PathUtils;
import com.bratevik.base.ChannelEvent;
import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.bratevik.base.EventBridge;
import com.bratevik.base.YYSdkService;
import com.bratevik.core.SdkCore;
import com.bratevik.protocol.ChannelApi;
import com.bratevik.protocol.SessionInfoPacket;
import com.yy.mobile.SdkEventBus;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

public final class LoginManager implements ChannelApi {
    /**
     * Guarded by this object's monitor in both setEventListener and notifyListeners.
     */
    ArrayList<ChannelListener> listeners = new ArrayList<ChannelListener>();
    SdkCore sdkContext = null;
    /**
     * The dispatcher keeps a back reference to this manager so it can reach notifyListeners and
     * the core.
     */
    MessageDispatcher dispatcher = new MessageDispatcher(this);

    public LoginManager(SdkCore core) {
        this.sdkContext = core;
    }

    @Override
    public void sendPacket(final ChannelMessage packet) {
        // The packet is dropped without notice when either the packet or the core is null.
        if(packet != null && this.sdkContext != null) {
            this.sdkContext.sendMessage(packet);
        }
    }

    @Override
    public void setEventListener(ChannelListener channelListener) {
        if(channelListener != null) {
            synchronized (this) {
                // contains uses equals, so a listener equal to one already registered is not added
                // a second time.
                if(channelListener != null && !this.listeners.contains(channelListener)) {
                    Log.i("LoginImp","watch");
                    this.listeners.add(channelListener);
                }
            }
        }
    }

    /**
     * Posts this manager's events to the bus too, as the login events 10000 + type.
     */
    public void addEventHandler(SdkEventBus bus) {
        setEventListener(new EventBridge(bus, 10000));
    }

    public void onPacket(int group, int what, byte[] data) {
        // Only group 0 is handled here; packets of any other group are ignored.
        if(group == 0) {
            this.dispatcher.dispatch(what, data);
        }
    }

    public void notifyListeners(ChannelEvent event) {
        if(event != null) {
            synchronized (this) {
                // Listeners are called on the caller's thread, in registration order, while this
                // object's lock is held.
                Iterator it = this.listeners.iterator();

                while(it.hasNext()) {
                    ChannelListener channelListener =(ChannelListener)it.next();
                    channelListener.onEvent(event);
                }
            }
        }
    }

    public void initSystem() {
        SdkCore core = this.sdkContext;
        // "phone" is the platform's telephony service name.
        TelephonyManager mTelephonyManager = (TelephonyManager)core.getAppContext().getSystemService("phone");
        SdkCore core1 = this.sdkContext;
        // mcc and mnc come from the current resource configuration; mnc goes into sessionType and
        // mcc into roomId.
        int mcc = SdkCore.getAppContext().getResources().getConfiguration().mcc;
        SdkCore core2 = this.sdkContext;
        int mnc = SdkCore.getAppContext().getResources().getConfiguration().mnc;
        SdkCore core3 = this.sdkContext;
        byte platform = YYSdkService.getAppType(SdkCore.getAppContext());
        SessionInfoPacket _sessioninfo = new SessionInfoPacket(platform);
        _sessioninfo.sessionType = mnc;
        _sessioninfo.roomId = mcc;
        _sessioninfo.extraA = this.sdkContext.getIpData();
        _sessioninfo.extraB = this.sdkContext.getTokenData();
        _sessioninfo.extraC = this.sdkContext.getCookieData();
        // Device id, model and OS release are each copied only when non-null, so the packet keeps
        // its own defaults otherwise.
        String DeviceId = mTelephonyManager.getDeviceId();
        if(DeviceId != null) {
            _sessioninfo.nickname = DeviceId;
        }
        String phoneModelType = Build.MODEL;
        if(phoneModelType != null) {
            _sessioninfo.avatarUrl = phoneModelType;
        }

        String phoneSystemVer = Build.VERSION.RELEASE;
        if(phoneSystemVer != null) {
            _sessioninfo.signature = phoneSystemVer;
        }

        // When the core has no cookie data, extraC falls back to the external storage root path
        // followed by the PathUtils suffix, encoded with the default charset. If either part is
        // null, extraC stays null.
        if(_sessioninfo.extraC == null) {
            String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            String md5 = PathUtils.getPathSuffix();
            if(path != null && md5 != null) {
                String str = path + md5;

                _sessioninfo.extraC = str.getBytes();
            }
        }

        Log.i("YYSDK","systemInit  phone model= "+_sessioninfo.avatarUrl+" phone system ver="+_sessioninfo.signature+" logFilePath="+_sessioninfo.extraC);
        sendPacket(_sessioninfo);
    }

    @Override
    public byte[] readData() {
        // The token bytes come straight from UAuth under the fixed key passed here.
        return UAuth.getTokenB("linkd");
    }

    @Override
    public void setMode(int mode) {
        // mode is passed through unchanged as UAuth's server time sync argument.
        UAuth.synServerTime(mode);
    }

    /**
     * Hashes the default-charset bytes of input with SHA-1 and returns 40 ASCII bytes, or null if
     * SHA-1 is unavailable; a null input throws.
     */
    @Override
    public byte[] encode(String input) {
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("sha-1");
            int i = input.getBytes().length;
            byte[] array = input.getBytes();
            byte[] abyte1 = array;
            int j = i;

            // An empty string skips update, so the result is the SHA-1 of empty input.
            if (j > 0) {
                messagedigest.update(abyte1, 0, j);
            }
            byte[] abyte0 = messagedigest.digest();
            byte[] mHex = "0123456789abcdef".getBytes();
            byte[] result = new byte[40];

            for (int k = 0; k < 20; k++) {
                // Each of the 20 digest bytes becomes two lowercase hex digits, high nibble first;
                // for example, byte 0xA7 gives 'a' at k*2 and '7' at k*2+1.
                result[k * 2] = mHex[(abyte0[k] & 0xf0) >> 4];
                result[k * 2 + 1] = mHex[(abyte0[k] & 0xf)];
            }

            return result;
        } catch (NoSuchAlgorithmException e) {
            Log.e("YYSDK", "kelvin getPasswdSha1 exception");
            e.printStackTrace();
            return null;
        }
    }

}
