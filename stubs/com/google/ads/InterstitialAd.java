package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: a request loads a blank ad at once; showing it
 * presents it and, as it holds nothing, dismisses it at once.
 */
public class InterstitialAd implements Ad {
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ready at once with a synchronous callback; the real SDK loads over the network first.
	 */
	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "interstitial request for " + adUnitId);
		ready = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i("InterstitialAd", "blank interstitial shown");
		ready = false;
		if (listener != null) {
			listener.onPresentScreen(this);
			listener.onDismissScreen(this);
		}
	}
}
