// Stand-in for the 2D engine's circle emitter (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.emitter;

public class CircleParticleEmitter extends BaseParticleEmitter {
	public CircleParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
