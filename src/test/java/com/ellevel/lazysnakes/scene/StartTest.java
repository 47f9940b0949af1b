/*
 * Smoke test: a fresh launch reaches the main menu within runUntil's limit and loads both worlds
 * in order.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.framework.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchedAppReachesTheMainMenuWithBothWorlds() {
		AppHost.start();
		// runUntil returns the current scene even when time runs out, so the instanceof check is
		// the real test.
		assertTrue(AppHost.runUntil(AboutScene.class) instanceof AboutScene);
		assertEquals("Outback", GameState.mainScene.levelSet.categories.get(0).name);
		assertEquals("Mayan", GameState.mainScene.levelSet.categories.get(1).name);
	}
}
