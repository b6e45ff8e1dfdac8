// Stand-in for the 2D engine's value span modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves one value of the item evenly from its start to its end over the duration. */
public abstract class SingleValueSpanModifier extends BaseEntityModifier {
	private final float mFromValue;
	private final float mToValue;

	protected SingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, null);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	@Override
	protected void onManagedUpdate(final IEntity pItem, final float pSecondsElapsed, final float pDuration) {
		this.onSetValue(pItem, this.mFromValue + (this.mToValue - this.mFromValue) * pSecondsElapsed / pDuration);
	}
}
