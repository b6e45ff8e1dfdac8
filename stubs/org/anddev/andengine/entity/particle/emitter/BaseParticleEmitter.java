// Stand-in for the 2D engine's particle emitter (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.emitter;

/** Where particles come from. */
public abstract class BaseParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
