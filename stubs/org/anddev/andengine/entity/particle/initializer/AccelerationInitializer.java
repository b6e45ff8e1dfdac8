// Stand-in for the 2D engine's particle initializer (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	public AccelerationInitializer(final float pMinAcceleration, final float pMaxAcceleration) {
	}
}
