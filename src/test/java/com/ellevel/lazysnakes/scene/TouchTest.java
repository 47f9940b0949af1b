/*
 * Checks that touches on the render view reach the main menu's play and facebook buttons. Each
 * button's centre is worked out from its texture size, GameState.scale and the design and viewport
 * sizes, so every tap lands where the menu places that button.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.engine.gl.texture.TextureRegion;
import com.game.framework.core.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touches on the render view reach the main menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {
	private MainScene activity;

	@Before
	public void startAtMainMenu() {
		activity = AppHost.start().get();
		AppHost.runUntil(AboutScene.class);
	}

	static float[] playCentre() {
		TextureRegion region = GameState.textures.mainPlayButton;
		return new float[] { GameState.designWidth / 2,
				GameState.viewportHeight / 2 + 15 + region.getHeight() * GameState.scale / 2 };
	}

	private static float[] facebookCentre() {
		TextureRegion region = GameState.textures.facebookButton;
		// The facebook button is drawn at 0.9 of its scaled size, 10 in from the right and bottom.
		// With designWidth 800 and w 90, x = 800 - 10 - 45 = 745.
		float w = region.getWidth() * 0.9f * GameState.scale, h = region.getHeight() * 0.9f * GameState.scale;
		return new float[] { GameState.designWidth - 10 - w / 2, GameState.viewportHeight - 10 - h / 2 };
	}

	@Test
	public void playOpensTheWorldSelect() {
		float[] play = playCentre();
		// 300 ms lets the menu's transition finish before the scene is checked.
		AppHost.tap(play[0], play[1], 300);
		assertTrue(GameState.host.getScene() instanceof WorldSelectScene);
	}

	@Test
	public void facebookOpensThePageAndTheWebLinkWhereNoAppTakesIt() {
		float[] facebook = facebookCentre();
		AppHost.tap(facebook[0], facebook[1], 100);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Robolectric doesn't yet check that an activity resolves the intent, so the app's first
		// choice, an fb-scheme link, is what starts.
		assertEquals("fb", started.getData().getScheme());

		// From here on, starting an intent that no activity resolves fails, so the fb link no
		// longer goes through.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link gets a handler, so it is the one that can start.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		AppHost.tap(facebook[0], facebook[1], 100);
		// The second tap falls back to the http link.
		assertEquals("http", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void aReleaseOnAnotherButtonDoesNothing() {
		float[] play = playCentre(), facebook = facebookCentre();
		AppHost.touch(MotionEvent.ACTION_DOWN, play[0], play[1]);
		// The press on play and the release on facebook must start neither the world select nor a
		// page.
		AppHost.touch(MotionEvent.ACTION_UP, facebook[0], facebook[1]);
		AppHost.run(300);
		assertTrue(GameState.host.getScene() instanceof AboutScene);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aPressReleasedOffItsButtonIsForgotten() {
		float[] play = playCentre();
		AppHost.touch(MotionEvent.ACTION_DOWN, play[0], play[1]);
		// This press ends off any button and must be dropped. The next press starts off a button
		// too, so the release on play does nothing.
		AppHost.touch(MotionEvent.ACTION_UP, 5, 5);
		AppHost.touch(MotionEvent.ACTION_DOWN, 5, 5);
		AppHost.touch(MotionEvent.ACTION_UP, play[0], play[1]);
		AppHost.run(300);
		assertTrue(GameState.host.getScene() instanceof AboutScene);
	}
}
