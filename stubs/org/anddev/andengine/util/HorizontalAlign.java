// Stand-in for the 2D engine's text alignment (org.anddev.andengine, served by no registry).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
