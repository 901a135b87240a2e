/*
 * Checks UAuth's tokens: empty without a ticket, otherwise URL-safe Base64 of six fields joined by
 * a bar and signed with the ticket's key at server time.
 */
package com.duowan.mobile.uauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class UAuthTest {

    /**
     * The limit of -1 keeps trailing empty fields, so the count of six is exact.
     */
    private static String[] decode(String token) {
        return new String(Base64.decode(token, Base64.URL_SAFE), StandardCharsets.UTF_8).split("\\|", -1);
    }

    @Test
    public void tokensAreEmptyWithoutATicketAndSignedWithTheSessionKeyAtServerTime() throws Exception {
        UAuth.setTicket(null, null, null);
        assertEquals("", UAuth.getWebToken());
        assertEquals("", UAuth.getImToken());
        assertEquals(0, UAuth.getTokenB("linkd").length);

        UAuth.setTicket("key", "user", new byte[] {1, (byte) 0xab});
        // Server time is set 1000 seconds ahead of the device clock; the token's timestamp must
        // follow it within a second, not the local clock.
        long serverTime = System.currentTimeMillis() / 1000 + 1000;
        UAuth.synServerTime((int) serverTime);
        String token = UAuth.getToken2("payplf", "abc");
        assertTrue(token.matches("[A-Za-z0-9_-]+"));
        String[] parts = decode(token);
        assertEquals(6, parts.length);
        assertEquals("payplf", parts[0]);
        assertEquals("user", parts[1]);
        // The ticket's bytes appear as lowercase hex.
        assertEquals("01ab", parts[2]);
        assertTrue(Math.abs(Long.parseLong(parts[3]) - serverTime) <= 1);
        assertEquals("abc", parts[4]);
        // The sixth field must equal the lowercase hex HmacSHA1, keyed by the ticket's key, of the
        // first five fields joined by bars.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("key".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] sig = mac.doFinal((parts[0] + "|" + parts[1] + "|" + parts[2] + "|" + parts[3] + "|" + parts[4])
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sig) {
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals(hex.toString(), parts[5]);

        assertEquals("web", decode(UAuth.getWebToken())[0]);
        assertEquals("im", decode(UAuth.getImToken())[0]);
        assertEquals("linkd", decode(new String(UAuth.getTokenB("linkd"), StandardCharsets.UTF_8))[0]);
        assertNotEquals(UAuth.getWebToken(), UAuth.getImToken());
        // Clears the static ticket so other tests start without one.
        UAuth.setTicket(null, null, null);
    }
}
