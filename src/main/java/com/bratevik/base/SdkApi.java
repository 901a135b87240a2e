package com.bratevik.base;

/**
 * What the native library calls back through com.bratevik.jni.YYSdk: events it hands up, and the
 * token, anti-cheat answer, server time and cached server addresses it asks for or reports.
 */
public interface SdkApi {
    void onEvent(int service, int code, byte[] data);

    byte[] getToken();

    byte[] getAntiRes(byte[] request);

    void synServerTime(int time);

    void cacheLbsIp(int type, byte[] ips);

    byte[] getLbsIp(int type);
}
