/*
 * Starts each test at the world select and drives it with touches: opening a world, opening a
 * level's walkthrough, ignoring slow presses and drags, and where the scroll position settles
 * after flings and plain releases.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.engine.gl.node.Node;
import com.engine.gl.sprite.Camera;
import com.engine.gl.text.Text;
import com.game.core.levels.Category;
import com.game.core.levels.GameLevel;
import com.game.framework.core.GameState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the world select to a level's walkthrough, through touches on the render view. */
@RunWith(RobolectricTestRunner.class)
public class WorldAndLevelTest {
	private MainScene activity;

	@Before
	public void startAtWorldSelect() {
		activity = AppHost.start().get();
		AppHost.runUntil(AboutScene.class);
		// startGame is called directly, without a tap, so every test begins on the world select.
		GameState.mainScene.startGame();
	}

	@Test
	public void tappingTheFirstWorldOpensItsLevelsOnTwoPages() {
		AppHost.openFirstWorld();
		assertTrue(GameState.host.getScene() instanceof LevelSelectScene);
		List<String> pages = new ArrayList<String>();
		for (Node child : GameState.host.getScene().getChildren()) {
			if (child instanceof Text) {
				pages.add(((Text) child).getText());
			}
		}
		// Only the Text children are collected, and they are the page labels: the first world's
		// levels fill two pages.
		assertEquals(List.of("1 / 2", "2 / 2"), pages);
	}

	@Test
	public void tappingANumberedLevelOpensItsWalkthrough() {
		AppHost.openFirstWorld();
		for (Node child : GameState.host.getScene().getChildren()) {
			// Picks the level tile by its data, the Camera child whose GameLevel has index 2.
			if (child instanceof Camera && ((Camera) child).getData() instanceof GameLevel
					&& ((GameLevel) ((Camera) child).getData()).index == 2) {
				AppHost.tap(child.k + 41, child.l + 52, 100);
			}
		}
		// The tap starts a view intent for the level's walkthrough video.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://www.youtube.com/watch?v=vid00000003", started.getDataString());
	}

	@Test
	public void aSlowPressOrADragOpensNothing() throws InterruptedException {
		float[] world = AppHost.firstWorldCentre();
		AppHost.touch(MotionEvent.ACTION_DOWN, world[0], world[1]);
		Thread.sleep(250); // the app times a press by the wall clock
		// Held for 250 ms, the press counts as slow and opens nothing.
		AppHost.touch(MotionEvent.ACTION_UP, world[0], world[1]);
		AppHost.run(600);
		assertTrue(GameState.host.getScene() instanceof WorldSelectScene);
		AppHost.touch(MotionEvent.ACTION_DOWN, world[0], world[1]);
		// A drag 150 units left before release opens nothing either.
		AppHost.touch(MotionEvent.ACTION_MOVE, world[0] - 150, world[1]);
		AppHost.touch(MotionEvent.ACTION_UP, world[0] - 150, world[1]);
		AppHost.run(600);
		assertTrue(GameState.host.getScene() instanceof WorldSelectScene);
	}

	@Test
	public void aFlingMovesToTheNextPageCentre() {
		AppHost.touch(MotionEvent.ACTION_DOWN, 600, 100);
		AppHost.run(20);
		// About 20 ms per 200 units, moving left, counts as a fling.
		AppHost.touch(MotionEvent.ACTION_MOVE, 400, 100);
		AppHost.run(20);
		AppHost.touch(MotionEvent.ACTION_UP, 200, 100);
		AppHost.run(1500);
		// The fling ends at 900, the next page's centre.
		assertEquals(900, GameState.sceneManager.getScrollX(), 0.01);
	}

	@Test
	public void aReleaseWithoutAFlingSettlesOnTheNearestPage() {
		Category many = new Category(0, "Outback");
		// 75 levels give enough pages to scroll as far as 2800 and past it.
		for (int i = 0; i < 75; i++) {
			many.addLevel(new GameLevel(many, i, false, false, null));
		}
		GameState.mainScene.loadLevel(many);
		AppHost.runUntil(LevelSelectScene.class);
		// Starting 200 below and 200 above 2800, a release with no motion settles on 2800 both
		// times.
		for (float from : new float[] { 2600, 3000 }) {
			GameState.sceneManager.scrollToPage(from, GameState.viewportHeight / 2);
			AppHost.tap(from, 5, 1500);
			assertEquals(2800, GameState.sceneManager.getScrollX(), 0.01);
		}
	}
}
