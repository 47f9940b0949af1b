/*
 * Loads the textures, fonts and button sound the game screens use, and keeps them in public fields
 * that other classes read: BitmapText reads fontBevel36 and fontBevel54, and SceneLayers reads
 * backgroundRegion and locationsBgRegion. Each load method picks one of two asset sets by
 * GameState.useD2Assets: either the _d2 files on smaller sheets, or the other files on larger
 * sheets, each set with its own image coordinates. Every sheet a method builds is passed to
 * engine.h().a(...) before the method returns. A screen's fields stay null until its load method
 * has run, and unloadLevel hands the level's two sheets to engine.h().b(...).
 */
package com.game.framework.core;

import android.content.Context;
import android.graphics.Color;

import com.engine.gl.texture.TextureRegion;
import com.game.core.levels.Category;
import com.game.core.sound.SoundEffect;
import com.game.core.sound.SoundFactory;
import com.gamekit.core.engine.Engine;
import com.gamekit.core.util.ErrorLogger;

import java.io.IOException;
import java.util.HashMap;

public class AssetLoader
{
	/**
	 * Set only by loadFonts: font36 by the 36-size call and font48 by the 48-size call.
	 */
	public com.a.a.ae.a font36, font48;
	public TextureRegion openingImage;
	public TextureRegion mainPlayButton;
	public TextureRegion settingsButton;
	public TextureRegion facebookButton;
	public TextureRegion closeButton;
	public TextureRegion miniLogo;
	public TextureRegion panel;
	/**
	 * loadQuitDialog sets quitYesButton and quitNoButton, and loadMenu sets checkboxButton. All
	 * three come from the call form that takes two more trailing arguments than the TextureRegion
	 * fields use.
	 */
	public com.a.a.al.d quitYesButton, quitNoButton, checkboxButton;
	public TextureRegion world1Region, mayanLocationButton, nextLocationButton;
	public TextureRegion worldCornerTopLeft, locationsBgRegion, worldCornerBottomLeft, worldCornerTopRight;
	public TextureRegion levelOpenButton, levelLockedButton, bonusLockedButton;
	public TextureRegion bonusOpenButton;
	public TextureRegion backgroundRegion;
	public TextureRegion foregroundBottomLeft, foregroundTopRight, foregroundTopLeft, foregroundBottomRight;
	/**
	 * Kept so loadQuitDialog can store it in sounds under id 45. It stays null if the file fails
	 * to load.
	 */
	private SoundEffect buttonSound;
	/**
	 * Sheets built by the load methods. Only foregroundSheet and backgroundSheet are ever set back
	 * to null, and only unloadLevel does that.
	 */
	private com.a.a.ah.a foregroundSheet = null, backgroundSheet = null, spareSheet = null, fontSheet = null;
	private com.a.a.ah.a quitSheet = null, gfxSheet = null, menuSheet = null, locationsSheet = null, locationButtonSheet = null;
	/**
	 * loadMenu sets fontBevel36 and loadOpeningScreen sets fontBevel54. BitmapText picks one of
	 * them by font size, so the matching screen must be loaded before any text is built.
	 */
	public com.a.a.al.d fontBevel36, fontBevel54;

	/**
	 * Maps a sound id to its effect. loadQuitDialog puts the only entry, id 45.
	 */
	private HashMap<Integer, SoundEffect> sounds = new HashMap<Integer, SoundEffect>();

	public void playSound(int soundId)
	{
		// For an id with no entry, get returns null and play throws; the catch swallows that. So
		// an unknown id, or id 45 before loadQuitDialog or after a failed load, plays nothing.
		try {
			sounds.get(soundId).play();
		}
		catch (Exception e)
		{
		}
	}

	public void loadPlaceholder(Engine engine, Context context)
	{
	}

