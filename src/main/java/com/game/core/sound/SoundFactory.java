/*
 * Loads sound effects from the app's assets. A shared base path is put in front of each file name,
 * the opened descriptor is loaded into the manager's SoundPool, and the new effect is registered
 * with the manager before it is returned.
 */
package com.game.core.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * Creates sound effects from asset files through a SoundManager's pool.
 */
public class SoundFactory {
	/**
	 * Static and shared by every caller, so setting it changes where every later load looks.
	 */
	private static String basePath = "";

	/** Sets the asset folder that file names are read from. */
	public static void setBasePath(String path) {
		basePath = path;
	}

	public static SoundEffect createFromAsset(SoundManager manager, Context context, String file) throws IOException {
		// try-with-resources closes the descriptor once load has been handed it. An IOException
		// from openFd, such as for a missing asset, reaches the caller before any effect exists.
		try (AssetFileDescriptor descriptor = context.getAssets().openFd(basePath + file)) {
			// The id that load returns, with priority 1, becomes the effect's sound id.
			// RecordingSoundPool hands out 7 for the first load.
			SoundEffect effect = new SoundEffect(manager, manager.getSoundPool().load(descriptor, 1));
			// Registering the effect lets the manager stop it and release the pool later, as
			// SoundTest's releaseAll case shows.
			manager.add(effect);
			return effect;
		}
	}
}
