package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/** Stand-in for the second ad service's interstitial: it shows a blank ad at once when asked. */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void onResume() {
		Log.i("StartAppAd", "resumed");
	}

	public void onBackPressed() {
		Log.i("StartAppAd", "blank exit ad shown");
	}

	/**
	 * Always true and shows nothing; the real one displays an ad.
	 */
	public boolean showAd() {
		Log.i("StartAppAd", "blank ad shown");
		return true;
	}

	public void loadAd() {
		Log.i("StartAppAd", "ad request");
	}
}
