/*
 * Supplies one float that owned audio entities read as a scale.
 */
package com.game.core.audio;

public interface ValueProvider<T extends Updatable> {
	public float getValue();
}
