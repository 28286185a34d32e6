/*
 * Interface with one method that takes a URL string; each implementer decides what it does.
 */
package com.teldarel.findcarowner.support.lib;

public interface LiveView {
    void refresh(String url);
}
