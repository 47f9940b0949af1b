/*
 * Holds the game's shared state in static fields: the scene manager and current scene, the loaded
 * AssetLoader, and the layout numbers that AssetLoader and SceneLayers read when they build
 * regions and cameras. The defaults describe an 800 by 480 design with no crop.
 */
package com.game.framework.core;

import com.ellevel.lazysnakes.scene.BaseScene;
import com.ellevel.lazysnakes.scene.MainScene;

import java.util.Random;

public class GameState
{
	public static MainScene mainScene;
	public static AssetLoader textures;
	public static com.gamekit.core.engine.Engine host;
	public static com.engine.gl.render.Renderer sceneManager;
	public static BaseScene currentScene;
	public static boolean useD2Assets = false;
	public static float density;
	public static float aspectRatio;
	public static float scale = 1.0F;
	public static int designWidthPx = 800;
	/**
	 * Copied from designWidthPx once, when the class loads; a later change to designWidthPx does
	 * not update it.
	 */
	public static float designWidth = designWidthPx;
	public static float designHeight = 480.0F;
	public static float viewportHeight = 480.0F;
	/**
	 * Computed once at class load as (int) 480.0F = 480.
	 */
	public static int viewportHeightPx = (int)designHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static float halfExtraHeight = 0.0F;
	public static float cropTop = 0.0F;
	public static int cropTopPx = 0;
	public static final Random random = new Random();
	public static boolean isLoaded = false;
	public static int languageIndex = 0;

	/**
	 * sceneManager must be set first. The scene is handed to it before currentScene is updated.
	 */
	public static void setScene(BaseScene pScene)
	{
		sceneManager.a(pScene);
		currentScene = pScene;
	}

	/**
	 * Both log methods have empty bodies, so messages passed to them, such as UpdateChecker's, are
	 * dropped.
	 */
	public static void logInfo(String tag)
	{
	}

	public static void logError(String tag) {
	}

	/**
	 * Clears only the object references and isLoaded; the layout values, useD2Assets and
	 * languageIndex keep their values.
	 */
	public static void reset() {
		mainScene = null;
		textures = null;
		host = null;
		sceneManager = null;
		currentScene = null;
		isLoaded = false;
	}
}
