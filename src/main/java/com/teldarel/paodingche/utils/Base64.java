/*
 * Thin wrappers over android.util.Base64: encoding writes a single line with no breaks (NO_WRAP),
 * and decoding uses the DEFAULT flag.
 */
package com.teldarel.paodingche.utils;

/**
 * Base64 编解码（不换行），底层用 android.util.Base64
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return android.util.Base64.encode(binaryData, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        return android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
    }
}
