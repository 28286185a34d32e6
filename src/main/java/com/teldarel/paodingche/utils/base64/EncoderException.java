package com.teldarel.paodingche.utils.base64;

/**
 * Thrown by Encoders when the input cannot be encoded.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }
}
