/*
 * Narrows the generic encoder contract to byte arrays in and out.
 */
package com.teldarel.carnum.utils.base64;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] source)
            throws EncoderException;
}
