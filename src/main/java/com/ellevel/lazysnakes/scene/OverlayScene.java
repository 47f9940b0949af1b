/*
 * Container that can draw and update one optional Overlay on top of its own contents. Either step
 * is skipped while the scene has a parent and the manager entered it with that step disabled.
 */
package com.ellevel.lazysnakes.scene;

import com.engine.gl.overlay.Overlay;
import com.engine.gl.render.Renderer;
import com.engine.gl.scene.Container;
import com.engine.gl.util.GlUtils;

import javax.microedition.khronos.opengles.GL10;

public class OverlayScene extends Container {

    private boolean drawDisabled;
    private boolean updateDisabled;
    
    private Overlay overlay = null;

    @Override
    public void enter(Container manager, boolean drawDisabled,
                      boolean updateDisabled, boolean focus) {
        super.enter(manager, drawDisabled, updateDisabled, focus);
        // Remembers the flags from the manager so that draw and update can apply them to the
        // overlay as well.
        this.drawDisabled = drawDisabled;
        this.updateDisabled = updateDisabled;
    }
    
    public void setOverlay(Overlay overlay) {
    	this.overlay = overlay;
    }

    @Override
    protected void draw(GL10 gl, Renderer renderer) {
        super.draw(gl, renderer);
        if(overlay != null) {
            if (parent == null || !drawDisabled) {
                // Starts the renderer and resets the GL defaults after the container's own
                // drawing, so the overlay draws on top with default state.
                renderer.begin(gl);
                GlUtils.setDefaults(gl);
                overlay.draw(gl, renderer);
            }
        }
    }

    @Override
    protected void update(float deltaTime) {
        super.update(deltaTime);
        if(overlay != null) {
            if (parent == null || !updateDisabled) {
                overlay.update(deltaTime);
            }
        }
    }
}
