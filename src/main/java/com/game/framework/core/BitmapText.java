/*
 * Draws a fixed string with a bevel font loaded by AssetLoader, using one sprite per character.
 * The constructor turns each character into a tile index through charIndex and adds every sprite
 * to the given container directly. Because of that, the overrides here must pass position, colour
 * and visibility changes on to each sprite.
 */
package com.game.framework.core;

import java.util.HashMap;

public class BitmapText extends com.engine.gl.node.Node
{
	private float scale;
	private int length;
	private int capacity;
	private com.a.a.w.a[] glyphs;
	private final float charWidth, charHeight;
	private final com.a.a.al.d fontRegion;
	private final com.engine.gl.scene.Container container;
	// Maps characters to tile indices of the bevel font sheet.
	private static HashMap<Integer, Integer> charIndex = new HashMap<Integer, Integer>() {
		{
			// Digits map to 0-9, '.' and ' ' to 10, '$' to 11, '-' to 12, 'A'..'Z' to 13-38 and
			// 'a'..'z' to 39-64. For example, 'C' gives 13 + 2 = 15.
			for (int i = 0; i < 10; i++) {
				put('0' + i, i);
			}
			put((int) '.', 10);
			put((int) '$', 11);
			put((int) '-', 12);
			put((int) ' ', 10);
			for (int i = 0; i < 26; i++) {
				put('A' + i, 13 + i);
				put('a' + i, 39 + i);
			}
		}
	};

	public BitmapText(com.engine.gl.scene.Container pContainer, float pX, float pY, float pScale, String pString, int pMaxLength)
	{
		this(pContainer, 36, pX, pY, pScale, pString, pMaxLength);
	}

	public BitmapText(com.engine.gl.scene.Container pContainer, int pFontSize, float pX, float pY, float pScale, String pString, int pMaxLength)
	{
		super(pX, pY);
		container = pContainer;
		scale = pScale;
		// Size 36 selects fontBevel36; any other size, not only 54, selects fontBevel54.
		if (pFontSize == 36) {
			fontRegion = GameState.textures.fontBevel36;
		}
		else {
			fontRegion = GameState.textures.fontBevel54;
		}
		charWidth = (fontRegion.n() * scale);
		charHeight = (fontRegion.o() * scale);

		capacity = pMaxLength;
		length = pString.length();
		// After this the glyph array is exactly as long as pString.
		capacity = length;
		if (length > capacity) {
			capacity = length;
		}

		glyphs = new com.a.a.w.a[capacity];
		for (int i = 0; i < length; ++i) {
			glyphs[i] = new com.a.a.w.a(pX, l, charWidth, charHeight, fontRegion.r());
			container.addChild(glyphs[i]);
			// Each sprite starts charWidth to the right of the one before. At pX 100 and charWidth
			// 20 they sit at 100, 120 and 140.
			pX += charWidth;

			if (i < length) {
				char index = pString.charAt(i);
				// A character with no tile is shown as a space.
				if (!charIndex.containsKey(Integer.valueOf(index)))
					index = ' ';
				int spriteIndex = charIndex.get(Integer.valueOf(index));
				glyphs[i].a(spriteIndex);

				// A space keeps tile 10 but is hidden.
				if (index == ' ')
					glyphs[i].setVisible(false);
			}
			else {
				glyphs[i].setVisible(false);
			}
		}
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		for (int i = 0; i < length; ++i)
			glyphs[i].setVisible(pVisible);
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue)
	{
		for (int i = 0; i < length; ++i)
			glyphs[i].setColor(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha)
	{
		for (int i = 0; i < length; ++i)
			glyphs[i].setColor(pRed, pGreen, pBlue, pAlpha);
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		k = pX;
		l = pY;
		for (int i = 0; i < length; ++i) {
			glyphs[i].setPosition(pX, l);
			pX += charWidth;
		}
	}

	public float getWidth()
	{
		// charWidth already includes the scale, so five characters of width 20 give 100.
		return length * charWidth;
	}

	public float getHeight()
	{
		return charHeight;
	}
}
