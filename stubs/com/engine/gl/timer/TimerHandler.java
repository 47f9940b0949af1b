package com.engine.gl.timer;

/**
 * Stand-in for the game engine's timer: calls back once the given seconds of updates have
 * passed, again each period when it repeats.
 */
public class TimerHandler {
	private final float seconds;
	private final boolean repeat;
	private final TimerCallback callback;
	private float elapsed;
	private boolean done;

	public TimerHandler(float seconds, boolean repeat, TimerCallback callback) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.callback = callback;
	}

	public void update(float deltaTime) {
		if (done) {
			return;
		}
		elapsed += deltaTime;
		if (elapsed >= seconds) {
			elapsed -= seconds;
			done = !repeat;
			callback.onTimer(this);
		}
	}
}
