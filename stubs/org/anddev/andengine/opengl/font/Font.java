// Stand-in for the 2D engine's font (org.anddev.andengine, served by no registry): nothing is drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/** Measures text with its typeface and size. */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}

	public float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
