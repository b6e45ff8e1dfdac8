// Stand-in for the 2D engine's texture manager (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

/** Keeps the textures loaded; nothing is uploaded. */
public class TextureManager {
	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public void loadTextures(final Texture... pTextures) {
		this.mTexturesLoaded.addAll(Arrays.asList(pTextures));
	}
}
