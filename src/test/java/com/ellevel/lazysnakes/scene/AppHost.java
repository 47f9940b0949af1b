package com.ellevel.lazysnakes.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.engine.gl.scene.Container;
import com.game.framework.core.GameState;
import com.gamekit.core.engine.Engine;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part: a device with an id, MainScene created and resumed, and the engine's update
 * loop run on the main looper.
 */
public class AppHost {
	public static ActivityController<MainScene> start() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		return Robolectric.buildActivity(MainScene.class).setup();
	}

	/** Runs the engine for the given milliseconds. */
	public static void run(long millis) {
		for (long t = 0; t < millis; t += Engine.STEP_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Engine.STEP_MS));
		}
	}

	/** Runs the engine until a scene of the given type shows, for two seconds at most. */
	public static Container runUntil(Class<? extends Container> type) {
		for (int i = 0; i < 100 && !type.isInstance(GameState.host.getScene()); i++) {
			run(Engine.STEP_MS);
		}
		return GameState.host.getScene();
	}
}
