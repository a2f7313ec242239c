package com.example.module.common.utils;

import com.example.module.common.Constants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing helpers for the server's jytoken: an HMAC-SHA1 signature keyed with the app's private
 * key, the current time, and the hex text of the token.
 */
public class EncryptionUtils {

    /** Hex text of the HMAC-SHA1 of data, keyed with Constants.SignInfo.privateKey. */
    public static String encodeHmacSHA1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Constants.SignInfo.privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSystemDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Hex text of the UTF-8 bytes of str. */
    public static String str2HexStr(String str) {
        return toHex(str.getBytes(StandardCharsets.UTF_8));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
