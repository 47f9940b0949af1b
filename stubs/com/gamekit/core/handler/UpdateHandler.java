package com.gamekit.core.handler;

/** Stand-in for the game engine's update handler, called on each engine update. */
public interface UpdateHandler {
	void onUpdate(float deltaTime);

	void onReset();
}
