package com.teldarel.paodingche.utils.base64;

/**
 * Thrown by Decoders when the input cannot be decoded.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }
}
