package com.game.core.sound;

import com.game.core.audio.Entity;
import com.game.core.audio.ValueProvider;

/** Wrapper for sound effect objects.
 */
public class SoundEffect extends Entity {
	private int streamId = 0;
	private final int soundId;
	
	private int loop = 0;
	private float volume = 1;
	
	@Override
	protected ValueProvider<SoundEffect> getOwner() {
		return getManager();
	}
	
	SoundEffect(SoundManager sm, int resourceId) {
		super(sm);
		this.soundId = resourceId;
	}
	
	protected SoundManager getManager() {
		return (SoundManager) super.getOwner();
	}
	
	public void play() {
		// Channel volumes are scaled by the manager's value, e.g. left 0.5 with value 0.8 plays at
		// 0.4.
		float manager = getOwnerValue();
		float l = leftVolume * manager;
		float r = rightVolume * manager;
		// The stream ID is kept for stop; priority is 1 and the sixth argument is the playback
		// rate.
		streamId = getManager().getSoundPool().play(soundId, l, r, 1, loop, volume);
	}

	/** Stops the sound effect if it has been played. Internally
	 * it uses SoundPool.stop.
	 */
	@Override
	public void stop() {
		// streamId 0 means never played or playback failed; only the most recent stream is
		// stopped.
		if (streamId != 0) getManager().getSoundPool().stop(streamId);
	}

	@Override
	public void reset() { }
}
