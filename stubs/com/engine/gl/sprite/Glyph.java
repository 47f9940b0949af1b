package com.engine.gl.sprite;

import com.engine.gl.texture.TextureRegion;

/** Stand-in for the game engine's animated sprite: steps through its tiles, each for its duration. */
public class Glyph extends com.a.a.w.a {
	private long[] durations;
	private float frameTime;

	public Glyph(float x, float y, float width, float height, TextureRegion region) {
		super(x, y, width, height, region);
	}

	public void setBlendFunc(int source, int destination) {
	}

	/** Animates with one duration in milliseconds per tile, looping. */
	public void setDurations(long[] durations) {
		this.durations = durations;
		frameTime = 0;
		a(0);
	}

	@Override
	protected void update(float deltaTime) {
		super.update(deltaTime);
		if (durations == null) {
			return;
		}
		frameTime += deltaTime * 1000;
		while (frameTime >= durations[getTileIndex()]) {
			frameTime -= durations[getTileIndex()];
			a((getTileIndex() + 1) % Math.min(durations.length, getTileCount()));
		}
	}
}
