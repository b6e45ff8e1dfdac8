// Stand-in for the 2D engine's texture region (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** An image's place and size on a texture. */
public class TextureRegion {
	private final Texture mTexture;
	private final int mWidth;
	private final int mHeight;
	private int mTexturePositionX;
	private int mTexturePositionY;

	public TextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setTexturePosition(pTexturePositionX, pTexturePositionY);
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * A position that would put the region past its texture's edge throws here, even from the
	 * constructor; AndEngine's region makes no such check.
	 */
	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		if (!this.mTexture.contains(pTexturePositionX, pTexturePositionY, this.mWidth, this.mHeight)) {
			throw new IllegalArgumentException("A region of " + this.mWidth + "x" + this.mHeight + " at "
					+ pTexturePositionX + "," + pTexturePositionY + " does not fit its texture");
		}
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}
}
