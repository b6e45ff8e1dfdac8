// Stand-in for the 2D engine's music manager (org.anddev.andengine, served by no registry).
package org.anddev.andengine.audio.music;

/** The engine has one when its options need music. */
public class MusicManager {
}
