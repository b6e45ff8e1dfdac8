// Stand-in for the 2D engine's modifier type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.util.modifier;

/** Changes an item over time, as updates pass. */
public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed that it used; less once it has finished. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
