package com.engine.gl.shape;

import com.engine.gl.ui.Button;

/** Stand-in for the game engine's coloured rectangle, with an optional label. */
public class Rectangle extends Button {
	private String label;

	public Rectangle(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
