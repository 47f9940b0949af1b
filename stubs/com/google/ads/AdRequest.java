package com.google.ads;

/** Stand-in for the ad service's ad request. */
public class AdRequest {
	/**
	 * The real SDK also has INVALID_REQUEST and INTERNAL_ERROR.
	 */
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR
	}
}
