package com.engine.gl.text;

import com.engine.gl.layout.Alignment;
import com.engine.gl.node.Node;

/** Stand-in for the game engine's text: a string in a font, measured by the font. */
public class Text extends Node {
	private final com.a.a.ae.a font;
	private final String text;
	private final Alignment alignment;

	public Text(float x, float y, com.a.a.ae.a font, String text, Alignment alignment) {
		super(x, y);
		this.font = font;
		this.text = text;
		this.alignment = alignment;
	}

	public String getText() {
		return text;
	}

	public float getWidth() {
		return font.measure(text);
	}
}
