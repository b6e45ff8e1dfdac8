// Stand-in for the 2D engine's changeable text (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A text that can be changed later, up to its given number of characters. */
public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT);
		this.mCharactersMaximum = pCharactersMaximum;
	}

	public void setText(final String pText) {
		this.updateText(pText.length() > this.mCharactersMaximum
				? pText.substring(0, this.mCharactersMaximum) : pText);
	}
}
