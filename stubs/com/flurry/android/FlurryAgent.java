package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics service: it logs each session and event it would send. */
public class FlurryAgent {
	/** Starts a session with the app's key. */
	public static void a(Context context, String apiKey) {
		Log.i("FlurryAgent", "session start " + apiKey);
	}

	/** Reports the context as the current screen. */
	public static void a(Context context) {
		Log.i("FlurryAgent", "screen " + context.getClass().getSimpleName());
	}

	public static void a(String event, Map<String, String> parameters) {
		Log.i("FlurryAgent", "event " + event + " " + parameters);
	}

	public static void a(String event) {
		Log.i("FlurryAgent", "event " + event);
	}

	/** Ends the session. */
	public static void b(Context context) {
		Log.i("FlurryAgent", "session end");
	}
}
