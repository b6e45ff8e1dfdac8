// Stand-in for the 2D engine's particle modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime,
			final float pToTime) {
	}
}
