package com.game.core.geometry;

public class Polygons extends Intersector {
	
	/**
	 * A point on an edge counts as inside; otherwise it must lie on the same side of every edge
	 * whose line it is not on.
	 */
	public static boolean containsPoint(float[] verts, int len, float x, float y) {
		int i, j=0, sides=len/2;
		i = len - 4;
		while(i >= 0) {
			int winding = Intersector.getLineSide(verts[i],verts[i+1], verts[i+2], verts[i+3], x, y);
			if(winding==0) sides--;
			j+=winding;
			i-=2;
		}
		
		int winding = Intersector.getLineSide(verts[len-2],verts[len-1], verts[0], verts[1], x, y);
		if(winding==0) sides--;
		winding+=j;
		
		// With 8 coordinates and the point on no edge's line, the four edge results must sum to 4
		// or -4.
		return winding==sides || winding==-sides;
	}
}
