/*
 * A runnable entry rather than a check. It starts the app under Robolectric, prints the loading
 * scene's texts, waits for the main menu, lists each world's level counts, and prints the title of
 * any alert dialog the update check raised.
 */
package com.ellevel.lazysnakes.scene;

import static org.robolectric.Shadows.shadowOf;

import com.engine.gl.node.Node;
import com.engine.gl.scene.Container;
import com.engine.gl.text.Text;
import com.game.core.levels.Category;
import com.game.framework.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start command: launches MainScene on its Robolectric host and prints the scenes it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws InterruptedException {
		AppHost.start();
		// Read right after start, so this is still the loading scene.
		Container scene = GameState.host.getScene();
		System.out.println("Scene: loading (" + (GameState.useD2Assets ? "_d2 art at scale 2" : "normal art") + ")");
		for (Node child : scene.getChildren()) {
			if (child instanceof Text) {
				System.out.println("  text: " + ((Text) child).getText());
			}
		}
		// From here on, the scene is the main menu or whatever showed when runUntil gave up.
		scene = AppHost.runUntil(AboutScene.class);
		System.out.println("Scene: " + scene.getClass().getSimpleName());
		for (Category world : GameState.mainScene.levelSet.categories) {
			System.out.println("  world " + world.name + ": " + world.regularLevels.size() + " levels, "
					+ world.bonusLevels.size() + " bonus");
		}
		Thread.sleep(500); // the update check runs in the background
		// Runs the engine so a result posted back to the main looper gets its chance to show a
		// dialog.
		AppHost.run(100);
		// No dialog means the check showed nothing or hasn't finished, and nothing is printed.
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
	}
}
