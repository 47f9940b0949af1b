package com.a.a.multitouch;

import android.content.Context;
import android.os.Build;

import com.gamekit.core.util.DeviceUtils;

/**
 * <p>
 * Determines whether multitouch is supported.
 * </p>
 */
public class MultiTouchSupport {

	/**
	 * A null field means not yet computed; the context is only read on the first call.
	 */
	private static Boolean pinchCache = null;
	private static Boolean multiTouchSupported = null;
	
	/**
	 * Checks the API level only, not the multitouch hardware feature.
	 */
	public static boolean isMultiTouchApi() {
		return DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.ECLAIR);
	}
    
    /**
     * <p>
     * Determine whether MultiTouch is supported by this device.
     * The result is computed once and cached.
     * </p>
     * @return True if Multi-touch is supported, false otherwise.
     */
    public static boolean supportsMultiTouch(Context context) {
        if ( multiTouchSupported == null ) {
        	multiTouchSupported = 
        		DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.ECLAIR) && 
        		DeviceUtils.hasSystemFeature(context, "android.hardware.touchscreen.multitouch");  
        }
        return multiTouchSupported;
    }

}
