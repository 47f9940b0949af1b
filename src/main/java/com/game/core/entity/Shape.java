/*
 * Describes a shape by its width and height, plus a transform that maps x,y pairs in place from
 * local to scene coordinates.
 */
package com.game.core.entity;

/**
 * A sized shape whose transform maps its local corners to scene coordinates.
 */
public interface Shape {
	public float getWidth();
	public float getHeight();
	public Transform getTransform();

	public interface Transform {
		/** Maps x,y pairs in place. */
		public void transform(float[] points);
	}
}
