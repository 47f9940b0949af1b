package com.gamekit.core.resolution;

/** Stand-in for the game engine's resolution policy: a fixed width and height. */
public class ScreenSize {
	public final float width, height;

	public ScreenSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
