package com.engine.gl.input;

import android.view.MotionEvent;

/**
 * Stand-in for the game engine's touch event: an action (0 down, 1 up, 2 move, 3 cancel, 4
 * outside) at scene coordinates, with the MotionEvent it came from.
 */
public class TouchEvent {
	private final int action;
	private final float x, y;
	private final MotionEvent motionEvent;

	public TouchEvent(int action, float x, float y, MotionEvent motionEvent) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.motionEvent = motionEvent;
	}

	public int e() {
		return action;
	}

	public boolean isDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isUp() {
		return action == MotionEvent.ACTION_UP;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
}
