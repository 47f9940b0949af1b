package com.gamekit.core.options;

/** Stand-in for the game engine's wake-lock policy. */
public enum ScreenPolicy {
	NONE, SCREEN_ON
}
