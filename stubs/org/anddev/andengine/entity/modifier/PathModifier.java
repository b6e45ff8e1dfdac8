// Stand-in for the 2D engine's path modifier (org.anddev.andengine, served by no registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the item through the path's waypoints in its duration, the time shared out by segment
 * length and shaped by the ease function. Each waypoint is told to the path listener as the item
 * reaches it, 0 at the start up to the last on arrival; only then is the listener told.
 */
public class PathModifier extends BaseEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final IEaseFunction mEaseFunction;
	private int mNextWaypointIndex;

	public PathModifier(final float pDuration, final Path pPath,
			final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem, final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed >= pDuration ? 1
				: this.mEaseFunction.getPercentage(pSecondsElapsed, pDuration);
		final float distance = percentage * this.mPath.getLength();
		final float[] xs = this.mPath.mCoordinatesX;
		final float[] ys = this.mPath.mCoordinatesY;
		int segment = 0;
		while (segment < this.mPath.getSize() - 2 && this.mPath.getDistanceTo(segment + 1) < distance) {
			segment++;
		}
		final float segmentLength = this.mPath.getDistanceTo(segment + 1) - this.mPath.getDistanceTo(segment);
		final float share = segmentLength == 0 ? 1
				: Math.min(1, (distance - this.mPath.getDistanceTo(segment)) / segmentLength);
		pItem.setPosition(xs[segment] + (xs[segment + 1] - xs[segment]) * share,
				ys[segment] + (ys[segment + 1] - ys[segment]) * share);

		while (this.mNextWaypointIndex < this.mPath.getSize()
				&& (percentage == 1 || this.mPath.getDistanceTo(this.mNextWaypointIndex) <= distance)) {
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onWaypointPassed(this, pItem, this.mNextWaypointIndex);
			}
			this.mNextWaypointIndex++;
		}
	}

	public interface IPathModifierListener {
		void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
	}

	/** Waypoints added in order with to(x, y). */
	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mSize;

		public Path(final int pCapacity) {
			this.mCoordinatesX = new float[pCapacity];
			this.mCoordinatesY = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mSize] = pX;
			this.mCoordinatesY[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		public int getSize() {
			return this.mSize;
		}

		/** The summed lengths of its segments. */
		public float getLength() {
			return this.getDistanceTo(this.mSize - 1);
		}

		/** The length along the path from the first waypoint to the given one. */
		private float getDistanceTo(final int pWaypointIndex) {
			float distance = 0;
			for (int i = 0; i < pWaypointIndex; i++) {
				final float dx = this.mCoordinatesX[i + 1] - this.mCoordinatesX[i];
				final float dy = this.mCoordinatesY[i + 1] - this.mCoordinatesY[i];
				distance += (float) Math.sqrt(dx * dx + dy * dy);
			}
			return distance;
		}
	}
}
