/*
 * Turns a full deflection of the on-screen control into a sliding move of the player across the
 * int grid. The player travels in one direction until it reaches the cell before a value-1 or
 * value-3 cell or reaches the grid edge, and it collects every value-2 cell on the way. Each move
 * method scans the player's column or row in matrix and builds a PathModifier with one waypoint
 * per collected cell plus the end cell. It hands the collected sprites and grid points, in path
 * order, to a MyIPathModifierListener, which removes them as waypoints are passed. While the path
 * runs, player.isMoving blocks further input; the finish listener clears it and calls
 * secondScreen.goNextLevel().
 */
package com.talvovex.DStar.adt;

import android.graphics.Point;
import android.util.Log;

import com.talvovex.DStar.SecondScreen;
import com.talvovex.DStar.constants.Constants;
import com.talvovex.DStar.entity.Player;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class MyIOnScreenControlListener implements BaseOnScreenControl.IOnScreenControlListener {

	/**
	 * Code of the last chosen direction: 0 up, 1 down, 2 left, 3 right. It is passed to each
	 * MyIPathModifierListener, which picks the walk animation frames from it, and it stays -1
	 * until the first move.
	 */
	private int direction = -1;

	private SecondScreen secondScreen;
	/**
	 * Grid of cell values indexed [column][row]; 1 and 3 block movement and 2 marks a collectible
	 * cell. The same array goes to MyIPathModifierListener, which writes 0 into collected cells,
	 * so later scans here see them as free.
	 */
	private int[][] matrix;
	/**
	 * Sprites on the same [column][row] indexes as matrix; a collected cell's sprite is taken from
	 * here.
	 */
	private Sprite[][] matrixSprite;
	private Player player;
	private Scene scene;
	private Sound mMoveSound;

	public MyIOnScreenControlListener(SecondScreen secondScreen, Player player,
			Sprite[][] matrixSprite, int[][] matrix, Scene scene,
			Sound mMoveSound) {
		this.secondScreen = secondScreen;
		this.player = player;
		this.matrixSprite = matrixSprite;
		this.matrix = matrix;
		this.scene = scene;
		this.mMoveSound = mMoveSound;
	}

	@Override
	public void onControlChange(BaseOnScreenControl pBaseOnScreenControl,
			float pValueX, float pValueY) {
		// Input is ignored while a slide is running or a level change is pending, so moves never
		// overlap. Only exact values of -1 or 1 count, and Y is tested before X, so a reading with
		// both axes at full deflection moves vertically.
		if ((player.isMoving == false)&&(!secondScreen.checkChangeLevel)) {
			if (pValueY == -1.0) {
				this.direction = 0;
				onMoveUp();
			} else if (pValueY == 1.0) {
				this.direction = 1;
				onMoveDown();
			} else if (pValueX == -1.0) {
				this.direction = 2;
				onMoveLeft();
			} else if (pValueX == 1.0) {
				this.direction = 3;
				onMoveRight();
			}
		}
	}

	/**
	 * Slides the player toward row 0 of its column. posY collects waypoint y values in path order,
	 * starting with the current y, while detachSprites and detachMatrix collect the crossed
	 * value-2 cells in the same order.
	 */
	private void onMoveUp() {
		final ArrayList<Float> posY = new ArrayList<Float>();
		final ArrayList<Sprite> detachSprites = new ArrayList<Sprite>();
		final ArrayList<Point> detachMatrix = new ArrayList<Point>();
		Boolean check_removesprite = false;

		posY.add(player.getY());
		int lastPoint;
		// lastPoint ends as the target row: the free cell before a blocker, a value-2 cell with a
		// blocker beyond it, or -1 after running off the top edge.
		for (lastPoint = player.getPoint_arrY() - 1; lastPoint >= 0; lastPoint--) {
			if (matrix[player.getPoint_arrX()][lastPoint] == 2) {
				// A value-2 cell with a blocker right after it becomes the stop cell; it is
				// collected but gets no waypoint here, because the end waypoint added after the
				// loop lands on it.
				if ((lastPoint - 1 >= 0)
						&& ((matrix[player.getPoint_arrX()][lastPoint - 1] == 1) || matrix[player
								.getPoint_arrX()][lastPoint - 1] == 3)) {
					detachSprites.add(matrixSprite[player.getPoint_arrX()][lastPoint]);
					detachMatrix.add(new Point(player.getPoint_arrX(), lastPoint));
					break;
				}
				// Row 0 gets no intermediate waypoint for the same reason, which keeps waypoint k
				// (k >= 1) paired with detach entry k-1. Example: player on row 5, value 2 on rows
				// 3 and 0, no blockers: posY gets start and y(3), then the end y(0); detach holds
				// rows 3 and 0, so waypoint 1 pairs with row 3 and waypoint 2 with row 0.
				if (lastPoint != 0) {
					posY.add((float) ((lastPoint * Constants.CELL_HEIGHT) + 32));
				}
				detachSprites.add(matrixSprite[player.getPoint_arrX()][lastPoint]);
				detachMatrix.add(new Point(player.getPoint_arrX(), lastPoint));
			}
			// A blocker ends the scan one cell short of it. If the blocker is directly above the
			// player, lastPoint returns to the player's own row and no move happens.
			if ((matrix[player.getPoint_arrX()][lastPoint] == 1)
					|| (matrix[player.getPoint_arrX()][lastPoint]) == 3) {
				lastPoint++;
				break;
			}
		}
		// Running off the top leaves lastPoint at -1; clamp it to row 0.
		if (lastPoint == -1) {
			lastPoint = 0;
		}

		// When the target is the current row there is no path, sound or move count.
		if (lastPoint != player.getPoint_arrY()) {
			// Row r maps to y = r * CELL_HEIGHT + 32, the same mapping the intermediate waypoints
			// use.
			posY.add((float) (Constants.CELL_HEIGHT * lastPoint + 32));
			final int totalPath = posY.size();
			final PathModifier.Path path = new PathModifier.Path(totalPath);
			for (int i = 0; i < totalPath; i++)
				path.to(player.getX(), posY.get(i));
			// Runs once the whole path is done. It releases the input lock, stops the walk
			// animation, shows tile 16 and then lets secondScreen decide on a level change.
			final IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener() {
				public void onModifierFinished(
						IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
					player.isMoving = false;
					player.stopAnimation();
					player.setCurrentTileIndex(16);
					if (player.checkSound) {
						secondScreen.base.mColideSound.play();
						secondScreen.base.mMoveSound.pause();
					}
					secondScreen.goNextLevel();
				}
			};
			// The player keeps a reference to this move's list of collected sprites.
			player.list_ateWFlower = detachSprites;
			Log.e("path", path.getSize() + "--" + path.getLength());
			// Drops any earlier modifier so only this path drives the player.
			player.clearEntityModifiers();
			PathModifier.IPathModifierListener _ipathModifierListener = new MyIPathModifierListener(
					player, scene, detachSprites, check_removesprite, matrix,
					detachMatrix, direction, secondScreen.base.mColideSound);
			// Duration in seconds is 4 * (length / 32) / 8, which is length / 64, so a 128-pixel
			// path takes 2 seconds. The speed therefore stays the same whatever the slide
			// distance.
			final PathModifier entityplayer = new PathModifier(
					(4 * (path.getLength() / 32.0f))
							/ 8.0f, path, finishListener,
					_ipathModifierListener, EaseSineInOut.getInstance());
			if (player.checkSound) {
				mMoveSound.play();
			}
			player.registerEntityModifier(entityplayer);
			// The previous cell must be saved before the new row is written. The grid position
			// jumps to the target at once while the sprite is still animating, and isMoving covers
			// that gap.
			player.setPre_arrX(player.getPoint_arrX());
			player.setPre_arrY(player.getPoint_arrY());
			player.setPoint_arrY(lastPoint);
			player.isMoving = true;
			player.checkBack = true;
			player.checkReset = true;
			// One move is counted per slide, however many cells it covers.
			player.move++;
			secondScreen.moveText.setText("Move: " + player.move);
			Log.e("frogonscreen", player.getPoint_arrX() + "--" + player.getPoint_arrY());

		}
	}

	/**
	 * Mirror of onMoveUp toward the last row, MATRIX_CELL_Y - 1. The blocker check looks one row
	 * further down, and a blocker pulls lastPoint back up by one.
	 */
	private void onMoveDown() {
		final ArrayList<Float> posY = new ArrayList<Float>();
		final ArrayList<Sprite> detachSprites = new ArrayList<Sprite>();
		final ArrayList<Point> detachMatrix = new ArrayList<Point>();
		Boolean check_removesprite = false;

		posY.add(player.getY());
		int lastPoint;
		for (lastPoint = player.getPoint_arrY() + 1; lastPoint < Constants.MATRIX_CELL_Y; lastPoint++) {
			if (matrix[player.getPoint_arrX()][lastPoint] == 2) {
				if ((lastPoint + 1 < Constants.MATRIX_CELL_Y)
						&& ((matrix[player.getPoint_arrX()][lastPoint + 1] == 1) || matrix[player
								.getPoint_arrX()][lastPoint + 1] == 3)) {
					detachSprites.add(matrixSprite[player.getPoint_arrX()][lastPoint]);
					detachMatrix.add(new Point(player.getPoint_arrX(), lastPoint));
					break;
				}
				// The last row gets no intermediate waypoint, since the end waypoint after the
				// loop lands on it.
				if (lastPoint != Constants.MATRIX_CELL_Y - 1) {
					posY.add((float) ((lastPoint * Constants.CELL_HEIGHT) + 32));
				}
				detachSprites.add(matrixSprite[player.getPoint_arrX()][lastPoint]);
				detachMatrix.add(new Point(player.getPoint_arrX(), lastPoint));
			}
			if ((matrix[player.getPoint_arrX()][lastPoint] == 1)
					|| (matrix[player.getPoint_arrX()][lastPoint]) == 3) {
				lastPoint--;
				break;
			}
		}
		// Running past the bottom leaves lastPoint at MATRIX_CELL_Y; clamp it to the last row.
		if (lastPoint == Constants.MATRIX_CELL_Y) {
			lastPoint = Constants.MATRIX_CELL_Y - 1;
		}

		if (lastPoint != player.getPoint_arrY()) {
			posY.add((float) (Constants.CELL_HEIGHT * lastPoint + 32));
			final int totalPath = posY.size();
			final PathModifier.Path path = new PathModifier.Path(totalPath);
			for (int i = 0; i < totalPath; i++)
				path.to(player.getX(), posY.get(i));
			final IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener() {
				public void onModifierFinished(
						IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
					player.isMoving = false;
					player.stopAnimation();
					player.setCurrentTileIndex(16);
					if (player.checkSound) {
						secondScreen.base.mColideSound.play();
					}
					secondScreen.goNextLevel();
				}
			};
			player.list_ateWFlower = detachSprites;
			player.clearEntityModifiers();
			PathModifier.IPathModifierListener _ipathModifierListener = new MyIPathModifierListener(
					player, scene, detachSprites, check_removesprite, matrix,
					detachMatrix, direction, secondScreen.base.mColideSound);
			final PathModifier entityplayer = new PathModifier(
					(4 * (path.getLength() / 32.0f))
							/ 8.0f, path, finishListener,
					_ipathModifierListener, EaseSineInOut.getInstance());
			if (player.checkSound) {
				mMoveSound.play();
			}
			player.registerEntityModifier(entityplayer);
			player.setPre_arrX(player.getPoint_arrX());
			player.setPre_arrY(player.getPoint_arrY());
			// Only the row changes; the column stays as it was.
			player.setPoint_arrY(lastPoint);
			player.isMoving = true;
			player.move++;
			player.checkBack = true;
			player.checkReset = true;
			secondScreen.moveText.setText("Move: " + player.move);
			Log.e("frogonscreen", player.getPoint_arrX() + "--" + player.getPoint_arrY());
		}
	}

	/**
	 * Horizontal counterpart of onMoveUp. It scans toward column 0 in the player's row by varying
	 * the first matrix index, and it builds x waypoints while y stays fixed.
	 */
	private void onMoveLeft() {
		final ArrayList<Float> posX = new ArrayList<Float>();
		final ArrayList<Sprite> detachSprites = new ArrayList<Sprite>();
		final ArrayList<Point> detachMatrix = new ArrayList<Point>();
		Boolean check_removesprite = false;

		posX.add(player.getX());
		int lastPoint;
		for (lastPoint = player.getPoint_arrX() - 1; lastPoint >= 0; lastPoint--) {
			if (matrix[lastPoint][player.getPoint_arrY()] == 2) {
				if ((lastPoint - 1 >= 0)
						&& ((matrix[lastPoint - 1][player.getPoint_arrY()] == 1) || matrix[lastPoint - 1][player
								.getPoint_arrY()] == 3)) {
					detachSprites.add(matrixSprite[lastPoint][player.getPoint_arrY()]);
					detachMatrix.add(new Point(lastPoint, player.getPoint_arrY()));
					break;
				}
				if (lastPoint != 0) {
					// Column c maps to x = c * CELL_WIDTH + 160. Column 0 is left to the end
					// waypoint, as the edge row is in the vertical moves.
					posX.add((float) ((lastPoint * Constants.CELL_WIDTH) + 160));
				}
				detachSprites.add(matrixSprite[lastPoint][player.getPoint_arrY()]);
				detachMatrix.add(new Point(lastPoint, player.getPoint_arrY()));
			}
			if ((matrix[lastPoint][player.getPoint_arrY()] == 1)
					|| (matrix[lastPoint][player.getPoint_arrY()]) == 3) {
				lastPoint++;
				break;
			}
		}

		// Running off the left edge leaves lastPoint at -1; clamp it to column 0.
		if (lastPoint == -1) {
			lastPoint = 0;
		}

		if (lastPoint != player.getPoint_arrX()) {
			posX.add((float) (Constants.CELL_WIDTH * lastPoint + 160));
			final int totalPath = posX.size();
			final PathModifier.Path path = new PathModifier.Path(totalPath);
			for (int i = 0; i < totalPath; i++)
				path.to(posX.get(i), player.getY());
			final IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener() {
				public void onModifierFinished(
						IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
					player.isMoving = false;
					player.stopAnimation();
					player.setCurrentTileIndex(16);
					if (player.checkSound) {
						secondScreen.base.mColideSound.play();
					}
					secondScreen.goNextLevel();
				}
			};
			player.list_ateWFlower = detachSprites;
			player.clearEntityModifiers();
			PathModifier.IPathModifierListener _ipathModifierListener = new MyIPathModifierListener(
					player, scene, detachSprites, check_removesprite, matrix,
					detachMatrix, direction, secondScreen.base.mColideSound);
			final PathModifier entityplayer = new PathModifier(
					(4 * (path.getLength() / 32.0f))
							/ 8.0f, path, finishListener,
					_ipathModifierListener, EaseSineInOut.getInstance());
			if (player.checkSound) {
				mMoveSound.play();
			}
			player.registerEntityModifier(entityplayer);
			player.setPre_arrX(player.getPoint_arrX());
			player.setPre_arrY(player.getPoint_arrY());
			// Only the column changes; the row stays as it was.
			player.setPoint_arrX(lastPoint);
			player.isMoving = true;
			player.checkBack = true;
			player.checkReset = true;
			player.move++;
			secondScreen.moveText.setText("Move: " + player.move);
			Log.e("frogonscreen", player.getPoint_arrX() + "--" + player.getPoint_arrY());
		}
	}

	/**
	 * Mirror of onMoveLeft toward column MATRIX_CELL_X - 1, with the blocker check one column
	 * further right.
	 */
	private void onMoveRight() {
		final ArrayList<Float> posX = new ArrayList<Float>();
		final ArrayList<Sprite> detachSprites = new ArrayList<Sprite>();
		final ArrayList<Point> detachMatrix = new ArrayList<Point>();
		Boolean check_removesprite = false;

		posX.add(player.getX());
		int lastPoint;
		for (lastPoint = player.getPoint_arrX() + 1; lastPoint < Constants.MATRIX_CELL_X; lastPoint++) {
			if (matrix[lastPoint][player.getPoint_arrY()] == 2) {
				if ((lastPoint + 1 < Constants.MATRIX_CELL_X)
						&& ((matrix[lastPoint + 1][player.getPoint_arrY()] == 1) || matrix[lastPoint + 1][player
								.getPoint_arrY()] == 3)) {
					detachSprites.add(matrixSprite[lastPoint][player.getPoint_arrY()]);
					detachMatrix.add(new Point(lastPoint, player.getPoint_arrY()));
					break;
				}
				if (lastPoint != Constants.MATRIX_CELL_X - 1) {
					posX.add((float) ((lastPoint * Constants.CELL_WIDTH) + 160));
				}
				detachSprites.add(matrixSprite[lastPoint][player.getPoint_arrY()]);
				detachMatrix.add(new Point(lastPoint, player.getPoint_arrY()));
			}
			if ((matrix[lastPoint][player.getPoint_arrY()] == 1)
					|| (matrix[lastPoint][player.getPoint_arrY()]) == 3) {
				lastPoint--;
				break;
			}
		}

		// Running past the right edge leaves lastPoint at MATRIX_CELL_X; clamp it to the last
		// column.
		if (lastPoint == Constants.MATRIX_CELL_X) {
			lastPoint = Constants.MATRIX_CELL_X - 1;
		}

		if (lastPoint != player.getPoint_arrX()) {
			posX.add((float) (Constants.CELL_WIDTH * lastPoint + 160));
			final int totalPath = posX.size();
			final PathModifier.Path path = new PathModifier.Path(totalPath);
			for (int i = 0; i < totalPath; i++)
				path.to(posX.get(i), player.getY());
			final IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener() {
				public void onModifierFinished(
						IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
					player.isMoving = false;
					player.stopAnimation();
					player.setCurrentTileIndex(16);
					if (player.checkSound) {
						secondScreen.base.mColideSound.play();
					}
					secondScreen.goNextLevel();
				}
			};
			player.list_ateWFlower = detachSprites;
			player.clearEntityModifiers();
			PathModifier.IPathModifierListener _ipathModifierListener = new MyIPathModifierListener(
					player, scene, detachSprites, check_removesprite, matrix,
					detachMatrix, direction, secondScreen.base.mColideSound);
			final PathModifier entityplayer = new PathModifier(
					(4 * (path.getLength() / 32.0f))
							/ 8.0f, path, finishListener,
					_ipathModifierListener, EaseSineInOut.getInstance());
			if (player.checkSound) {
				mMoveSound.play();
			}
			player.registerEntityModifier(entityplayer);
			player.setPre_arrX(player.getPoint_arrX());
			player.setPre_arrY(player.getPoint_arrY());
			player.setPoint_arrX(lastPoint);
			player.isMoving = true;
			player.checkBack = true;
			player.checkReset = true;
			player.move++;
			secondScreen.moveText.setText("Move: " + player.move);
			Log.e("frogonscreen", player.getPoint_arrX() + "--" + player.getPoint_arrY());
		}
	}

}
