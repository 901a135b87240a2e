/*
 * Holds the Triple DES key and IV used by the confirm flow and encrypts the user's choice for the
 * callback URL. ConfirmUrlCallback decrypts server replies with the same key and IV.
 */
package com.garvato.core.gift;

import android.net.Uri;

import com.yy.mobile.util.Base64Codec;
import com.yy.mobile.util.log.Logger2;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 确认 Http 请求发送/接受器
 */
public final class MoneyConfirmSender {

    static final String CONFIRM_PASSWORD = "YOUR_DESEDE_KEY_PLACEHOLDER";

    static final String CONFIRM_IV = "01234567";

    final GiftCoreImpl core;

    public MoneyConfirmSender(GiftCoreImpl core) {
        this.core = core;
    }

    /**
     * Builds the plain query, then encrypts it with DESede in CBC mode with PKCS5 padding,
     * Base64-encodes it, and URL-encodes it for use as one query value. Example: confirm true,
     * type T, deduct false and key K give confirm=1&urlType=T&deductSettings=0&urlKey=K. Any
     * failure is logged, and the result is null if it happens before the Base64 step.
     */
    final String encryptConfirmData(boolean c, String ut, boolean s, String uk) {
        // 组织参数
        String data = String.format("%s=%s&%s=%s&%s=%s&%s=%s",
                "confirm", c ? "1" : "0",
                "urlType", ut,
                "deductSettings", s ? "1" : "0",
                "urlKey", uk);
        Logger2.info(this, "encryptConfirmData confirm = " + c + ", urlType = " + ut + ", deductSettings = " + s);

        String result = null;
        try {
            // 加密参数
            if (data != null && data.length() != 0
                    && CONFIRM_PASSWORD.length() != 0) {
                DESedeKeySpec dks = new DESedeKeySpec(CONFIRM_PASSWORD.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
                SecretKey key = keyFactory.generateSecret(dks);

                Cipher cipher_enc = Cipher.getInstance("desede/CBC/PKCS5Padding");
                // The IV must be 8 bytes, the DESede block size, and the server must use the same
                // IV to decrypt.
                cipher_enc.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(CONFIRM_IV.getBytes()));

                byte[] enc_result = cipher_enc.doFinal(data.getBytes("utf-8"));
                result = Base64Codec.encode(enc_result);
            }

            // 编码
            result = Uri.encode(result);

        } catch (Exception e) {
            Logger2.error(this, e);
        }

        return result;
    }

}
