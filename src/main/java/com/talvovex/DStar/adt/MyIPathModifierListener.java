/*
 * Reacts to the waypoints of a player's slide path. At waypoint 0 it starts the walk animation for
 * the move's direction. At each later waypoint it fades out the matching collected sprite, clears
 * that cell in the shared grid and checks again whether any value-2 cell remains. Waypoint k above
 * 0 is paired with entry k-1 of sprite_detach and detachMatrix, which the caller fills in path
 * order, and player.nextLevel holds the result of the latest check.
 */
package com.talvovex.DStar.adt;

import android.graphics.Point;

import com.talvovex.DStar.constants.Constants;
import com.talvovex.DStar.entity.Player;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class MyIPathModifierListener implements PathModifier.IPathModifierListener {
	Player player;
	Scene scene;
	Boolean check_detachsprite;
	ArrayList<Sprite> sprite_detach;
	int[][] matrix;
	private ArrayList<Point> detachMatrix;
	/**
	 * 0 up, 1 down, 2 left, 3 right, as set by the control listener; any other value starts no
	 * animation.
	 */
	int direction;
	Sound mColideSound;

	// constructor

	public MyIPathModifierListener(Player player, Scene scene,
			ArrayList<Sprite> sprite_detach, Boolean check_detachsprite,
			int[][] matrix, ArrayList<Point> detachMatrix, int direction,
			Sound mColideSound) {
		this.player = player;
		this.scene = scene;
		this.sprite_detach = sprite_detach;
		this.check_detachsprite = check_detachsprite;
		this.matrix = matrix;
		this.detachMatrix = detachMatrix;
		this.direction = direction;
	}

	@Override
	public void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity,
			int pWaypointIndex) {
		if (pWaypointIndex == 0) {

			switch (direction) {
			case 0:
				// Frames 0 to 2 loop at 200 ms each; down, left and right use frames 4-6, 12-14
				// and 8-10.
				player.animate(new long[] { 200, 200, 200 }, 0, 2, true);
				break;
			case 1:
				player.animate(new long[] { 200, 200, 200 }, 4, 6, true);
				break;
			case 2:
				player.animate(new long[] { 200, 200, 200 }, 12, 14, true);
				break;
			case 3:
				player.animate(new long[] { 200, 200, 200 }, 8, 10, true);
				break;
			default:
				break;
			}
		} else {
			// A slide that stops beside a blocker has one more waypoint than collected cells, so
			// indexes past the list are skipped.
			if (pWaypointIndex <= sprite_detach.size()) {
				final Sprite movedSprite = sprite_detach
						.get(pWaypointIndex - 1);
				// Shrinks to half size and fades out together over 0.7 seconds, then hides the
				// sprite.
				movedSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierFinished(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
										movedSprite.setVisible(false);
									}
								}, new ParallelEntityModifier(
										new ScaleModifier(0.7f, 1, 0.5f),
										new AlphaModifier(0.7f, 1, 0))));

				Point p = detachMatrix.get(pWaypointIndex - 1);
				// The 0 goes into the grid shared with the control listener, so later scans treat
				// the cell as free.
				matrix[p.x][p.y] = 0;

				// the level is done once no cell of type 2 is left
				Boolean flowerLeft = false;
				// Assumes the level is done, then clears the flag at the first value-2 cell found;
				// both loops stop there.
				player.nextLevel = true;
				for (int i = 0; i < Constants.MATRIX_CELL_X; i++) {
					for (int j = 0; j < Constants.MATRIX_CELL_Y; j++) {
						if (matrix[i][j] == 2) {
							flowerLeft = true;
							player.nextLevel = false;
							break;
						}
					}
					if (flowerLeft == true) {
						break;
					}
				}
			}
		}
	}

}
