package com.gamekit.core.options;

import com.engine.gl.render.Renderer;
import com.gamekit.core.resolution.ScreenSize;

/** Stand-in for the game engine's options: screen, camera, audio, touch and render settings. */
public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	public static class TouchOptions {
		private boolean runOnUpdateThread;

		public void setRunOnUpdateThread(boolean runOnUpdateThread) {
			this.runOnUpdateThread = runOnUpdateThread;
		}
	}

	public static class RenderOptions {
		private boolean vertexBufferObjects = true;

		public void disableExtensionVertexBufferObjects() {
			vertexBufferObjects = false;
		}
	}

	public final boolean fullscreen;
	public final ScreenOrientation orientation;
	public final ScreenSize screenSize;
	public final Renderer camera;
	public boolean needsSound, needsMusic;
	private ScreenPolicy screenPolicy = ScreenPolicy.NONE;
	private final TouchOptions touchOptions = new TouchOptions();
	private final RenderOptions renderOptions = new RenderOptions();

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, ScreenSize screenSize, Renderer camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.screenSize = screenSize;
		this.camera = camera;
	}

	public void setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
	}

	public void setNeedsMusic(boolean needsMusic) {
		this.needsMusic = needsMusic;
	}

	public void setScreenPolicy(ScreenPolicy screenPolicy) {
		this.screenPolicy = screenPolicy;
	}

	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	public RenderOptions getRenderOptions() {
		return renderOptions;
	}
}
