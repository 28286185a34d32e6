package com.teldarel.carnum.support.crouton;

/**
 * Listener that is invoked when some lifecycle event in a {@link Crouton}'s displaying lifespan
 * occurs.
 */
public interface LifecycleCallback {

	// Invoked when the crouton is displayed
	void onDisplayed();

	// Invoked right after removed (animation finished) from the view
	void onRemoved();

}
