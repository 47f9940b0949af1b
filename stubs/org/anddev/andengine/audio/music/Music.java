package org.anddev.andengine.audio.music;

import com.game.core.audio.Updatable;

/** Stand-in for the game engine's music track; no music is played here. */
public class Music implements Updatable {
	/**
	 * Empty, whereas AndEngine's stops playback.
	 */
	public void stop() {
	}

	public void reset() {
	}
}
