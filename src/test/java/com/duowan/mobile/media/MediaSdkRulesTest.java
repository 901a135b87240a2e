/*
 * Pins down three media SDK rules: native log lines and DebugLog calls reach a swapped-in LogSink
 * at a mapped level, ProtoRSAMedia hands out its public key as raw modulus and exponent bytes that
 * only it can decrypt against, and server addresses held as ints print lowest byte first.
 */
package com.duowan.mobile.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratevik.log.LogSink;
import com.duowan.mobile.utils.DebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class MediaSdkRulesTest {

    @Test
    public void nativeLogLinesGoToTheSetSinkAtTheirLevelAndBackToLogger2WhenCleared() {
        final List<String> lines = new ArrayList<String>();
        // Each sink method records level letter, tag and message, so the expected list shows both
        // the level and the tag chosen.
        DebugLog.setLogger(new LogSink() {
            public void verbose(String tag, String msg) { lines.add("V/" + tag + " " + msg); }
            public void debug(String tag, String msg) { lines.add("D/" + tag + " " + msg); }
            public void info(String tag, String msg) { lines.add("I/" + tag + " " + msg); }
            public void warn(String tag, String msg) { lines.add("W/" + tag + " " + msg); }
            public void error(String tag, String msg) { lines.add("E/" + tag + " " + msg); }
            public void error(String tag, String msg, Throwable t) { lines.add("E/" + tag + " " + t.getMessage()); }
        });
        try {
            // Level 3 arrives as a warning and 5 as an error, tagged YLogProxy with the middle
            // argument in brackets; level 9 yields no line.
            YLogProxy.LogText(3, 7, "slow");
            YLogProxy.LogText(5, 7, "fatal");
            YLogProxy.LogText(9, 7, "unknown level");
            DebugLog.error("Media", new IllegalStateException("boom"));
            // A format that does not fit its arguments throws nothing: the raw format is logged
            // with the arguments appended in brackets, under the caller's simple class name.
            DebugLog.info(this, "bad format %d", "text");
        } finally {
            // Reset in finally, so a failing call still removes the test sink; after it, "after"
            // must not reach lines.
            DebugLog.setLogger(null);
        }
        DebugLog.info(this, "after");
        assertEquals(Arrays.asList("W/YLogProxy [7] WARN slow", "E/YLogProxy [7] ERRO fatal", "E/Media boom",
                "I/MediaSdkRulesTest bad format %d [text]"), lines);
    }

    @Test
    public void theServerEncryptsWithTheSentModulusAndExponentAndOnlyThatDecrypts() throws Exception {
        ProtoRSAMedia rsa = new ProtoRSAMedia();
        assertTrue(rsa.keyIsValid());
        assertEquals(256, rsa.getLengthOfN());
        assertEquals(rsa.getE().length, rsa.getLengthOfE());
        // Signum 1 reads the raw bytes as unsigned, so a leading byte above 0x7f does not make
        // them negative; 256 modulus bytes is a 2048-bit key.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(1, rsa.getN()), new BigInteger(1, rsa.getE())));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] rc4Key = "0123456789abcdef".getBytes("UTF-8");
        assertArrayEquals(rc4Key, rsa.decryptData(cipher.doFinal(rc4Key)));
        // An all-zero 256-byte block and null both come back as null instead of throwing.
        assertNull(rsa.decryptData(new byte[256]));
        assertNull(rsa.decryptData(null));
    }

    @Test
    public void serverAddressesPrintLowestByteFirst() {
        IPInfo info = new IPInfo();
        info.setIP(0x0a01a8c0);
        info.setTcpPorts(Arrays.asList(8080, 443));
        info.setUdpPorts(new ArrayList<Integer>());
        assertEquals("192.168.1.10 | Tcp ports: [8080, 443] Udp ports: []", info.toString());

        MediaStatsItem stats = new MediaStatsItem();
        ConnectionStatsItem connection = new ConnectionStatsItem();
        connection.ip = 0xff00007f;
        connection.tcpPort = 80;
        stats.mConnectStatsItem.add(connection);
        assertEquals("127.0.0.255:80:0", stats.getIpList());
    }
}
