/*
 * Lets a host track each fragment's ScrollableListener as it attaches to or detaches from a
 * position.
 */
package com.teldarel.paodingche.ui.widgt.home;

public interface ScrollableFragmentListener {
    void onFragmentAttached(ScrollableListener listener, int position);

    void onFragmentDetached(ScrollableListener listener, int position);
}
