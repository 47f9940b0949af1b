package com.a.a.af;

/** Stand-in for the game engine's texture options; f is bilinear filtering with alpha. */
public class d {
	public static final d f = new d();
}
