// Stand-in for the 2D engine's region factory (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;

/** Makes regions of the real size of their image assets. */
public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		// Only the image's size is read here, and no pixels reach the texture; the engine's own
		// factory instead adds the asset to the texture as a source whose pixels are loaded into
		// it.
		final BitmapFactory.Options size = readSize(pContext, pAssetPath);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
	}

	/** The region gets its place when the texture is built. */
	public static TextureRegion createFromAsset(final BuildableTexture pTexture, final Context pContext,
			final String pAssetPath) {
		final TextureRegion region = createFromAsset(pTexture, pContext, pAssetPath, 0, 0);
		pTexture.addTextureRegion(region);
		return region;
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readSize(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size.outWidth,
				size.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options readSize(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset " + sAssetBasePath + pAssetPath, e);
		}
		return options;
	}
}
