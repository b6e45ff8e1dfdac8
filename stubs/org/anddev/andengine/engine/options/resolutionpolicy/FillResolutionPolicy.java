// Stand-in for the 2D engine's fill policy (org.anddev.andengine, served by no registry).
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The camera is stretched to fill the render surface, which fills its parent. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
