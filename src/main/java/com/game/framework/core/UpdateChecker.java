package com.game.framework.core;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

/**
 * Checks a server for version and message data in the background and hands the parsed result to an
 * UpdateListener when done. doInBackground probes the base server URL, then downloads and parses
 * the app's version file into info. onPostExecute passes that same info object on only when the
 * result is true. The base URL comes from the updateServer system property, with a built-in
 * default.
 */
public class UpdateChecker extends AsyncTask<String, Void, Boolean> {
	private UpdateInfo info = new UpdateInfo();
	private UpdateListener listener;
	private final String appName;
	private final String server = System.getProperty("updateServer", "https://updates.example/");

	@Override
	protected Boolean doInBackground(final String... params)
	{
		return checkForUpdate(params);
	}

	@Override
	protected void onPostExecute(final Boolean result)
	{
		notifyListener(result);
	}

	public UpdateChecker(final String pAppName, final UpdateListener pListener)
	{
		this.appName = pAppName;
		this.listener = pListener;
	}

	// Succeeds whenever the server is reachable, even if the version file cannot be read.
	protected Boolean checkForUpdate(final String... pUrls)
	{
		String url = server;
		boolean result = true;
		if (isServerOnline(url)) {
			// With appName "Foo", the file fetched is server + "versions/Foo.ver".
			url = server + "versions/" + this.appName + ".ver";
			if (fetchUpdateInfo(url))
				return true;
		}
		else {
			result = false;
			GameState.logInfo("UpdateChecker - Server offline");
		}
		return result;
	}

	protected void notifyListener(final Boolean result)
	{
		// Runs where onPostExecute runs, with the info object the background pass filled.
		if ((result) && (this.listener != null)) {
			this.listener.onUpdateInfo(this.info);
		}
	}

	private boolean isServerOnline(final String url)
	{
		boolean isOnline = false;
		try {
			final URL testurl = new URL(url);
			// The server counts as reachable if the stream opens; it is closed at once and nothing
			// is read.
			testurl.openStream().close();
			isOnline = true;
		}
		catch (final Exception e) {}
		return isOnline;
	}

	/**
	 * Returns false only if the download or the top-level JSON parse fails. Each section after
	 * that is optional, and failures inside a section are ignored.
	 */
	private boolean fetchUpdateInfo(final String url)
	{
		JSONObject object;
		try {
			final URL u = new URL(url);
			final InputStream is = u.openStream();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			final StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			reader.close();
			final String json = sb.toString();

			object = new JSONObject(json);
		}
		catch (final Exception e) {
			GameState.logError(e.getMessage());
			return false;
		}

		try {
			// number, title, message and okMessage are read in order. If one is missing, the
			// fields read before it stay set and the rest keep their old values. link and
			// cancelMessage fall back to null.
			final JSONObject version = object.getJSONObject("Version");
			this.info.number = version.getInt("number");
			this.info.title = version.getString("title");
			this.info.message = version.getString("message");
			this.info.okMessage = version.getString("okMessage");
			try {
				this.info.link = version.getString("link");
			}
			catch (final Exception e) {
				this.info.link = null;
			}
			try {
				this.info.cancelMessage = version.getString("cancelMessage");
			}
			catch (final Exception e) {
				this.info.cancelMessage = null;
			}
		}
		catch (final Exception e)
		{
		}

		try {
			final JSONObject message = object.getJSONObject("Message");
			this.info.messageTitle = message.getString("title");
			this.info.messageText = message.getString("message");
			try {
				this.info.messageLink = message.getString("link");
			}
			catch (final Exception e) {
				this.info.messageLink = null;
			}
			this.info.messageOkText = message.getString("okMessage");
			// hasMessage becomes true only after title, message and okMessage have all been read;
			// cancelMessage is optional.
			this.info.hasMessage = true;

			try {
				this.info.messageCancelText = message.getString("cancelMessage");
			}
			catch (final Exception e) {
				this.info.messageCancelText = null;
			}
		}
		catch (final Exception e)
		{
		}

		try {
			final JSONObject interstitialAd = object.getJSONObject("InterstitialAd");
			try {
				this.info.interstitialProvider = interstitialAd.getString("provider");
			}
			catch (final Exception e) {
				// An InterstitialAd section without a provider still counts, with the provider set
				// to "admob".
				this.info.interstitialProvider = "admob";
			}
			this.info.hasInterstitial = true;
		}
		catch (final Exception e)
		{
		}

		return true;
	}
}
