package com.game.framework.core;

public final class SceneLayers
{
	public static com.a.a.b.a layerOne, layerTwo;
	public static com.a.a.w.c cameraOne, cameraTwo;

	public static final void InitLayerOne()
	{
		layerOne = new com.a.a.b.a(0.0F, 0.0F, 0.0F);
		cameraOne = new com.a.a.w.c(0.0F, 0.0F, GameState.designWidth, GameState.viewportHeight, GameState.textures.backgroundRegion);
		layerOne.a(new com.a.a.b.a.a_2(1.0F, cameraOne, true));
	}

	public static final void InitLayerTwo()
	{
		layerTwo = new com.a.a.b.a(0.0F, 0.0F, 0.0F);
		cameraTwo = new com.a.a.w.c(0.0F, 0.0F, GameState.designWidth, GameState.viewportHeight, GameState.textures.locationsBgRegion);
		layerTwo.a(new com.a.a.b.a.a_2(1.0F, cameraTwo, true));
	}
}
