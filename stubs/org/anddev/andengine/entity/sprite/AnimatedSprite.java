// Stand-in for the 2D engine's animated sprite (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Shows one tile of a tiled region; an animation steps through tiles as updates pass. */
public class AnimatedSprite extends Sprite {
	/**
	 * The tile index is only stored in this stub; in AndEngine, setting it or running an animation
	 * switches which tile of the region is drawn.
	 */
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(),
				pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Loops over all tiles, each shown for the given milliseconds. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[((TiledTextureRegion) this.getTextureRegion()).getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, true);
	}

	/** Steps through tiles pFirstTileIndex to pLastTileIndex, one duration each. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		this.mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			long total = 0;
			for (final long duration : this.mFrameDurations) {
				total += duration;
			}
			this.mAnimationMillis += pSecondsElapsed * 1000;
			if (!this.mLoop && this.mAnimationMillis >= total) {
				this.mAnimationRunning = false;
				this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrameDurations.length - 1;
				return;
			}
			float millis = this.mAnimationMillis % total;
			int frame = 0;
			while (frame < this.mFrameDurations.length - 1 && millis >= this.mFrameDurations[frame]) {
				millis -= this.mFrameDurations[frame];
				frame++;
			}
			this.mCurrentTileIndex = this.mFirstTileIndex + frame;
		}
	}
}
