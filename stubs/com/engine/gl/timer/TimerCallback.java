package com.engine.gl.timer;

/** Stand-in for the game engine's timer callback. */
public interface TimerCallback {
	void onTimer(TimerHandler timer);
}
