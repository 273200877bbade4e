package com.evtanix.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts texts the server encrypts for the user (cloud indicator parameters): Base64 of DES
 * (ECB, PKCS5 padding) of the UTF-8 text, keyed with the first 8 bytes of the user's key (padded
 * with zero bytes).
 */
public class DESCrypt {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKeySpec key;

    public DESCrypt(String key) {
        this.key = new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 8), "DES");
    }

    /** The plain text, or null when encrypted is not such a text for this key. */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
