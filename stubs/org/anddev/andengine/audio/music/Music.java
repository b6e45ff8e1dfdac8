// Stand-in for the 2D engine's music (org.anddev.andengine, served by no registry): nothing is heard.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
