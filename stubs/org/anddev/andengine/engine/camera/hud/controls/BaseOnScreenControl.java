// Stand-in for the 2D engine's on-screen control (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A scene, set as another scene's child, with a base sprite and a knob at its centre. A touch down
 * or move inside the base is handed on as an offset from the base's centre (scale ignored); a
 * touch up gives the listener (0, 0).
 */
public abstract class BaseOnScreenControl extends Scene {
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		super(1);
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					BaseOnScreenControl.this.onControlChange(0, 0);
				} else {
					BaseOnScreenControl.this.onHandleControlBaseTouched(pTouchAreaLocalX - this.getWidth() / 2,
							pTouchAreaLocalY - this.getHeight() / 2);
				}
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		this.getLastChild().attachChild(this.mControlBase);
		this.getLastChild().attachChild(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
		this.refreshControlKnobPosition();
	}

	/** Turns an offset from the base's centre into the listener's values. */
	protected abstract void onHandleControlBaseTouched(float pOffsetX, float pOffsetY);

	protected void onControlChange(final float pValueX, final float pValueY) {
		this.mOnScreenControlListener.onControlChange(this, pValueX, pValueY);
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Puts the knob back on the centre of the base. */
	public void refreshControlKnobPosition() {
		this.mControlKnob.setPosition(
				this.mControlBase.getX() + (this.mControlBase.getWidth() - this.mControlKnob.getWidth()) / 2,
				this.mControlBase.getY() + (this.mControlBase.getHeight() - this.mControlKnob.getHeight()) / 2);
	}

	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
