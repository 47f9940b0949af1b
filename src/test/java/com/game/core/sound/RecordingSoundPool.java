/*
 * Robolectric shadow of SoundPool. It appends each load, play, stop and release as a string to a
 * static list and hands out ids from a single counter that starts at 7.
 */
package com.game.core.sound;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** A SoundPool that records what the app asks of it; loaded sounds get ids from 7 up. */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
	/**
	 * Static, so every pool and test shares it, and tests clear it in their setup.
	 */
	public static final List<String> calls = new ArrayList<String>();
	/**
	 * Loads and plays draw from the same counter: after one load returns 7, the next play returns
	 * 8 as its stream id.
	 */
	private int nextId = 7;

	@Implementation
	protected int load(AssetFileDescriptor descriptor, int priority) {
		// Records the descriptor's length, not its name.
		calls.add("load " + descriptor.getLength());
		return nextId++;
	}

	@Override
	@Implementation
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
		// The volumes print as Java floats, such as "play 3 0.4 0.8".
		calls.add("play " + soundId + " " + left + " " + right);
		return nextId++;
	}

	@Implementation
	protected void stop(int streamId) {
		calls.add("stop " + streamId);
	}

	@Implementation
	protected void release() {
		calls.add("release");
	}
}
