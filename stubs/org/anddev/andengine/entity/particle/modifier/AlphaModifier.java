// Stand-in for the 2D engine's particle modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime,
			final float pToTime) {
	}
}
