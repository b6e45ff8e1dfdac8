// Stand-in for the 2D engine's audio (org.anddev.andengine, served by no registry): nothing is heard.
package org.anddev.andengine.audio;

/** Keeps whether the sound or music is playing. */
public abstract class BaseAudioEntity {
	private boolean mPlaying;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
