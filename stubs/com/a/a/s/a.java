package com.a.a.s;

import com.engine.gl.render.Renderer;
import com.engine.gl.scene.Container;

/** Stand-in for the game engine's camera scene: a scene placed in a camera's view. */
public class a extends Container {
	private final Renderer camera;

	public a(Renderer camera) {
		this.camera = camera;
	}
}
