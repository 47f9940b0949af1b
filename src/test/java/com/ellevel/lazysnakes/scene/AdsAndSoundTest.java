/*
 * Robolectric tests of the banner's place, the interstitial shown on leaving a level, and the
 * sound a button tap plays. Ads are checked through the log lines the ad classes write under their
 * tags. Sound calls are read back from RecordingSoundPool, which stands in for SoundPool.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.ellevel.lazysnakeswt.R;
import com.game.core.sound.RecordingSoundPool;
import com.game.framework.core.GameState;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The banner, the interstitial on returning from a level, and the button sound. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class AdsAndSoundTest {
	private MainScene activity;

	@Before
	public void startAtMainMenu() {
		// The list is static and outlives earlier tests, and launching may already load sounds, so
		// it is cleared before the start.
		RecordingSoundPool.calls.clear();
		activity = AppHost.start().get();
		AppHost.runUntil(AboutScene.class);
	}

	private static boolean logged(String tag, String text) {
		// Matches a substring of any message logged under the tag.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void aBannerSitsAtTheBottomCentreOfTheLayout() {
		RelativeLayout layout = activity.findViewById(R.id.relativeLayout);
		// Takes the layout's last child as the banner, so the banner must be the view added last.
		AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		// A non-zero entry in the rules array means that rule is set on the view.
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && rules[RelativeLayout.CENTER_HORIZONTAL] != 0);
		assertTrue(logged("AdView", "blank banner shown"));
	}

	@Test
	public void returningFromALevelShowsAnInterstitialAndCountsIt() {
		AppHost.openFirstWorld();
		// The engine is run afterwards so the scene change and the ad it triggers take place
		// before the log is read.
		GameState.mainScene.handleBackKey(true);
		AppHost.run(100);
		assertTrue(logged("InterstitialAd", "blank interstitial shown"));
		assertTrue(logged("FlurryAgent", "event InterAd - 1"));
	}

	@Test
	public void aButtonTapPlaysTheLoadedSound() {
		float[] play = TouchTest.playCentre();
		AppHost.tap(play[0], play[1], 100);
		// Only the first four characters are compared, since the descriptor length that follows
		// depends on the asset.
		assertEquals("load", RecordingSoundPool.calls.get(0).substring(0, 4));
		// 7 is the first id the recording pool hands out, so the played sound is the one loaded
		// first, at full volume on both channels.
		assertEquals("play 7 1.0 1.0", RecordingSoundPool.calls.get(1));
	}
}
