/*
 * Keeps a list of updatable items and a shared value starting at 1; releaseAll stops and then
 * resets each item, from last to first.
 */
package com.game.core.audio;

import java.util.ArrayList;

public abstract class EntityList<T extends Updatable> implements ValueProvider<T> {
	protected final ArrayList<T> items = new ArrayList<T>();
	protected float value = 1;
	
	public float getValue() { return value; }
	
	public void add(T toAdd) {
		items.add(toAdd);
	}
	
	public void releaseAll() {
		for(int i=items.size()-1;i>=0;--i) {
			T curItem = items.get(i);
			curItem.stop();
			curItem.reset();
		}
	}
}
