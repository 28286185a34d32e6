/*
 * Generic decoding contract from Object to Object, failing with DecoderException.
 */
package com.teldarel.carnum.utils.base64;

public interface Decoder {
	Object decode(Object object) throws DecoderException;
}
