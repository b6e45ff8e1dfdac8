// Stand-in for the 2D engine's sound (org.anddev.andengine, served by no registry): nothing is heard.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
