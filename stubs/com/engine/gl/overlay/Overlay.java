package com.engine.gl.overlay;

import com.engine.gl.render.Renderer;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the game engine's overlay, drawn and updated over a scene. */
public interface Overlay {
	void draw(GL10 gl, Renderer renderer);

	void update(float deltaTime);
}
