package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: it serves a blank banner at once when asked and logs
 * what it would send or show.
 */
public class AdView extends View implements Ad {
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		setMinimumWidth(size.width);
		setMinimumHeight(size.height);
	}

	/**
	 * Only logs; the real SDK view fetches and displays an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner request for " + adUnitId + ": blank banner shown");
	}

	public void stopLoading() {
		Log.i("AdView", "banner stopped");
	}

	public void destroy() {
		Log.i("AdView", "banner destroyed");
	}
}
