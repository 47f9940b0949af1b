package com.engine.gl.util;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the game engine's GL helpers; nothing is drawn here, so no GL state is set. */
public class GlUtils {
	public static void setDefaults(GL10 gl) {
	}
}
