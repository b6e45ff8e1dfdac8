// Stand-in for the 2D engine's font manager (org.anddev.andengine, served by no registry).
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

/** Keeps the fonts loaded; nothing is uploaded. */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		this.mFontsLoaded.addAll(Arrays.asList(pFonts));
	}
}
