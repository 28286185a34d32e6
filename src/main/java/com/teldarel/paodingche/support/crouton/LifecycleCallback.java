package com.teldarel.paodingche.support.crouton;

/**
 * Callbacks for the display and removal of a Crouton.
 */
public interface LifecycleCallback {

    /**
     * Called when Crouton is visible to the user.
     */
    void onDisplayed();

    /**
     * Called when Crouton has been removed.
     */
    void onRemoved();

}
