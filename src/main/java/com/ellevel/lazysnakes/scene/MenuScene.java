package com.ellevel.lazysnakes.scene;

import android.view.MotionEvent;

import com.engine.gl.input.TouchEvent;
import com.engine.gl.node.Node;
import com.engine.gl.render.Renderer;
import com.engine.gl.scene.Container;
import com.engine.gl.widget.Identified;

import java.util.ArrayList;

/**
 * Item touches arrive through the sprite listener and touches on the rest of the scene through the
 * scene listener; both are registered in the constructor.
 */
public class MenuScene extends com.a.a.s.a
		implements Container.SceneListener, Container.SpriteListener {
	public static interface ItemTouchListener {
		boolean onItemTouch(MenuScene menu, Identified item, float touchX,
				float touchY);
	}

	private final ArrayList<Identified> items = new ArrayList<Identified>();
	private ItemTouchListener listener;
	private Identified selectedItem;

	public MenuScene(Renderer camera, ItemTouchListener listener) {
		super(camera);
		this.listener = listener;
		setSpriteListener(this);
		setSceneListener(this);
	}

	public void addItem(Identified item, Node parentNode) {
		items.add(item);
		if (parentNode != null) {
			parentNode.addChild((Node) item);
		} else {
			addChild((Node) item);
		}
		addTouchable(item);
	}

	@Override
	public void b() {
		// When r() is null, nothing runs, including the super call.
		if (r() != null) {
			r().l();
			super.b();
		}
	}

	@Override
	public boolean onSpriteTouch(TouchEvent touch, Container.Touchable area, float sceneX,
			float sceneY) {
		Identified item = (Identified) area;
		switch (touch.e()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// On a different item, the previous one gets onRelease() before the new one gets onPress(), so only
			// one item stays selected.
			if (selectedItem != null && selectedItem != item) {
				selectedItem.onRelease();
			}
			selectedItem = item;
			selectedItem.onPress();
			break;
		case MotionEvent.ACTION_UP:
			if (listener != null) {
				boolean res = listener.onItemTouch(MenuScene.this, item,
						sceneX, sceneY);
				item.onRelease();
				selectedItem = null;
				return res;
			}
			break;
		// Falls through to default, which only breaks, so true is returned.
		case MotionEvent.ACTION_CANCEL:
			item.onRelease();
			selectedItem = null;

		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onSceneTouch(Container scene, TouchEvent touch) {
		// a touch outside any item releases the current selection
		if (selectedItem != null) {
			selectedItem.onRelease();
			selectedItem = null;
		}
		return false;
	}

	@Override
	public void l() {
		super.l();
		ArrayList<Identified> items = this.items;
		int i = items.size() - 1;
		// Items are visited in reverse of the order they were added.
		for (; i >= 0; i--) {
			Identified n = items.get(i);
			n.l();
		}
	}
}
