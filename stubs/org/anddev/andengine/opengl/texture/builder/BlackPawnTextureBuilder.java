// Stand-in for the 2D engine's packing builder (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture.builder;

import java.util.List;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Places the regions in rows, left to right, with the given spacing between them. */
public class BlackPawnTextureBuilder implements ITextureBuilder {
	private final int mSpacing;

	public BlackPawnTextureBuilder(final int pSpacing) {
		this.mSpacing = pSpacing;
	}

	@Override
	public void pack(final BuildableTexture pTexture, final List<TextureRegion> pTextureRegions)
			throws TextureSourcePackingException {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (final TextureRegion region : pTextureRegions) {
			if (x + region.getWidth() > pTexture.getWidth()) {
				x = 0;
				y += rowHeight + this.mSpacing;
				rowHeight = 0;
			}
			if (!pTexture.contains(x, y, region.getWidth(), region.getHeight())) {
				throw new TextureSourcePackingException("No room for a region of " + region.getWidth() + "x"
						+ region.getHeight());
			}
			region.setTexturePosition(x, y);
			x += region.getWidth() + this.mSpacing;
			rowHeight = Math.max(rowHeight, region.getHeight());
		}
	}
}
