package com.engine.gl.widget;

import com.engine.gl.scene.Container;

/** Stand-in for the game engine's menu item: a touch area with an id that shows presses. */
public interface Identified extends Container.Touchable {
	int getId();

	void onPress();

	void onRelease();

	/** Resets the item. */
	void l();
}
