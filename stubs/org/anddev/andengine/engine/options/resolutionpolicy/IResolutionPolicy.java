// Stand-in for the 2D engine's resolution policy type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.options.resolutionpolicy;

/** How the camera is fitted to the screen. */
public interface IResolutionPolicy {
}
