package com.duowan.mobile.uauth;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the login ticket and makes the tokens the servers check. A token is the URL-safe Base64
 * of "appId|userToken|authToken in hex|server time in seconds|data|signature", the signature
 * being the HMAC-SHA1 in hex of everything before it, keyed with the session key. With no ticket
 * every token is empty.
 */
public final class UAuth {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static String sessionKey;
    private static String userToken;
    private static byte[] authToken;
    /** Server time minus local time, in seconds. */
    private static long timeOffset = 0;

    private UAuth() {
    }

    public static synchronized void setTicket(String key, String user, byte[] auth) {
        sessionKey = key;
        userToken = user;
        authToken = auth;
    }

    /**
     * Takes the server's time in seconds; later tokens carry the server's clock.
     */
    public static synchronized void synServerTime(int serverTime) {
        // serverTime is in seconds, as is the local time divided by 1000: server 1000 against
        // local 990 gives an offset of 10.
        timeOffset = serverTime - System.currentTimeMillis() / 1000;
    }

    public static String getWebToken() {
        return getToken2("web", "");
    }

    public static String getImToken() {
        return getToken2("im", "");
    }

    public static byte[] getTokenB(String appId) {
        // An empty token becomes an empty array, never null.
        return getToken2(appId, "").getBytes(UTF8);
    }

    /**
     * A token for appId that also signs data.
     */
    public static synchronized String getToken2(String appId, String data) {
        // A missing or empty key, or a null user, gives an empty token; a null authToken does not,
        // it only leaves its hex field empty.
        if (sessionKey == null || sessionKey.length() == 0 || userToken == null) {
            return "";
        }
        long serverTime = System.currentTimeMillis() / 1000 + timeOffset;
        String body = appId + "|" + userToken + "|" + hex(authToken) + "|" + serverTime + "|" + data;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(sessionKey.getBytes(UTF8), "HmacSHA1"));
            String token = body + "|" + hex(mac.doFinal(body.getBytes(UTF8)));
            // URL-safe letters (- and _), no padding and no line breaks let the token go into a
            // URL or header without escaping.
            return Base64.encodeToString(token.getBytes(UTF8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // The mask keeps negative bytes to two digits: -1 gives ff, not ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
