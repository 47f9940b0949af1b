package com.a.a.al;

import com.engine.gl.texture.TextureRegion;

/** Stand-in for the game engine's region extractor: a region cut from an atlas. */
public class c {
	public static TextureRegion a(com.a.a.ah.a atlas, int x, int y, int width, int height, boolean rotated) {
		return new TextureRegion(atlas, x, y, width, height);
	}
}
