/*
 * Describes one level in a category; when it has a video with a non-empty key, it builds a watch
 * URI from that key.
 */
package com.game.core.levels;

import android.net.Uri;

public class GameLevel {
	public final Category category;
	public final int index;
	public final boolean bonus;
	public boolean available = true;
	public boolean hasVideo = false;
	public String videoKey = null;
	public Uri videoUri = null;
	
	public GameLevel(Category category, int index, boolean bonus, boolean hasVideo, String videoKey) {
		super();
		this.category = category;
		this.index = index;
		this.bonus = bonus;
		this.hasVideo = hasVideo;
		if (this.hasVideo && videoKey.length() > 0) {
			String url = "http://www.youtube.com/watch?v=" + videoKey;
			// If parsing throws, the level drops its video: the URI is cleared and hasVideo is set
			// false.
			try {
				this.videoUri = Uri.parse(url);
			} catch (Exception e) {
				this.videoUri = null;
				this.hasVideo = false;
			}
		}
	}
}
