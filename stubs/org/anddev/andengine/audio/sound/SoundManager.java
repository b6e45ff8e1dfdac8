// Stand-in for the 2D engine's sound manager (org.anddev.andengine, served by no registry).
package org.anddev.andengine.audio.sound;

/** The engine has one when its options need sound. */
public class SoundManager {
}
