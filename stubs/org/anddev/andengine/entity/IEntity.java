// Stand-in for the 2D engine's entity type (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity;

/** A node of the scene tree, moved by its modifiers on each update. */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	void setRotation(float pRotation);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);
}
