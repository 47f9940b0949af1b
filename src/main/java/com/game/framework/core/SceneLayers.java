/*
 * Builds the two static Stage and Camera pairs, each camera designWidth by viewportHeight over a
 * region from GameState.textures. Each init needs its region loaded first (loadLevel for layer
 * one, loadLocations for layer two), and calling an init again replaces that pair.
 */
package com.game.framework.core;

public final class SceneLayers
{
	public static com.engine.gl.stage.Stage layerOne, layerTwo;
	public static com.engine.gl.sprite.Camera cameraOne, cameraTwo;

	public static final void initLayerOne()
	{
		layerOne = new com.engine.gl.stage.Stage(0.0F, 0.0F, 0.0F);
		cameraOne = new com.engine.gl.sprite.Camera(0.0F, 0.0F, GameState.designWidth, GameState.viewportHeight, GameState.textures.backgroundRegion);
		layerOne.addAction(new com.engine.gl.stage.Stage.FollowAction(1.0F, cameraOne, true));
	}

	public static final void initLayerTwo()
	{
		layerTwo = new com.engine.gl.stage.Stage(0.0F, 0.0F, 0.0F);
		cameraTwo = new com.engine.gl.sprite.Camera(0.0F, 0.0F, GameState.designWidth, GameState.viewportHeight, GameState.textures.locationsBgRegion);
		layerTwo.addAction(new com.engine.gl.stage.Stage.FollowAction(1.0F, cameraTwo, true));
	}
}
