/*
 * Holds the categories parsed from the levels XML asset.
 */
package com.game.core.levels;

import java.util.ArrayList;

public class LevelCatalog {
	public ArrayList<Category> categories;
}
