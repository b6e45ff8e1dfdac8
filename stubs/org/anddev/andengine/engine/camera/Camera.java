// Stand-in for the 2D engine's camera (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.camera;

/** The part of the scene that fills the screen. */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
