package com.a.a.ah;

/** Stand-in for the game engine's texture atlas: a sheet of the given size. */
public class a {
	public final int width, height;
	public final com.a.a.af.d options;

	public a(int width, int height, com.a.a.af.d options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
