package com.engine.gl.sprite;

import com.engine.gl.texture.TextureRegion;
import com.engine.gl.ui.Button;

/** Stand-in for the game engine's sprite: a touchable rectangle showing a texture region. */
public class Camera extends Button {
	private final TextureRegion region;

	public Camera(float x, float y, float width, float height, TextureRegion region) {
		super(x, y, width, height);
		this.region = region;
	}

	public TextureRegion getRegion() {
		return region;
	}
}
