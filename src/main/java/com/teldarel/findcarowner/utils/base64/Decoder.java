/*
 * Declares a single object-to-object decode step that may fail with DecoderException.
 */
package com.teldarel.findcarowner.utils.base64;

public interface Decoder
{
  public abstract Object decode(Object source)
          throws DecoderException;
}
