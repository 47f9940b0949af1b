/*
 * Groups levels under a numbered, named category, with bonus and regular levels kept in separate
 * sparse arrays keyed by level index.
 */
package com.game.core.levels;

import android.util.SparseArray;

public class Category {
	public int index;
	public String name;
	public SparseArray<GameLevel> regularLevels = new SparseArray<GameLevel>();
	public SparseArray<GameLevel> bonusLevels = new SparseArray<GameLevel>();
	
	public Category(int index, String name) {
		super();
		this.index = index;
		this.name = name;
	}
	
	public void addLevel(GameLevel level) {
		// A level whose index already exists in its array replaces the earlier one.
		if (level.bonus) {
			bonusLevels.put(level.index, level);
		} else {
			regularLevels.put(level.index, level);
		}
	}
}
