package com.a.a.w;

import com.engine.gl.sprite.Camera;
import com.engine.gl.texture.TextureRegion;

/** Stand-in for the game engine's tiled sprite: a sprite showing one tile of a tiled region. */
public class a extends Camera {
	private int tileIndex;

	public a(float x, float y, float width, float height, TextureRegion region) {
		super(x, y, width, height, region);
	}

	/** Sets the tile shown. */
	public void a(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	public int getTileIndex() {
		return tileIndex;
	}

	protected int getTileCount() {
		return getRegion() instanceof com.a.a.al.d ? ((com.a.a.al.d) getRegion()).getTileCount() : 1;
	}
}
