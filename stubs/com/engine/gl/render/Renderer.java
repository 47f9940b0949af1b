package com.engine.gl.render;

import com.engine.gl.node.Node;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game engine's smooth-scrolling camera: a view of the given size whose centre
 * moves within bounds, by scrolling, by a fling toward a target, or to a page. Nothing is drawn.
 */
public class Renderer {
	private final float width, height;
	private float centerX, centerY;
	private float minX, maxX, minY, maxY;
	private boolean boundsEnabled;
	private float friction = 1, maxVelocity;
	private boolean flinging;
	private float flingSpeedX, flingSpeedY, targetX, targetY;
	private float elapsed;
	private Node hud;

	public Renderer(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY,
			float zoom) {
		this.width = width;
		this.height = height;
		centerX = x + width / 2;
		centerY = y + height / 2;
		maxVelocity = maxVelocityX;
	}

	public void setBounds(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public void setBoundsEnabled(boolean enabled) {
		boundsEnabled = enabled;
	}

	public void setFriction(float friction) {
		this.friction = friction;
	}

	public void setMaxVelocity(float maxVelocity) {
		this.maxVelocity = maxVelocity;
	}

	/** Sets the node shown over the scene. */
	public void a(Node hud) {
		this.hud = hud;
	}

	public void scrollToPage(float x, float y) {
		flinging = false;
		setCenter(x, y);
	}

	public void scrollBy(float dx, float dy) {
		setCenter(centerX + dx, centerY + dy);
	}

	/** Moves the centre toward the target at the given speeds, no faster than the max velocity. */
	public void fling(float speedX, float speedY, float targetX, float targetY) {
		flingSpeedX = Math.min(Math.abs(speedX), maxVelocity);
		flingSpeedY = Math.min(Math.abs(speedY), maxVelocity);
		this.targetX = targetX;
		this.targetY = targetY;
		flinging = true;
	}

	public void stopScrolling() {
		flinging = false;
	}

	public float getScrollX() {
		return centerX;
	}

	public float getMinX() {
		return centerX - width / 2;
	}

	public float getMinY() {
		return centerY - height / 2;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Seconds this camera has been updated. */
	public float getElapsedTime() {
		return elapsed;
	}

	public void begin(GL10 gl) {
	}

	public void update(float deltaTime) {
		elapsed += deltaTime;
		if (flinging) {
			float oldX = centerX, oldY = centerY;
			setCenter(step(centerX, targetX, flingSpeedX * deltaTime),
					step(centerY, targetY, flingSpeedY * deltaTime));
			flinging = centerX != oldX || centerY != oldY;
		}
	}

	private static float step(float from, float to, float distance) {
		return from < to ? Math.min(from + distance, to) : Math.max(from - distance, to);
	}

	private void setCenter(float x, float y) {
		if (boundsEnabled) {
			x = Math.max(minX + width / 2, Math.min(x, maxX - width / 2));
			y = Math.max(minY + height / 2, Math.min(y, maxY - height / 2));
		}
		centerX = x;
		centerY = y;
	}
}
