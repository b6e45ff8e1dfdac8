// Stand-in for the 2D engine's update handler (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.handler;

/** Called on every engine update with the seconds since the last one. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
