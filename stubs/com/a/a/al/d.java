package com.a.a.al;

import com.engine.gl.texture.TextureRegion;

/** Stand-in for the game engine's tiled texture region: columns by rows of equal tiles. */
public class d extends TextureRegion {
	private final int columns, rows;

	public d(com.a.a.ah.a atlas, int x, int y, int width, int height, int columns, int rows) {
		super(atlas, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	/** Tile width. */
	public int n() {
		return width / columns;
	}

	/** Tile height. */
	public int o() {
		return height / rows;
	}

	public int getTileCount() {
		return columns * rows;
	}

	/** A copy, so that each sprite keeps its own current tile. */
	public d r() {
		return new d(atlas, x, y, width, height, columns, rows);
	}
}