	public void loadFonts(Engine engine, Context context)
	{
		int width = 512;
		int height;
		com.a.a.ae.b.a("font/");
		com.a.a.ah.a small;
		// Both branches build a 512 by 256 sheet for the 36 font and a 512 by 128 sheet for the 48
		// font, from the same file. The non-D2 branch differs only in passing 1.0F and Color.BLACK
		// as two more arguments.
		if (GameState.useD2Assets) {
			height = 256;
			small = new com.a.a.ah.a(width, height, com.a.a.af.d.f);
			com.a.a.ah.b.a(small, new com.a.a.b.c(width, height), 0, 0);
			font36 = com.a.a.ae.b.a(small, context, "hobo_std.otf", 36.0F, true, Color.WHITE);
			height = 128;
			final com.a.a.ah.a large = new com.a.a.ah.a(width, height, com.a.a.af.d.f);
			com.a.a.ah.b.a(large, new com.a.a.b.c(width, height), 0, 0);
			font48 = com.a.a.ae.b.a(large, context, "hobo_std.otf", 48.0F, true, Color.WHITE);
			// The sheets are handed to engine.h() and the finished fonts to engine.i(), in both
			// branches.
			engine.h().a(small, large);
			engine.i().a(font36, font48);
		}
		else {
			height = 256;
			small = new com.a.a.ah.a(width, height, com.a.a.af.d.f);
			com.a.a.ah.b.a(small, new com.a.a.b.c(width, height), 0, 0);
			font36 = com.a.a.ae.b.a(small, context, "hobo_std.otf", 36.0F, true, Color.WHITE, 1.0F, Color.BLACK);
			height = 128;
			final com.a.a.ah.a large = new com.a.a.ah.a(width, height, com.a.a.af.d.f);
			com.a.a.ah.b.a(large, new com.a.a.b.c(width, height), 0, 0);
			font48 = com.a.a.ae.b.a(large, context, "hobo_std.otf", 48.0F, true, Color.WHITE, 1.0F, Color.BLACK);
			engine.h().a(small, large);
			engine.i().a(font36, font48);
		}
	}

	public void loadQuitDialog(Engine engine, Context context)
	{
		// The base path is set before createFromAsset, so the file name is resolved under it.
		SoundFactory.setBasePath("mfx/");
		try {
			this.buttonSound = SoundFactory.createFromAsset(engine.f(), context, "button.ogg");
			this.sounds.put(Integer.valueOf(45), this.buttonSound);
		}
		catch (final IOException e)
		{
			// A failed sound load is only logged. The method still builds the quit graphics, and
			// id 45 then has no entry.
			ErrorLogger.log(e);
		}

		// D2 uses a 512 by 512 sheet and the other set a 1024 by 1024 one, each with its own file
		// names and coordinates. A new image has to be added to both branches, at coordinates that
		// fit that branch's sheet.
		if (GameState.useD2Assets) {
			quitSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(quitSheet, context, "transparent_512x512.png", 0, 0);
			panel = com.a.a.ah.b.a(quitSheet, context, "quit_d2.png", 1, 1);
			quitYesButton = com.a.a.ah.b.a(quitSheet, context, "quit_yes_d2.png", 345, 1, 1, 2);
			quitNoButton = com.a.a.ah.b.a(quitSheet, context, "quit_no_d2.png", 1, 227, 1, 2);
		}
		else {
			quitSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(quitSheet, context, "transparent_1024x1024.png", 0, 0);
			panel = com.a.a.ah.b.a(quitSheet, context, "quit.png", 1, 1);
			quitYesButton = com.a.a.ah.b.a(quitSheet, context, "quit_yes.png", 688, 1, 1, 2);
			quitNoButton = com.a.a.ah.b.a(quitSheet, context, "quit_no.png", 1, 452, 1, 2);
		}
		// A single registration after the branch covers whichever sheet was built.
		engine.h().a(quitSheet);
	}

