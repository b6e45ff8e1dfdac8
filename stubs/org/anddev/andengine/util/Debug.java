// Stand-in for the 2D engine's logger (org.anddev.andengine, served by no registry).
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.getMessage(), pThrowable);
	}
}
