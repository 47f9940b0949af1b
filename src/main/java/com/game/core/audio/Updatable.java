package com.game.core.audio;

/**
 * EntityList.releaseAll calls stop and then reset on every item.
 */
public interface Updatable {
	public void stop();
	public void reset();
}
