package com.a.a.b;

/** Stand-in for the game engine's empty atlas source: a blank area of the given size. */
public class c {
	public final int width, height;

	public c(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
