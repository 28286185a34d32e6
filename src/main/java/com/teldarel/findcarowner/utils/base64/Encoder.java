/*
 * Declares a single object-to-object encode step that may fail with EncoderException.
 */
package com.teldarel.findcarowner.utils.base64;

public interface Encoder
{
  public abstract Object encode(Object source)
          throws EncoderException;
}
