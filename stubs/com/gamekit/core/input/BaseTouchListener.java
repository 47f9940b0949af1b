package com.gamekit.core.input;

import android.view.MotionEvent;

import com.gamekit.core.engine.Engine;

/**
 * Stand-in for the game engine's touch controller. This default one is single touch: each
 * MotionEvent goes on with its action and the first pointer.
 */
public class BaseTouchListener {
	private Engine engine;

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return handleTouch(event.getX(), event.getY(), event.getActionMasked(), event.getPointerId(0), event);
	}

	/** Gives the engine a touch at surface pixels x, y with an engine action code. */
	protected boolean handleTouch(float x, float y, int action, int pointerId, MotionEvent event) {
		return engine.onSurfaceTouch(x, y, action, event);
	}
}
