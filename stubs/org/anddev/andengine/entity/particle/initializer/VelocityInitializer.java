// Stand-in for the 2D engine's particle initializer (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY,
			final float pMaxVelocityY) {
	}
}
