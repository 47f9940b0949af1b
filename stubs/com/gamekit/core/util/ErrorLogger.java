package com.gamekit.core.util;

import android.util.Log;

/** Stand-in for the game engine's error log. */
public class ErrorLogger {
	public static void log(Throwable e) {
		Log.e("Engine", e.getMessage(), e);
	}
}
