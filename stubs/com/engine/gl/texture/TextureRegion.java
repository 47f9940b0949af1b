package com.engine.gl.texture;

/** Stand-in for the game engine's texture region: a rectangle on a texture atlas. */
public class TextureRegion {
	protected final com.a.a.ah.a atlas;
	protected final int x, y, width, height;
	private boolean released;

	public TextureRegion(com.a.a.ah.a atlas, int x, int y, int width, int height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void release() {
		released = true;
	}
}
