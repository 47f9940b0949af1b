package com.game.core.geometry;

public class Polygons extends Intersector {
	
	/**
	 * A point on an edge counts as inside; otherwise it must lie on the same side of every edge.
	 */
	public static boolean containsPoint(float[] verts, int len, float x, float y) {
		int i, j=0;
		i = len - 4;
		while(i >= 0) {
			int winding = Intersector.getLineSide(verts[i],verts[i+1], verts[i+2], verts[i+3], x, y);
			if(winding==0) return true;
			j+=winding;
			i-=2;
		}
		
		int winding = Intersector.getLineSide(verts[len-2],verts[len-1], verts[0], verts[1], x, y);
		if(winding==0) return true;
		winding+=j;
		
		// With 8 coordinates, the four edge results must sum to 4 or -4.
		return winding==len/2 || winding==-len/2;
	}
}
