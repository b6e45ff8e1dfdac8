// Stand-in for the 2D engine's particle modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
