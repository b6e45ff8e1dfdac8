// Stand-in for the 2D engine's texture (org.anddev.andengine, served by no registry): nothing is uploaded.
package org.anddev.andengine.opengl.texture;

/** An atlas of a fixed size; a region placed on it must lie within it. */
public class Texture {
	private final int mWidth;
	private final int mHeight;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public boolean contains(final int pX, final int pY, final int pWidth, final int pHeight) {
		return pX >= 0 && pY >= 0 && pX + pWidth <= this.mWidth && pY + pHeight <= this.mHeight;
	}
}
