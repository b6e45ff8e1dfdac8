// Stand-in for the 2D engine's particle modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier implements IParticleModifier {
	public RotationModifier(final float pFromRotation, final float pToRotation, final float pFromTime,
			final float pToTime) {
	}
}
