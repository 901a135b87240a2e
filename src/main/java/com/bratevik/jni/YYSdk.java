/*
 * Bridges the yyprotosdk native library and a Java SdkApi: the static block loads the library when
 * the class initializes, the constructor stores the callback target and then calls InitSDK, and
 * the static natives send requests and read rows or info. Each instance method below forwards to
 * mApi and catches any Exception, logging its message or a fixed text when it has none, so no
 * Exception from the callback leaves the method. The byte-returning methods then fall back to an
 * empty array.
 */
package com.bratevik.jni;

import android.util.Log;

import com.bratevik.base.SdkApi;

public class YYSdk {

    // JNI interface
    public native void InitSDK();

    public static native void DeInitSDK();

    public static native byte[] getRow(int table, int cmd, int rowid);

    public static native byte[] getAllRows(int table, int cmd);

    public static native byte[] queryInfo(int index, int Uid, int extra);

    /**
     * 发送数据包给服务器。
     */
    public static native void sendRequest(int uid, int cmd, byte[] data);

    static {
        System.loadLibrary("yyprotosdk");
    }

    private SdkApi mApi = null;

    /**
     * 构造函数，创建YYSdk实例。
     *
     * @param me
     *            用于回调的SdkApi实现类
     */
    public YYSdk(SdkApi me) {
        // mApi is set before InitSDK runs, so a callback arriving during that call already reaches
        // the SdkApi.
        mApi = me;
        this.InitSDK();
    }

    /**
     * JNI底层函数调回调接口
     */
    public void onEvent(int service, int code, byte[] buff) {
        // With a null SdkApi the event is dropped.
        if (mApi != null) {
            try {
                mApi.onEvent(service, code, buff);
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");
            }
        }
    }

    /**
     * 获取Token的方法供底层调用
     */
    public byte[] getToken() {
        if (mApi != null) {
            try {
                return mApi.getToken();
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");

            }
        }
        // Reached when mApi is null or threw; a null returned by mApi itself is passed through
        // unchanged.
        return "".getBytes();
    }

    /**
     * 获得应答包的方法供底层调用
     */
    public byte[] getAntiRes(byte[] reqArray) {
        if (mApi != null) {
            try {
                return mApi.getAntiRes(reqArray);
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");
            }
        }
        // Same fallback as getToken: a zero-length array when no answer could be produced.
        return "".getBytes();
    }

    public void synServerTime(int t) {
        if (mApi != null) {
            try {
                mApi.synServerTime(t);
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");
            }
        }
    }

    public void cacheLbsIp(int type, byte[] ips) {
        if (mApi != null) {
            try {
                mApi.cacheLbsIp(type, ips);
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");
            }
        }
    }

    public byte[] getLbsIp(int type) {
        if (mApi != null) {
            try {
                return mApi.getLbsIp(type);
            } catch (Exception ex) {
                String msg = ex.getMessage();
                if (msg != null)
                    Log.e("YYSDK", msg);
                else
                    Log.e("YYSDK", "unknow exception");
            }
        }
        // Zero-length array when mApi is null or getLbsIp threw.
        return "".getBytes();
    }
}
