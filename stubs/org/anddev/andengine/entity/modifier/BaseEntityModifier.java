// Stand-in for the 2D engine's timed modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs for its duration, then tells its listener once. */
public abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected BaseEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
	}

	/** Sets the item as it is pSecondsElapsed into pDuration. */
	protected abstract void onManagedUpdate(IEntity pItem, float pSecondsElapsed, float pDuration);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onManagedUpdate(pItem, this.mSecondsElapsed, this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
