package com.a.a.ae;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Stand-in for the game engine's font: measures text with a Paint at its size. */
public class a {
	private final Paint paint = new Paint();

	public a(com.a.a.ah.a atlas, Typeface typeface, float size, boolean antiAlias, int color) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antiAlias);
		paint.setColor(color);
	}

	public float measure(String text) {
		return paint.measureText(text);
	}
}
