/*
 * Harness shared by the scene tests. start builds and resumes MainScene through Robolectric. touch
 * turns a scene point into view pixels through the camera and dispatches a MotionEvent. run and
 * runUntil advance the main looper in engine steps. start has to come first, since the other
 * methods read the scene, host and camera from GameState.
 */
package com.ellevel.lazysnakes.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.ellevel.lazysnakeswt.R;
import com.engine.gl.render.Renderer;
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
		// A fixed ANDROID_ID is stored before the activity is built, so code that reads it during
		// creation finds a value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// setup takes the activity through create, start and resume, then makes it visible.
		return Robolectric.buildActivity(MainScene.class).setup();
	}

	/** Touches the render view where the camera shows scene point x, y. */
	public static boolean touch(int action, float x, float y) {
		View view = GameState.mainScene.findViewById(R.id.mainlayout);
		Renderer camera = GameState.host.getCamera();
		// With a camera from minX 0 and 800 wide on a 400-pixel view, scene x 200 becomes (200 -
		// 0) * 400 / 800 = 100 pixels.
		float px = (x - camera.getMinX()) * view.getWidth() / camera.getWidth();
		float py = (y - camera.getMinY()) * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now. The result tells whether the view consumed the
		// event.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
	}

	/** A press and release at scene point x, y, then the engine runs on. */
	public static void tap(float x, float y, long runMillis) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Running afterwards lets the engine handle the queued touches and any transition they
		// start.
		run(runMillis);
	}

	/** The centre of the first world's tile while the world select shows its first page. */
	public static float[] firstWorldCentre() {
		return new float[] { GameState.designWidth / 2, GameState.viewportHeight / 2 };
	}

	/** From the main menu, opens the world select and taps the first world's tile at its centre. */
	public static void openFirstWorld() {
		GameState.mainScene.startGame();
		float[] world = firstWorldCentre();
		// 600 ms gives the world select time to open the level select before the caller checks it.
		tap(world[0], world[1], 600);
	}

	/** Runs the engine for the given milliseconds. */
	public static void run(long millis) {
		// Steps of Engine.STEP_MS, rounded up: with a 20 ms step, run(50) idles three steps, which
		// is 60 ms.
		for (long t = 0; t < millis; t += Engine.STEP_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Engine.STEP_MS));
		}
	}

	/** Runs the engine until a scene of the given type shows, for two seconds at most. */
	public static Container runUntil(Class<? extends Container> type) {
		// Stops after 100 steps even if no such scene showed.
		for (int i = 0; i < 100 && !type.isInstance(GameState.host.getScene()); i++) {
			run(Engine.STEP_MS);
		}
		// Returns whatever scene shows, even of another type, so callers must check it.
		return GameState.host.getScene();
	}
}
