package com.engine.gl.stage;

import com.engine.gl.node.Node;
import com.engine.gl.sprite.Camera;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's parallax layer: a background colour and sprites that each shift
 * by the parallax value times their factor, wrapping around their width when they repeat.
 */
public class Stage extends Node {

	public static class FollowAction {
		private final float factor;
		private final Camera sprite;
		private final boolean repeat;
		private final float startX;

		public FollowAction(float factor, Camera sprite, boolean repeat) {
			this.factor = factor;
			this.sprite = sprite;
			this.repeat = repeat;
			this.startX = sprite.k;
		}

		void follow(float value) {
			float shift = value * factor;
			if (repeat && sprite.getWidth() > 0) {
				shift %= sprite.getWidth();
			}
			sprite.setPosition(startX - shift, sprite.l);
		}
	}

	private final ArrayList<FollowAction> actions = new ArrayList<FollowAction>();

	public Stage(float red, float green, float blue) {
		setColor(red, green, blue);
	}

	public void addAction(FollowAction action) {
		actions.add(action);
		addChild(action.sprite);
	}

	/** Shifts every sprite to the given parallax value. */
	@Override
	public void update(float value) {
		for (FollowAction action : actions) {
			action.follow(value);
		}
	}
}
