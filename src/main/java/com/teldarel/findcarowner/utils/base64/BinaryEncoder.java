/*
 * Narrows the generic Encoder to an encode step that takes and returns byte arrays.
 */
package com.teldarel.findcarowner.utils.base64;

public interface BinaryEncoder
        extends Encoder
{
  public abstract byte[] encode(byte[] source)
          throws EncoderException;
}
