/*
 * Glyph that carries a fixed integer id and shrinks slightly while pressed. The press handler
 * scales it to 0.95 and the release handler restores 1.0.
 */
package com.ellevel.lazysnakes.scene;

import com.engine.gl.sprite.Glyph;
import com.engine.gl.texture.TextureRegion;
import com.engine.gl.widget.Identified;

public class ButtonSprite extends Glyph implements Identified {

    private final int spriteId;

    public ButtonSprite(int id, float x, float y, float width, float height, TextureRegion region) {
        super(x, y, width, height, region);
        spriteId = id;
    }

    @Override
    public int getId() {
        return spriteId;
    }

    @Override
    public void onPress() {
        setScale(0.95f);
    }

    @Override
    public void onRelease() {
        setScale(1.0f);
    }

}
