/*
 * A single-method callback that implementers use to refresh a view from an asset path.
 */
package com.teldarel.paodingche.support.lib;

public interface LiveView {

    void refresh(String assetPath);
}
