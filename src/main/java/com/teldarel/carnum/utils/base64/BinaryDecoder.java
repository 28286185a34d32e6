/*
 * Narrows the generic decoder contract to byte arrays in and out.
 */
package com.teldarel.carnum.utils.base64;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] source)
            throws DecoderException;
}
