// Stand-in for the 2D engine's render surface (org.anddev.andengine, served by no registry):
// a plain view with no GL thread and no rendering.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** Hands its touch events to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** Nothing is rendered, so no config is chosen. */
	public void setEGLConfigChooser(final boolean pNeedsDepthBuffer) {
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return this.mEngine.onTouch(this, pEvent);
	}
}
