/*
 * Tests that MultiTouchHandler splits each MotionEvent into per-pointer calls of handleTouch,
 * recorded as action@id:x,y strings. Every event carries two pointers with fixed ids and places,
 * and each test compares the recorded list in order.
 */
package com.a.a.multitouch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The multi-touch controller turns each MotionEvent into engine touches: action, pointer, place. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchHandlerTest {
	/**
	 * Entries read like "0@9:30,40": action 0, pointer id 9, at (30, 40), with coordinates cut to
	 * whole numbers.
	 */
	private final List<String> touches = new ArrayList<String>();

	private final MultiTouchHandler handler;

	public MultiTouchHandlerTest() throws Exception {
		// The anonymous subclass replaces the engine side and only records each touch, returning
		// true for every one.
		handler = new MultiTouchHandler() {
			@Override
			protected boolean handleTouch(float x, float y, int action, int pointerId, MotionEvent event) {
				touches.add(action + "@" + pointerId + ":" + (int) x + "," + (int) y);
				return true;
			}
		};
	}

	/** Two pointers, ids 7 and 9, at (10, 20) and (30, 40). */
	private static MotionEvent twoPointers(int action) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// The ids 7 and 9 differ from the indices 0 and 1, so reporting an index where an id
			// belongs shows up in the result.
			props[i].id = 7 + 2 * i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 + 20 * i;
			coords[i].y = 20 + 20 * i;
		}
		// The action's pointer-index bits choose which pointer a POINTER_DOWN or POINTER_UP
		// concerns.
		return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pointerDownAndUpGoOnForThePointerAtTheirIndex() {
		// Index 1 shifted into the action picks the pointer with id 9 at (30, 40).
		handler.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		handler.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		handler.onTouchEvent(twoPointers(MotionEvent.ACTION_UP));
		// POINTER_DOWN and POINTER_UP arrive as plain actions 0 and 1 for id 9. ACTION_UP goes on
		// for the pointer at index 0, id 7.
		assertEquals(List.of("0@9:30,40", "1@9:30,40", "1@7:10,20"), touches);
	}

	@Test
	public void aMoveGoesOnForEachPointerAndACancelAsItself() {
		handler.onTouchEvent(twoPointers(MotionEvent.ACTION_MOVE));
		handler.onTouchEvent(twoPointers(MotionEvent.ACTION_CANCEL));
		// A move gives one action-2 call per pointer, with index 1 (id 9) before index 0 (id 7). A
		// cancel gives a single action-3 call for the pointer at index 0.
		assertEquals(List.of("2@9:30,40", "2@7:10,20", "3@7:10,20"), touches);
	}
}
