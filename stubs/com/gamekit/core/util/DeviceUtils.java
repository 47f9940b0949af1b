package com.gamekit.core.util;

import android.content.Context;
import android.os.Build;

/** Stand-in for the game engine's device checks. */
public class DeviceUtils {
	public static boolean isSdkAtLeast(int version) {
		return Build.VERSION.SDK_INT >= version;
	}

	public static boolean hasSystemFeature(Context context, String feature) {
		return context.getPackageManager().hasSystemFeature(feature);
	}
}
