/*
 * Classifies a point against a line through two points by the sign of their two-dimensional cross
 * product.
 */
package com.game.core.geometry;

public class Intersector {
	/**
	 * Which side of the line from (x1, y1) to (x2, y2) the point (x, y) lies on: 1 on one side,
	 * -1 on the other, 0 on the line.
	 */
	public static int getLineSide(float x1, float y1, float x2, float y2, float x, float y) {
		// For the line (0, 0) to (1, 0), the point (0, 1) gives 1 * 1 - 0 * 0 = 1, so it returns
		// 1. The point (0, -1) gives -1, and any point with y = 0 gives 0.
		return (int) Math.signum((x2 - x1) * (y - y1) - (y2 - y1) * (x - x1));
	}
}
