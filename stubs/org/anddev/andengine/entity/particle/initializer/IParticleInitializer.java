// Stand-in for the 2D engine's particle initializer type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.particle.initializer;

/** Sets a new particle up; nothing is drawn, so it only describes. */
public interface IParticleInitializer {
}
