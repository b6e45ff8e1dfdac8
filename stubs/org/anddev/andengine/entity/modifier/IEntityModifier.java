// Stand-in for the 2D engine's entity modifier type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	/** Told once, when the modifier has finished. */
	interface IEntityModifierListener {
		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
