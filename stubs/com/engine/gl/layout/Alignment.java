package com.engine.gl.layout;

/** Stand-in for the game engine's text alignment. */
public enum Alignment {
	LEFT, CENTER, RIGHT
}
