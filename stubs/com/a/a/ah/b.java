/*
 * Only the image header is read, so each region takes the image's size, but no pixels are placed
 * on the atlas in this stub.
 */
package com.a.a.ah;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.engine.gl.texture.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine's region factory: places asset images on an atlas; a region's
 * size is the image's own.
 */
public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static TextureRegion a(a atlas, com.a.a.b.c source, int x, int y) {
		return new TextureRegion(atlas, x, y, source.width, source.height);
	}

	public static TextureRegion a(a atlas, Context context, String file, int x, int y) {
		BitmapFactory.Options bounds = readBounds(context, file);
		return new TextureRegion(atlas, x, y, bounds.outWidth, bounds.outHeight);
	}

	public static com.a.a.al.d a(a atlas, Context context, String file, int x, int y, int columns, int rows) {
		BitmapFactory.Options bounds = readBounds(context, file);
		return new com.a.a.al.d(atlas, x, y, bounds.outWidth, bounds.outHeight, columns, rows);
	}

	private static BitmapFactory.Options readBounds(Context context, String file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset " + basePath + file, e);
		}
		return bounds;
	}
}
