package com.ellevel.lazysnakes.scene;

import java.util.ArrayList;

/**
 * Item touches arrive through the b.b_2 callback and touches on the rest of the scene through the
 * b.a callback; both are registered in the constructor.
 */
public class MenuScene extends com.a.a.s.a
		implements com.a.a.s.b.a, com.a.a.s.b.b_2 {
	public static interface ItemTouchListener {
		boolean onItemTouch(MenuScene menu, com.a.a.u.a item, float touchX,
				float touchY);
	}

	private final ArrayList<com.a.a.u.a> items = new ArrayList<com.a.a.u.a>();
	private ItemTouchListener listener;
	private com.a.a.u.a selectedItem;

	public MenuScene(com.a.a.i.b engine, ItemTouchListener listener) {
		super(engine);
		this.listener = listener;
		a((com.a.a.s.b.b_2) this);
		a((com.a.a.s.b.a) this);
	}

	public void addItem(com.a.a.u.a item, com.a.a.p.b pattern) {
		items.add(item);
		if (pattern != null) {
			pattern.b(item);
		} else {
			b(item);
		}
		a((com.a.a.s.b.c) item);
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
	public boolean a(com.a.a.aa.a touch, com.a.a.s.b.c c, float seneX,
			float sceneY) {
		com.a.a.u.a item = (com.a.a.u.a) c;
		switch (touch.e()) {

		case 0:
		case 2:
			// On a different item, the previous one gets c() before the new one gets b(), so only
			// one item stays selected.
			if (selectedItem != null && selectedItem != item) {
				selectedItem.c();
			}
			selectedItem = item;
			selectedItem.b();
			break;
		case 1:
			if (listener != null) {
				boolean res = listener.onItemTouch(MenuScene.this, item,
						seneX, sceneY);
				item.c();
				selectedItem = null;
				return res;
			}
			break;
		// Falls through to default, which only breaks, so true is returned.
		case 3:
			item.c();
			selectedItem = null;

		default:
			break;
		}

		return true;
	}

	@Override
	public boolean a(com.a.a.s.b scene, com.a.a.aa.a motionEvent) {
		// a touch outside any item releases the current selection
		if (selectedItem != null) {
			selectedItem.c();
			selectedItem = null;
		}
		return false;
	}

	@Override
	public void l() {
		super.l();
		ArrayList<com.a.a.u.a> items = this.items;
		int i = items.size() - 1;
		// Items are visited in reverse of the order they were added.
		for (; i >= 0; i--) {
			com.a.a.u.a n = items.get(i);
			n.l();
		}
	}
}
