// Stand-in for the 2D engine's rectangular shape (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** An entity with a size, touched where a point lies within x..x+width, y..y+height. */
public class RectangularShape extends Entity implements Scene.ITouchArea {
	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.setSize(pWidth, pHeight);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	protected void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.getX() && pX <= this.getX() + this.mWidth
				&& pY >= this.getY() && pY <= this.getY() + this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
