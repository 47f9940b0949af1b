package com.engine.gl.scene;

import com.engine.gl.input.TouchEvent;
import com.engine.gl.node.Node;
import com.engine.gl.timer.TimerHandler;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's scene: children, timers, touch areas and listeners, and one
 * child scene shown over it.
 */
public class Container extends Node {

	public interface SceneListener {
		boolean onSceneTouch(Container scene, TouchEvent event);
	}

	public interface SpriteListener {
		boolean onSpriteTouch(TouchEvent event, Touchable area, float x, float y);
	}

	public interface Touchable {
		boolean contains(float x, float y);
	}

	private final ArrayList<TimerHandler> timers = new ArrayList<TimerHandler>();
	private final ArrayList<Touchable> touchables = new ArrayList<Touchable>();
	private SceneListener sceneListener;
	private SpriteListener spriteListener;
	private Container childScene;
	private boolean childModalUpdate, childModalTouch;

	public void setSceneListener(SceneListener listener) {
		sceneListener = listener;
	}

	public void setSpriteListener(SpriteListener listener) {
		spriteListener = listener;
	}

	public void addTouchable(Touchable touchable) {
		touchables.add(touchable);
	}

	public void addTimer(TimerHandler timer) {
		timers.add(timer);
	}

	public void removeTimer(TimerHandler timer) {
		timers.remove(timer);
	}

	public void addWidget(Node widget) {
		addChild(widget);
	}

	/** Shows child over this scene; the modal flags keep draw, update or touch from this scene. */
	public void enter(Container child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		childScene = child;
		child.parent = this;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public boolean hasChildScene() {
		return childScene != null;
	}

	public Container getChildScene() {
		return childScene;
	}

	public void clearChildScene() {
		if (childScene != null) {
			childScene.parent = null;
			childScene = null;
		}
	}

	/** The scene this one is shown over. */
	public Container r() {
		return parent instanceof Container ? (Container) parent : null;
	}

	/** Goes back: the scene this one is shown over drops it. */
	public void b() {
		Container parentScene = r();
		if (parentScene != null) {
			parentScene.clearChildScene();
		}
	}

	public void clearChildren() {
		for (Node child : new ArrayList<Node>(children)) {
			child.detach();
		}
		touchables.clear();
	}

	/** Draw order, layout and redraw: nothing is drawn here, so these have nothing to do. */
	public void sortChildren() {
	}

	public void layout() {
	}

	public void attachChildren() {
	}

	public void invalidate() {
	}

	@Override
	protected void update(float deltaTime) {
		if (childScene == null || !childModalUpdate) {
			for (TimerHandler timer : new ArrayList<TimerHandler>(timers)) {
				timer.update(deltaTime);
			}
			super.update(deltaTime);
		}
		if (childScene != null) {
			childScene.update(deltaTime);
		}
	}

	/**
	 * Gives a touch to the child scene first (a modal one keeps it), then to the touch areas that
	 * hold it, last added first, until the sprite listener takes it, else to the scene listener.
	 */
	public boolean dispatchTouch(TouchEvent event) {
		if (childScene != null && (childScene.dispatchTouch(event) || childModalTouch)) {
			return true;
		}
		float x = event.getX(), y = event.getY();
		if (spriteListener != null) {
			for (int i = touchables.size() - 1; i >= 0; i--) {
				Touchable touchable = touchables.get(i);
				if (touchable.contains(x, y) && spriteListener.onSpriteTouch(event, touchable, x, y)) {
					return true;
				}
			}
		}
		return sceneListener != null && sceneListener.onSceneTouch(this, event);
	}
}
