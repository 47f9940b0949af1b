package com.engine.gl.ui;

import com.engine.gl.node.Node;
import com.engine.gl.scene.Container;
import com.game.core.entity.Shape;
import com.game.core.geometry.Geometry;

/**
 * Stand-in for the game engine's touchable rectangle: a sized node that carries data and holds a
 * scene point when its corners, mapped to the scene, enclose it.
 */
public class Button extends Node implements Container.Touchable, Shape {
	protected float width, height;
	private Object data;

	public Button(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Transform getTransform() {
		return this::toScene;
	}

	@Override
	protected float getScaleCenterX() {
		return width / 2;
	}

	@Override
	protected float getScaleCenterY() {
		return height / 2;
	}

	public boolean contains(float x, float y) {
		return Geometry.contains(this, x, y);
	}
}
