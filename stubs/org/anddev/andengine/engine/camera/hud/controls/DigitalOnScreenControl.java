// Stand-in for the 2D engine's digital pad (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Gives -1, 0 or 1 on the axis on which the touch lies farther from the base's centre and 0 on
 * the other; y grows downward, so up is -1.
 */
public class DigitalOnScreenControl extends BaseOnScreenControl {
	public DigitalOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
				pOnScreenControlListener);
	}

	@Override
	protected void onHandleControlBaseTouched(final float pOffsetX, final float pOffsetY) {
		if (Math.abs(pOffsetX) > Math.abs(pOffsetY)) {
			this.onControlChange(Math.signum(pOffsetX), 0);
		} else {
			this.onControlChange(0, Math.signum(pOffsetY));
		}
	}
}
