package com.game.core.audio;

/**
 * EntityList.updateAll calls stop2 and then reset on every item.
 */
public interface Updatable {
	public void stop2();
	public void reset();
}
