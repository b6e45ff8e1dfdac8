// Stand-in for the 2D engine's sine ease (org.anddev.andengine, served by no registry).
package org.anddev.andengine.util.modifier.ease;

/** Starts and ends slowly, along half a cosine wave. */
public class EaseSineInOut implements IEaseFunction {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * pSecondsElapsed / pDuration));
	}
}
