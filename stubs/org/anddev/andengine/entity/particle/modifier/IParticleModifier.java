// Stand-in for the 2D engine's particle modifier type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

/** Changes a particle over its life; nothing is drawn, so it only describes. */
public interface IParticleModifier extends IParticleInitializer {
}
