// Stand-in for the 2D engine's texture options (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture;

/** How a texture would be filtered; nothing is drawn, so only the name is kept. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
