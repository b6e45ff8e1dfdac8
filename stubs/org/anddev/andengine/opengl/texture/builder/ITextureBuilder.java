// Stand-in for the 2D engine's texture builder type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture.builder;

import java.util.List;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Places regions on a buildable texture. */
public interface ITextureBuilder {
	void pack(BuildableTexture pTexture, List<TextureRegion> pTextureRegions) throws TextureSourcePackingException;

	class TextureSourcePackingException extends Exception {
		public TextureSourcePackingException(final String pMessage) {
			super(pMessage);
		}
	}
}
