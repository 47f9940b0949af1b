package com.gamekit.core.entity;

import com.engine.gl.node.Node;
import com.engine.gl.sprite.Camera;

/** Stand-in for the game engine's entity that wraps one sprite. */
public class SpriteEntity extends Node {
	public SpriteEntity(Camera sprite) {
		addChild(sprite);
	}
}
