/*
 * Handles the success response of the money-confirm query. The body arrives Base64 encoded and
 * Triple DES encrypted with MoneyConfirmSender's key and IV. It is decoded, decrypted in CBC mode
 * with PKCS5 padding, read as UTF-8 JSON, and turned into a MoneyConfirmResult. That result goes
 * to IGiftClient listeners through onMoneyMinConfirm, and the user's choice is later applied
 * through it.
 */
package com.garvato.core.gift;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.Base64Codec;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ConfirmUrlCallback implements ResponseListener {

    final MoneyConfirmSender helper;

    ConfirmUrlCallback(MoneyConfirmSender helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(Object data) {
        String undecodedData = (String) data;
        MoneyConfirmSender sender = helper;
        try {
            // 查询结果解码
            Logger2.info(sender, "zhangsan, onConfirmUrlResult undecode data = " + undecodedData);
            // Stays null when the body is empty, so the JSON parse below fails into the catch.
            String decodedData = null;
            if (undecodedData != null && undecodedData.length() != 0
                    && MoneyConfirmSender.CONFIRM_PASSWORD.length() != 0) {
                DESedeKeySpec dks = new DESedeKeySpec(MoneyConfirmSender.CONFIRM_PASSWORD.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
                SecretKey key = keyFactory.generateSecret(dks);

                Cipher cipher_dec = Cipher.getInstance("desede/CBC/PKCS5Padding");
                cipher_dec.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(MoneyConfirmSender.CONFIRM_IV.getBytes()));
                byte[] dec_result = cipher_dec.doFinal(Base64Codec.decode(undecodedData));
                decodedData = new String(dec_result, "utf-8");
            }

            Logger2.info(sender, "zhangsan, onConfirmUrlResult data = " + decodedData);

            // 状态更新
            MoneyConfirmResult result = new MoneyConfirmResult(sender.core, new JSONObject(decodedData));
            sender.core.notifyClients(IGiftClient.class, "onMoneyMinConfirm", result);

        } catch (Exception e) {
            Logger2.error(sender, e);
        }
    }
}
