package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.engine.gl.scene.Container;
import com.gamekit.core.engine.Engine;

/**
 * Stand-in for the game engine's activity base: it loads the engine, the layout with its render
 * view, the resources and the first scene, runs the engine while resumed and releases its audio
 * when destroyed.
 */
public abstract class LayoutGameActivity extends Activity {
	protected Engine mEngine;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Container onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
		if (mEngine.getOptions().fullscreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(getLayoutID());
		mEngine.setView(findViewById(getRenderSurfaceViewID()));
		// Resources, scene and onLoadComplete run here in onCreate; AndEngine runs them on the
		// first onResume instead.
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		onPauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unlike AndEngine, this neither interrupts the update thread nor calls an
		// unload-resources hook.
		if (mEngine.f() != null) {
			mEngine.f().releaseAll();
		}
		if (mEngine.getMusicList() != null) {
			mEngine.getMusicList().releaseAll();
		}
	}

	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
