/*
 * Tests Geometry.contains on Rectangles: points inside, on an edge and outside, a child placed by
 * its parent's position, and a scaled shape.
 */
package com.game.core.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.engine.gl.node.Node;
import com.engine.gl.shape.Rectangle;

import org.junit.Test;

/** The hit test: a shape's corners, mapped to the scene, must enclose the point. */
public class GeometryTest {
	@Test
	public void pointsInsideOnAnEdgeAndOutside() {
		Rectangle r = new Rectangle(100, 100, 50, 40);
		assertTrue(Geometry.contains(r, 120, 120));
		// x = 100 is the left edge, and an edge counts as inside.
		assertTrue(Geometry.contains(r, 100, 120));
		// The rectangle ends at 100 + 50 = 150, so x = 160 is outside.
		assertFalse(Geometry.contains(r, 160, 125));
		assertFalse(Geometry.contains(r, 125, 90));
	}

	@Test
	public void aChildIsHitWhereItsMovedParentPutsIt() {
		Node parent = new Node(200, 300);
		Rectangle child = new Rectangle(10, 10, 20, 20);
		parent.addChild(child);
		assertTrue(Geometry.contains(child, 220, 320));
		// (21, 22) would fall inside the child if the parent's offset were ignored.
		assertFalse(Geometry.contains(child, 21, 22));
	}

	@Test
	public void aScaledShapeIsHitOnlyWithinItsScaledCorners() {
		Rectangle r = new Rectangle(0, 0, 100, 100);
		r.setScale(0.5f);
		// At scale 0.5 the square is 50 wide, so (30, 30) stays inside and (80, 60) falls outside.
		assertTrue(Geometry.contains(r, 30, 30));
		assertFalse(Geometry.contains(r, 80, 60));
	}
}
