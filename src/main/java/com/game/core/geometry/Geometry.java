/*
 * Builds a shape's width-by-height box corners, maps them through the shape's transform, and tests
 * a point against that quad.
 */
package com.game.core.geometry;

import com.game.core.entity.Shape;

public class Geometry extends Polygons {	
	private static final float[]
		cornerBuffer = new float[8],
		vertexBuffer = new float[8],
		spareBuffer = new float[8];

	public static boolean contains(Shape shape, float width, float height) {
		// The static corner buffer is reused, so its contents hold only until the next call.
		fillCorners(shape, cornerBuffer);
		return Polygons.containsPoint(cornerBuffer, 8, width, height);
	}
	
	public static void fillCorners(Shape shape, float[] output) {
		float w = shape.getWidth();
		float h = shape.getHeight();
		
		// Corners run (0,0), (w,0), (w,h), (0,h), giving the closed loop containsPoint expects.
		output[0] = 0; output[1] = 0;
		output[2] = w; output[3] = 0;
		output[4] = w; output[5] = h;
		output[6] = 0; output[7] = h;
		
		shape.getTransform().transform(output);
	}
}
