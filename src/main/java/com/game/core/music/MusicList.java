/*
 * An entity list specialised to AndEngine Music objects, adding no behaviour.
 */
package com.game.core.music;

import com.game.core.audio.EntityList;

import org.anddev.andengine.audio.music.Music;

public class MusicList extends EntityList<Music> {
	
}
