/*
 * Builds a screen with a background image filling the viewport, a centred play button and a
 * smaller button in a corner, and turns taps on them into starting the game or opening a page. A
 * press is a two-step match: onSpriteTouch records the button under a down event and runs its
 * action only when the up event lands on that same button. onSceneTouch clears the recorded press
 * on any up event. Each button's Integer data tag selects its action.
 */
package com.ellevel.lazysnakes.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.engine.gl.input.TouchEvent;
import com.engine.gl.scene.Container;
import com.engine.gl.sprite.Camera;
import com.engine.gl.texture.TextureRegion;
import com.engine.gl.timer.TimerCallback;
import com.engine.gl.timer.TimerHandler;
import com.engine.gl.ui.Button;
import com.gamekit.core.entity.SpriteEntity;
import com.game.framework.core.GameState;

public class AboutScene extends Container implements Container.SpriteListener,
		Container.SceneListener {
	private Button pressedButton = null;
	private final Camera playButton;
	private final Camera facebookButton;

	public AboutScene() {
		resetCamera();
		setSpriteListener(this);
		setSceneListener(this);
		addChild(new SpriteEntity(new Camera(0, 0, GameState.designWidth,
				GameState.viewportHeight, GameState.textures.openingImage)));

		TextureRegion region = GameState.textures.mainPlayButton;
		float width = region.getWidth() * GameState.scale;
		float height = region.getHeight() * GameState.scale;

		// The button is centred horizontally. For example, designWidth = 800 and width = 200 give
		// x = 300.
		playButton = new Camera((GameState.designWidth - width) / 2f,
				GameState.viewportHeight / 2f + 15, width, height, region);
		addChild(playButton);
		playButton.setData(Integer.valueOf(1));
		addTouchable(playButton);

		TextureRegion region2 = GameState.textures.facebookButton;
		// The second button is drawn at 90% of its scaled texture size.
		float width2 = region2.getWidth() * 0.9f * GameState.scale;
		float height2 = region2.getHeight() * 0.9f * GameState.scale;

		// A 10-unit margin is kept from the right and far vertical edges; for example, designWidth
		// = 800 and width2 = 90 give x = 700.
		facebookButton = new Camera(GameState.designWidth - width2 - 10,
				GameState.viewportHeight - height2 - 10, width2, height2, region2);
		addChild(facebookButton);
		facebookButton.setData(Integer.valueOf(9));
		addTouchable(facebookButton);
	}

	public void resetCamera() {
		try {
			// The bounds cover exactly the design area, so scrolling to its half-way point shows
			// this screen centred.
			GameState.sceneManager.setBounds(0, GameState.designWidth, 0, GameState.viewportHeight);
			GameState.sceneManager.setFriction(1f);
			GameState.sceneManager.scrollToPage(GameState.designWidth / 2f, GameState.viewportHeight / 2f);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onSpriteTouch(TouchEvent touch, Container.Touchable area, float sceneX,
			float sceneY) {
		boolean handled = false;
		if (touch.isDown()) {
			// A down event only records the button; its action waits for a matching up event.
			pressedButton = (Button) area;
			handled = true;
		} else if (touch.isUp() && pressedButton != null
				&& pressedButton == area) {
			// the button's tag tells which action to run
			switch ((Integer) pressedButton.getData()) {
			case 1:
				animateOut();
				break;
			case 9:
				openFacebook();
				break;
			}
			
			// The sound plays for every matched release, even when the tag matches no case.
			GameState.textures.playSound(45);
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onSceneTouch(Container scene, TouchEvent touch) {
		// A release off the pressed button ends the press.
		if (touch.isUp())
			pressedButton = null;
		return false;
	}

	private void openFacebook() {
		Uri uri;
		// The app URI is tried first, and an ActivityNotFoundException falls back to the web
		// address; a failure there is ignored.
		try {
			uri = Uri.parse("fb://page/000000000000000");
			GameState.mainScene.startActivity(new Intent(Intent.ACTION_VIEW,
					uri));
		} catch (ActivityNotFoundException e) {
			try {
				uri = Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000");
				GameState.mainScene.startActivity(new Intent(Intent.ACTION_VIEW,
						uri));
			} catch (Exception e2) {
			}
		}

	}

	private void animateOut() {
		// The game starts after a delay of 0.2; the callback removes its own timer before
		// switching.
		addTimer(new TimerHandler(0.2f, false, new TimerCallback() {

			@Override
			public void onTimer(TimerHandler handler) {
				AboutScene.this.removeTimer(handler);
				GameState.mainScene.startGame();
			}
		}));

	}
}
