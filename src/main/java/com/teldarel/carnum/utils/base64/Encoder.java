/*
 * Generic encoding contract from Object to Object, failing with EncoderException.
 */
package com.teldarel.carnum.utils.base64;

public interface Encoder {
	Object encode(Object object) throws EncoderException;
}
