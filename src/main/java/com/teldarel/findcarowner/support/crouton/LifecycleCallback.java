package com.teldarel.findcarowner.support.crouton;

/**
 * This interface is used to implement lifecycle callbacks to a <code>Crouton</code>.
 * 
 */
public interface LifecycleCallback {
    
    /**
     * Called when the <code>Crouton</code>'s view has been inflated and is displayed.
     */
    void onDisplayed();
    /**
     * Called when the <code>Crouton</code>'s view is removed from the ViewGroup after beeing displayed.
     */
    void onRemoved();
}
