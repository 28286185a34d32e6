/*
 * Narrows the generic Decoder to a decode step that takes and returns byte arrays.
 */
package com.teldarel.findcarowner.utils.base64;

public interface BinaryDecoder
        extends Decoder
{
  public abstract byte[] decode(byte[] source)
          throws DecoderException;
}
