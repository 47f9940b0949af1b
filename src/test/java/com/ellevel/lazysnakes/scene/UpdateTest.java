/*
 * Serves a version file from a local UpdateServer over a temporary folder and points the app at it
 * through the updateServer system property. Each test checks which dialog, if any, the startup
 * check shows. AsyncTasks run inline, so once the main looper idles the check has finished and the
 * latest AlertDialog can be read.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.game.framework.core.GameState;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.UpdateServer;

/** At start the app asks the local update server for its version file and tells the player. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private UpdateServer server;
	private MainScene activity;

	/** Serves the version file (none when null), starts the app and gives the dialog it shows. */
	private AlertDialog startWith(String versionFile, boolean serverUp) throws Exception {
		if (versionFile != null) {
			// The file goes under versions, in the folder the server is given as its root below.
			File file = new File(folder.newFolder("versions"), "LazySnakesWT.ver");
			Files.writeString(file.toPath(), versionFile);
		}
		server = new UpdateServer(folder.getRoot(), 0);
		// Set before the app starts, so the launch reads this address.
		System.setProperty("updateServer", server.getAddress());
		if (!serverUp) {
			// Stopped before launch, so the request fails and the test sees how a failure is
			// handled.
			server.stop();
		}
		// AsyncTask work runs straight away on the calling thread instead of on a background
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = AppHost.start().get();
		AppHost.runUntil(AboutScene.class);
		// Runs what the finished task posted to the main looper, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when no dialog was shown, which several tests assert.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@After
	public void stopServer() {
		// Runs even when the test already stopped the server.
		server.stop();
		// Cleared so later tests in the run don't pick up this address.
		System.clearProperty("updateServer");
	}

	@Test
	public void aNoticeShowsAndItsButtonOpensTheLink() throws Exception {
		AlertDialog dialog = startWith("{\"Message\": {\"title\": \"News\", \"message\": \"New levels\","
				+ " \"okMessage\": \"See\", \"link\": \"http://example.org/news\"},"
				+ " \"Version\": {\"number\": 9, \"title\": \"Update\", \"message\": \"m\", \"okMessage\": \"o\"}}", true);
		// With both a Message and a newer Version present, the notice is the dialog shown last.
		assertEquals("News", shadowOf(dialog).getTitle().toString());
		// The notice gives no cancelMessage, and its negative button is hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// The click goes through the main looper, so it is idled before the started intent is
		// read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.org/news", started.getDataString());
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialog() throws Exception {
		AlertDialog dialog = startWith("{\"Version\": {\"number\": 2, \"title\": \"Update\", \"message\": \"m\","
				+ " \"okMessage\": \"Get it\", \"cancelMessage\": \"Later\"}}", true);
		assertEquals("Update", shadowOf(dialog).getTitle().toString());
		// Version 2 shows the update dialog, and with a cancelMessage its negative button is
		// visible.
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void anOlderVersionShowsNone() throws Exception {
		// Version 1 shows no dialog.
		assertNull(startWith("{\"Version\": {\"number\": 1, \"title\": \"t\", \"message\": \"m\", \"okMessage\": \"o\"}}", true));
	}

	@Test
	public void aFileWithNeitherMessageNorVersionShowsNone() throws Exception {
		assertNull(startWith("{}", true));
	}

	@Test
	public void aServerThatIsDownShowsNone() throws Exception {
		assertNull(startWith(null, false));
	}

	@Test
	public void startappAsProviderSwitchesTheInterstitial() throws Exception {
		// With startapp as the provider, leaving a level logs under StartAppAd instead of
		// InterstitialAd.
		startWith("{\"InterstitialAd\": {\"provider\": \"startapp\"}}", true);
		AppHost.openFirstWorld();
		GameState.mainScene.handleBackKey(true);
		AppHost.run(100);
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.contains("blank ad shown")));
	}
}
