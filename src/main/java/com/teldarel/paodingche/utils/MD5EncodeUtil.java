/*
 * Hashes bytes with MessageDigest and writes each digest byte as two hex chars, high nibble first.
 */
package com.teldarel.paodingche.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制
 */
public class MD5EncodeUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String MD5Encode(byte[] source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask removes sign extension: byte 0xAB is -85, which shifts to -6, and -6 &
                // 0x0f = 10 gives 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
