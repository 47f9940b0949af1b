/*
 * Drives the back key through MainScene. Each press sends key down and up, then runs the engine
 * for 100 ms. The tests follow the path from level select back to the main menu and its quit
 * dialog. openDialogAndFindButton finds a dialog button by id and maps its centre into scene
 * coordinates, so taps go through the same touch path a player's would.
 */
package com.ellevel.lazysnakes.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.engine.gl.node.Node;
import com.engine.gl.scene.Container;
import com.game.framework.core.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key walks back through the scenes; from the main menu it opens the quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
	private MainScene activity;

	@Before
	public void start() {
		activity = AppHost.start().get();
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A full press, down then up, just as a device sends it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppHost.run(100);
	}

	/** Opens the quit dialog and gives the scene point at the centre of its button with that id. */
	private float[] openDialogAndFindButton(int id) {
		AppHost.runUntil(AboutScene.class);
		back();
		Container dialog = GameState.host.getScene().getChildScene();
		// Searches only the dialog's children and their children. A button nested deeper isn't
		// found and ends in the AssertionError below.
		for (Node panelOrWindow : dialog.getChildren()) {
			for (Node child : panelOrWindow.getChildren()) {
				if (child instanceof ButtonSprite && ((ButtonSprite) child).getId() == id) {
					ButtonSprite button = (ButtonSprite) child;
					// The centre is taken in the button's own coordinates, then toScene maps the
					// array in place to the point AppHost.touch expects.
					float[] centre = { button.getWidth() / 2, button.getHeight() / 2 };
					button.toScene(centre);
					return centre;
				}
			}
		}
		throw new AssertionError("no button " + id);
	}

	@Test
	public void eachBackStepLandsOnTheSceneBefore() {
		AppHost.runUntil(AboutScene.class);
		Container menu = GameState.host.getScene();
		AppHost.openFirstWorld();
		assertTrue(GameState.host.getScene() instanceof LevelSelectScene);
		back();
		assertTrue(GameState.host.getScene() instanceof WorldSelectScene);
		// Going back from a world's levels leaves the world select scrolled to 400.
		assertEquals(400, GameState.sceneManager.getScrollX(), 0.01);
		back();
		// assertSame shows the menu is the same instance as before, not a new one.
		assertSame(menu, GameState.host.getScene());
		back();
		Container dialog = menu.getChildScene();
		assertTrue(dialog instanceof DialogScene);
		back();
		// A back while the quit dialog shows leaves that same dialog open.
		assertSame(dialog, menu.getChildScene());
	}

	@Test
	public void aBackBeforeLoadingHasFinishedIsIgnored() {
		// The back arrives before the main menu exists, so once loading ends no dialog has opened.
		back();
		assertFalse(AppHost.runUntil(AboutScene.class).hasChildScene());
	}

	@Test
	public void yesFinishesTheActivity() {
		// Id 1 is the button that finishes the activity; id 2 in the next test closes the dialog.
		float[] yes = openDialogAndFindButton(1);
		AppHost.tap(yes[0], yes[1], 100);
		assertTrue(activity.isFinishing());
		// Finishing also sets the result to RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void noClosesTheDialogAndTheMenuShows() {
		float[] no = openDialogAndFindButton(2);
		AppHost.tap(no[0], no[1], 100);
		assertFalse(activity.isFinishing());
		assertTrue(GameState.host.getScene() instanceof AboutScene);
		assertFalse(GameState.host.getScene().hasChildScene());
	}

	@Test
	public void aPressedButtonShrinksAndSlidingOffReleasesIt() {
		float[] yes = openDialogAndFindButton(1);
		AppHost.touch(MotionEvent.ACTION_DOWN, yes[0], yes[1]);
		// The pressed button is taken by position: the first child of the dialog's second child.
		Node button = GameState.host.getScene().getChildScene().getChildren().get(1).getChildren().get(0);
		// Holding a press shrinks the button to 0.95 of its size.
		assertEquals(0.95f, button.getScale(), 0.001);
		// Moving to (5, 5), off the button, releases it: the scale returns to 1 and the later UP
		// does nothing.
		AppHost.touch(MotionEvent.ACTION_MOVE, 5, 5);
		AppHost.touch(MotionEvent.ACTION_UP, 5, 5);
		assertEquals(1f, button.getScale(), 0.001);
		assertFalse(activity.isFinishing());
	}
}
