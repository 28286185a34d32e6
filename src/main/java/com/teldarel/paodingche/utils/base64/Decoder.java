package com.teldarel.paodingche.utils.base64;

/** 
 * Provides the highest level of abstraction for Decoders.
 *<p>
 * This is the sister interface of {@link Encoder}.
 */

public interface Decoder {

	/**
	 * Decodes an "encoded" Object and returns a "decoded" Object.
	 *
	 * @param pObject
	 *            An object to decode
	 * @return A 'decoded" object
	 * @throws DecoderException
	 *             A decoder exception is thrown if a Decoder encounters a failure condition during
	 *             the decode process.
	 */
	Object decode(Object pObject) throws DecoderException;
}
