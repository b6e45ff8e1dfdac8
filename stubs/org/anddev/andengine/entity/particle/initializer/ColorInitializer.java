// Stand-in for the 2D engine's particle initializer (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pMinRed, final float pMaxRed, final float pMinGreen,
			final float pMaxGreen, final float pMinBlue, final float pMaxBlue) {
	}
}
