/*
 * Owns a SoundPool on the music stream, with five streams by default.
 */
package com.game.core.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.game.core.audio.EntityList;

public class SoundManager extends EntityList<SoundEffect> {
	private final SoundPool soundPool;
	
	public SoundManager() {
		this(5);
	}
	
	public SoundManager(int maxStreams) {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}
	
	
	SoundPool getSoundPool() {
		return soundPool;
	}
	
	@Override
	public void releaseAll() {
		// Effects are stopped before the pool is released, because stop calls into the pool.
		super.releaseAll();
		soundPool.release();
	}
}
