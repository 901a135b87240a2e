package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * A fresh RSA key pair for the media library's key exchange: it sends the public modulus (N) and
 * exponent (E) out and decrypts, with the private key, what the server encrypts with them
 * (PKCS#1 v1.5 padding).
 */
public class ProtoRSAMedia {

    private static final int KEY_BITS = 2048;

    private RSAPrivateKey privateKey = null;
    private byte[] n = null;
    private byte[] e = null;

    public ProtoRSAMedia() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_BITS);
            KeyPair pair = generator.generateKeyPair();
            RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
            privateKey = (RSAPrivateKey) pair.getPrivate();
            n = unsigned(publicKey.getModulus());
            e = unsigned(publicKey.getPublicExponent());
        } catch (GeneralSecurityException ex) {
            DebugLog.error(this, ex);
        }
    }

    public boolean keyIsValid() {
        return privateKey != null && n != null && e != null;
    }

    public int getLengthOfN() {
        return n != null ? n.length : -1;
    }

    public int getLengthOfE() {
        return e != null ? e.length : -1;
    }

    /**
     * Big-endian bytes without a sign byte.
     */
    public byte[] getN() {
        return n;
    }

    public byte[] getE() {
        return e;
    }

    /**
     * The plain bytes, or null when the key is missing or the data does not decrypt.
     */
    public byte[] decryptData(byte[] data) {
        if (privateKey == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException ex) {
            DebugLog.error(this, ex);
            return null;
        }
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
