package com.a.a.ae;

import android.content.Context;
import android.graphics.Typeface;

/** Stand-in for the game engine's font factory: fonts from asset font files. */
public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a a(com.a.a.ah.a atlas, Context context, String file, float size, boolean antiAlias, int color) {
		return new a(atlas, Typeface.createFromAsset(context.getAssets(), basePath + file), size, antiAlias, color);
	}

	/** A stroked font; the stroke changes how it is drawn, not its measure. */
	public static a a(com.a.a.ah.a atlas, Context context, String file, float size, boolean antiAlias, int color,
			float strokeWidth, int strokeColor) {
		return a(atlas, context, file, size, antiAlias, color);
	}
}
