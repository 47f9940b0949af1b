package com.gamekit.core.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.engine.gl.input.TouchEvent;
import com.engine.gl.render.Renderer;
import com.engine.gl.scene.Container;
import com.game.core.music.MusicList;
import com.game.core.sound.SoundManager;
import com.gamekit.core.handler.UpdateHandler;
import com.gamekit.core.input.BaseTouchListener;
import com.gamekit.core.options.EngineOptions;

import java.util.ArrayList;

/**
 * Stand-in for the game engine: an update loop on the main looper at a fixed step that runs the
 * queued update-thread work, the update handlers, the camera and the current scene; it passes
 * the render view's touches to the scene in camera coordinates. Nothing is drawn.
 */
public class Engine implements View.OnTouchListener {
	public static final long STEP_MS = 20;

	private final EngineOptions options;
	private final Renderer camera;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> updateThreadQueue = new ArrayList<Runnable>();
	private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
	private final com.a.a.af.c textureManager = new com.a.a.af.c();
	private final com.a.a.af.c fontManager = new com.a.a.af.c();
	private SoundManager soundManager;
	private MusicList musicList;
	private BaseTouchListener touchController;
	private Container scene;
	private View view;
	private boolean running;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (running) {
				// Each tick passes a fixed 0.02 seconds rather than the time actually elapsed, so
				// the scene's clock falls behind whenever the main thread is late.
				onUpdate(STEP_MS / 1000f);
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	public Engine(EngineOptions options) {
		this.options = options;
		camera = options.camera;
		if (options.needsSound) {
			soundManager = new SoundManager();
		}
		if (options.needsMusic) {
			musicList = new MusicList();
		}
		setTouchController(new BaseTouchListener());
	}

	public EngineOptions getOptions() {
		return options;
	}

	public SoundManager f() {
		return soundManager;
	}

	public MusicList getMusicList() {
		return musicList;
	}

	public com.a.a.af.c h() {
		return textureManager;
	}

	public com.a.a.af.c i() {
		return fontManager;
	}

	public Renderer getCamera() {
		return camera;
	}

	public void setTouchController(BaseTouchListener controller) {
		touchController = controller;
		controller.setEngine(this);
	}

	public void registerUpdateHandler(UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void setScene(Container scene) {
		this.scene = scene;
	}

	public Container getScene() {
		return scene;
	}

	public void setView(View view) {
		this.view = view;
		view.setOnTouchListener(this);
	}

	public synchronized void runOnUpdateThread(Runnable runnable) {
		updateThreadQueue.add(runnable);
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(tick, STEP_MS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	protected void onUpdate(float deltaTime) {
		ArrayList<Runnable> queued;
		synchronized (this) {
			queued = new ArrayList<Runnable>(updateThreadQueue);
			updateThreadQueue.clear();
		}
		for (Runnable runnable : queued) {
			runnable.run();
		}
		for (UpdateHandler updateHandler : new ArrayList<UpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(deltaTime);
		}
		camera.update(deltaTime);
		if (scene != null) {
			scene.onUpdate(deltaTime);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		return touchController.onTouchEvent(event);
	}

	/** Maps surface pixels to the camera's view of the scene and gives the touch to the scene. */
	public boolean onSurfaceTouch(float x, float y, int action, MotionEvent event) {
		if (scene == null) {
			return false;
		}
		float sceneX = camera.getMinX() + x * camera.getWidth() / view.getWidth();
		float sceneY = camera.getMinY() + y * camera.getHeight() / view.getHeight();
		return scene.dispatchTouch(new TouchEvent(action, sceneX, sceneY, event));
	}
}
