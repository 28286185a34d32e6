package com.teldarel.paodingche.utils.base64;

/** 
 * Provides the highest level of abstraction for Encoders.
 * <p>
 * This is the sister interface of {@link Decoder}.
 *  
 */
public interface Encoder {

    /**
     * Encodes an Object and returns the encoded content as an Object.
     * <p>
     * This is the Generic version of the encode method
     * @param pObject
     *            Data to be encoded
     * @return An object containing the encoded data
     * @throws EncoderException
     *             thrown if the Encoder encounters a failure condition during
     *             the encoding process.
     */
    Object encode(Object pObject) throws EncoderException;

}