	public void loadOpeningScreen(Engine engine, Context context)
	{
		com.a.a.ah.b.a("gfx/");
		if (GameState.useD2Assets) {
			// The D2 sheet here is 1024 by 512, unlike the square sheets elsewhere. fontBevel54
			// sits at different coordinates in each set.
			gfxSheet = new com.a.a.ah.a(1024, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(gfxSheet, context, "transparent_1024x512.png", 0, 0);
			com.a.a.ah.b.a(gfxSheet, context, "opening_image_d2.jpg", 0, 0);
			// Built from cropTopPx, designWidthPx and viewportHeightPx as they stand when this
			// runs, so GameState must hold its final layout values first; with the defaults these
			// are 0, 800 and 480.
			openingImage = com.a.a.al.c.a(gfxSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			fontBevel54 = com.a.a.ah.b.a(gfxSheet, context, "font_hobo_bevel_54.png", 401, 1, 13, 5);
		}
		else {
			gfxSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(gfxSheet, context, "transparent_1024x1024.png", 0, 0);
			com.a.a.ah.b.a(gfxSheet, context, "opening_image.jpg", 0, 0);
			openingImage = com.a.a.al.c.a(gfxSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			fontBevel54 = com.a.a.ah.b.a(gfxSheet, context, "font_hobo_bevel_54.png", 1, 602, 13, 5);
		}
		engine.h().a(gfxSheet);
	}

	public void loadMenu(Engine engine, Context context)
	{
		com.a.a.ah.b.a("gfx/");
		if (GameState.useD2Assets) {
			menuSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(menuSheet, context, "transparent_512x512.png", 0, 0);
			com.a.a.ah.b.a(menuSheet, context, "opening_image_d2.jpg", 0, 0);
			checkboxButton = com.a.a.ah.b.a(menuSheet, context, "checkbox_d2.png", 300, 301, 1, 2);
			settingsButton = com.a.a.ah.b.a(menuSheet, context, "settings_d2.png", 401, 1);
			mainPlayButton = com.a.a.ah.b.a(menuSheet, context, "main_play_d2.png", 401, 72);
			facebookButton = com.a.a.ah.b.a(menuSheet, context, "facebook_button_d2.png", 401, 324);
			// In both sets fontBevel36, closeButton and miniLogo go on a separate 512 by 256
			// sheet. fontBevel36 has the same coordinates in both sets; the other two do not.
			fontSheet = new com.a.a.ah.a(512, 256, com.a.a.af.d.f);
			com.a.a.ah.b.a(fontSheet, context, "transparent_512x256.png", 0, 0);
			fontBevel36 = com.a.a.ah.b.a(fontSheet, context, "font_hobo_bevel_36.png", 1, 1, 13, 5);
			closeButton = com.a.a.ah.b.a(fontSheet, context, "close_button_d2.png", 288, 1);
			miniLogo = com.a.a.ah.b.a(fontSheet, context, "mini_logo.png", 334, 1);
		}
		else {
			menuSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(menuSheet, context, "transparent_1024x1024.png", 0, 0);
			com.a.a.ah.b.a(menuSheet, context, "opening_image.jpg", 0, 0);
			checkboxButton = com.a.a.ah.b.a(menuSheet, context, "checkbox.png", 595, 601, 1, 2);
			settingsButton = com.a.a.ah.b.a(menuSheet, context, "settings.png", 801, 1);
			mainPlayButton = com.a.a.ah.b.a(menuSheet, context, "main_play.png", 801, 135);
			facebookButton = com.a.a.ah.b.a(menuSheet, context, "facebook_button.png", 801, 635);
			fontSheet = new com.a.a.ah.a(512, 256, com.a.a.af.d.f);
			com.a.a.ah.b.a(fontSheet, context, "transparent_512x256.png", 0, 0);
			fontBevel36 = com.a.a.ah.b.a(fontSheet, context, "font_hobo_bevel_36.png", 1, 1, 13, 5);
			closeButton = com.a.a.ah.b.a(fontSheet, context, "close_button.png", 1, 171);
			miniLogo = com.a.a.ah.b.a(fontSheet, context, "mini_logo.png", 263, 171);
		}
		// Both sheets are registered, menuSheet first.
		engine.h().a(menuSheet);
		engine.h().a(fontSheet);
	}

	public void loadLocations(Engine engine, Context context)
	{
		com.a.a.ah.b.a("gfx/");
		if (GameState.useD2Assets) {
			locationsSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(locationsSheet, context, "transparent_512x512.png", 0, 0);
			com.a.a.ah.b.a(locationsSheet, context, "locations_bg_800x600_d2.jpg", 0, 0);
			// SceneLayers.initLayerTwo passes this region to its Camera, so loadLocations must run
			// before that layer is built.
			locationsBgRegion = com.a.a.al.c.a(locationsSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			worldCornerBottomLeft = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_snake_d2.png", 1, 301);
			worldCornerTopLeft = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_para_d2.png", 111, 301);
			worldCornerTopRight = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_stam_d2.png", 221, 301);
			levelOpenButton = com.a.a.ah.b.a(locationsSheet, context, "level_open_d2.png", 318, 301);
			levelLockedButton = com.a.a.ah.b.a(locationsSheet, context, "level_locked_d2.png", 367, 301);
			bonusLockedButton = com.a.a.ah.b.a(locationsSheet, context, "bonus_walkthrough_locked_d2.png", 420, 301);
			bonusOpenButton = com.a.a.ah.b.a(locationsSheet, context, "bonus_walkthrough_open_d2.png", 1, 390);
			// The three location buttons go on a second sheet of the same size. It is registered
			// together with locationsSheet at the end.
			locationButtonSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(locationButtonSheet, context, "transparent_512x512.png", 0, 0);
			world1Region = com.a.a.ah.b.a(locationButtonSheet, context, "ob_location_button_d2.png", 346, 1);
			mayanLocationButton = com.a.a.ah.b.a(locationButtonSheet, context, "mayan_location_button_d2.png", 346, 155);
			nextLocationButton = com.a.a.ah.b.a(locationButtonSheet, context, "next_location_button_d2.png", 346, 309);
		}
		else {
			locationsSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(locationsSheet, context, "transparent_1024x1024.png", 0, 0);
			com.a.a.ah.b.a(locationsSheet, context, "locations_bg_800x600.jpg", 0, 0);
			locationsBgRegion = com.a.a.al.c.a(locationsSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			worldCornerBottomLeft = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_snake.png", 1, 601);
			worldCornerTopLeft = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_para.png", 219, 601);
			worldCornerTopRight = com.a.a.ah.b.a(locationsSheet, context, "locations_fg_stam.png", 438, 601);
			levelOpenButton = com.a.a.ah.b.a(locationsSheet, context, "level_open.png", 632, 601);
			levelLockedButton = com.a.a.ah.b.a(locationsSheet, context, "level_locked.png", 729, 601);
			bonusLockedButton = com.a.a.ah.b.a(locationsSheet, context, "bonus_walkthrough_locked.png", 834, 601);
			bonusOpenButton = com.a.a.ah.b.a(locationsSheet, context, "bonus_walkthrough_open.png", 1, 777);
			locationButtonSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(locationButtonSheet, context, "transparent_1024x1024.png", 0, 0);
			world1Region = com.a.a.ah.b.a(locationButtonSheet, context, "ob_location_button.png", 690, 1);
			mayanLocationButton = com.a.a.ah.b.a(locationButtonSheet, context, "mayan_location_button.png", 690, 308);
			nextLocationButton = com.a.a.ah.b.a(locationButtonSheet, context, "next_location_button.png", 690, 615);
		}
		engine.h().a(locationsSheet, locationButtonSheet);
	}

	/**
	 * The category name is matched exactly against "Outback" and "Mayan"; compareTo returns 0 only
	 * for equal strings, and a null name throws. For any other name both sheets are still built
	 * and registered, but the foreground fields and backgroundRegion keep what an earlier call
	 * set, or stay null.
	 */
	public void loadLevel(Engine engine, Context context, Category category)
	{
		com.a.a.ah.b.a("gfx/");
		if (GameState.useD2Assets) {
			foregroundSheet = new com.a.a.ah.a(256, 256, com.a.a.af.d.f);
			com.a.a.ah.b.a(foregroundSheet, context, "transparent_256x256.png", 0, 0);
			if (category.name.compareTo("Outback") == 0) {
				foregroundBottomLeft = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_bl_d2.png", 1, 45);
				foregroundBottomRight = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_br_d2.png", 74, 45);
				foregroundTopLeft = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_tl_d2.png", 132, 45);
				foregroundTopRight = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_tr_d2.png", 132, 105);
			}
			else if (category.name.compareTo("Mayan") == 0) {
				foregroundBottomLeft = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_bl_d2.png", 1, 45);
				foregroundBottomRight = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_br_d2.png", 67, 45);
				foregroundTopLeft = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_tl_d2.png", 115, 45);
				foregroundTopRight = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_tr_d2.png", 1, 133);
			}

			this.backgroundSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(backgroundSheet, context, "transparent_512x512.png", 0, 0);
			if (category.name.compareTo("Outback") == 0) {
				com.a.a.ah.b.a(backgroundSheet, context, "ob_bg_01_800x600_d2.jpg", 0, 0);
				// SceneLayers.initLayerOne reads backgroundRegion, so a level must be loaded
				// before that layer is built. The crop values are read at this moment, as for the
				// opening image.
				backgroundRegion = com.a.a.al.c.a(backgroundSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			}
			else if (category.name.compareTo("Mayan") == 0) {
				com.a.a.ah.b.a(backgroundSheet, context, "mayan_bg_01_800x600_d2.jpg", 0, 0);
				backgroundRegion = com.a.a.al.c.a(backgroundSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			}
		}
		else {
			foregroundSheet = new com.a.a.ah.a(512, 512, com.a.a.af.d.f);
			com.a.a.ah.b.a(foregroundSheet, context, "transparent_512x512.png", 0, 0);
			if (category.name.compareTo("Outback") == 0) {
				foregroundBottomLeft = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_bl.png", 1, 88);
				foregroundBottomRight = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_br.png", 145, 88);
				foregroundTopLeft = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_tl.png", 259, 88);
				foregroundTopRight = com.a.a.ah.b.a(foregroundSheet, context, "ob_forground_tr.png", 259, 206);
			}
			else if (category.name.compareTo("Mayan") == 0) {
				foregroundBottomLeft = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_bl.png", 1, 228);
				foregroundBottomRight = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_br.png", 122, 88);
				foregroundTopLeft = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_tl.png", 217, 88);
				foregroundTopRight = com.a.a.ah.b.a(foregroundSheet, context, "mayan_forground_tr.png", 1, 88);
			}

			this.backgroundSheet = new com.a.a.ah.a(1024, 1024, com.a.a.af.d.f);
			com.a.a.ah.b.a(backgroundSheet, context, "transparent_1024x1024.png", 0, 0);
			if (category.name.compareTo("Outback") == 0) {
				com.a.a.ah.b.a(backgroundSheet, context, "ob_bg_01_800x600.jpg", 0, 0);
				backgroundRegion = com.a.a.al.c.a(backgroundSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			}
			else if (category.name.compareTo("Mayan") == 0) {
				com.a.a.ah.b.a(backgroundSheet, context, "mayan_bg_01_800x600.jpg", 0, 0);
				backgroundRegion = com.a.a.al.c.a(backgroundSheet, 0, GameState.cropTopPx, GameState.designWidthPx, GameState.viewportHeightPx, false);
			}
		}

		// Both sheets are registered as a pair; unloadLevel hands the same pair back.
		engine.h().a(foregroundSheet, backgroundSheet);
	}

	public void unloadLevel(Engine engine, Context context, Category category)
	{
		com.a.a.af.c registry = engine.h();
		// The pair is passed to registry.b only while foregroundSheet is set, and both fields are
		// then cleared, so a second call does nothing. The region fields keep their old regions
		// until the next loadLevel replaces them.
		if (foregroundSheet != null) {
			registry.b(foregroundSheet, backgroundSheet);
			foregroundSheet = null;
			backgroundSheet = null;
		}
	}
}
