// Stand-in for the 2D engine's ease function type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.util.modifier.ease;

/** Maps time passed over a duration to a share of the way, 0 to 1. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
