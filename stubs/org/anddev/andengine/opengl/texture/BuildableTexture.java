// Stand-in for the 2D engine's buildable texture (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A texture whose regions get their places when it is built. */
public class BuildableTexture extends Texture {
	private final ArrayList<TextureRegion> mTextureRegions = new ArrayList<TextureRegion>();

	public BuildableTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureRegion(final TextureRegion pTextureRegion) {
		this.mTextureRegions.add(pTextureRegion);
	}

	public void build(final ITextureBuilder pTextureBuilder) throws ITextureBuilder.TextureSourcePackingException {
		pTextureBuilder.pack(this, this.mTextureRegions);
	}
}
