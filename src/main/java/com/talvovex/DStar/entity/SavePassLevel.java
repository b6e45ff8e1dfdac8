/*
 * Keeps game progress in the private preferences file "Savelevel". The constructor loads every
 * value once, using defaults for missing keys. Each Edit method updates the in-memory copy and
 * commits the change straight away. Getters read only that copy, so preferences written elsewhere
 * are not seen until a new instance is made. Per-level and per-cell values are stored under keys
 * built from a prefix plus the index.
 */
package com.talvovex.DStar.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.talvovex.DStar.constants.Constants;

public class SavePassLevel {
	public static final String MATRIXCURRENT = "MATRIXCURRENT";
	public static final String LEVELCURRENT = "LEVELCURRENT";
	public static final String MOVE_INIT_LEVEL = "MOVE_INIT_LEVEL";
	public static final String MOVE_CURRENT = "MOVE_CURRENT";
	public static final String LEVELPASS = "LEVELPASS";
	public static final String POINTARRPLAYER = "POINTARRPLAYER";
	public static final String CHECK_CHANGINGLEVEL = "CHECK_CHANGINGLEVEL";

	private SharedPreferences s_prefenrences;
	private int levelpass;
	private int movecurrent;
	private int levelcurrent;
	// Saved initial move count for each level
	private int[] moveInitlevel = new int[Constants.MAX_MAP_LEVEL];
	private int[][] matrixCurrent = new int[Constants.MATRIX_CELL_X][Constants.MATRIX_CELL_Y];
	/**
	 * Stored under the two keys POINTARRPLAYERX and POINTARRPLAYERY, not under the POINTARRPLAYER
	 * constant.
	 */
	private Point pointArr_CurrentPlayer = new Point(0, 0);
	private Boolean check_changinglevel = false;

	public SavePassLevel(Context context) {
		s_prefenrences = context.getSharedPreferences("Savelevel",
				Context.MODE_PRIVATE);
		// On a fresh install both the passed and the current level read as 1, and the move count
		// reads as 0.
		levelpass = s_prefenrences.getInt(LEVELPASS, 1);
		movecurrent = s_prefenrences.getInt(MOVE_CURRENT, 0);
		levelcurrent = s_prefenrences.getInt(LEVELCURRENT, 1);
		pointArr_CurrentPlayer.x = s_prefenrences.getInt("POINTARRPLAYERX", 0);
		pointArr_CurrentPlayer.y = s_prefenrences.getInt("POINTARRPLAYERY", 0);

		for (int i = 0; i < Constants.MAX_MAP_LEVEL; i++) {
			moveInitlevel[i] = s_prefenrences.getInt(MOVE_INIT_LEVEL + (i + 1),
					0);
		}
		for (int i = 0; i < Constants.MATRIX_CELL_X; i++) {
			for (int j = 0; j < Constants.MATRIX_CELL_Y; j++) {
				// Cell i=2, j=5 uses key "MATRIXCURRENT2_5"; cells that were never saved read as
				// 0.
				matrixCurrent[i][j] = s_prefenrences.getInt(MATRIXCURRENT + i
						+ "_" + j, 0);
			}
		}
		check_changinglevel = s_prefenrences.getBoolean(CHECK_CHANGINGLEVEL,
				false);
	}

	public void EditPassedLevel(int level) {
		levelpass = level;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putInt(LEVELPASS, level);
		// commit() writes before it returns, so the new value is stored by the time the method
		// ends.
		editor.commit();
	}

	public void EditPointArrCurrentPlayer(Point point) {
		// Keeps the caller's Point object itself, so later changes to it alter the cached position
		// without being written out.
		pointArr_CurrentPlayer = point;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putInt("POINTARRPLAYERX", point.x);
		editor.putInt("POINTARRPLAYERY", point.y);
		editor.commit();
	}

	public void EditMoveCurrent(int moves) {
		movecurrent = moves;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putInt(MOVE_CURRENT, moves);
		editor.commit();
	}

	public void EditLevelCurrent(int levelcurrent) {
		this.levelcurrent = levelcurrent;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putInt(LEVELCURRENT, levelcurrent);
		editor.commit();
	}

	public void EditCheckChangingLevel(Boolean check) {
		check_changinglevel = check;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putBoolean(CHECK_CHANGINGLEVEL, check);
		editor.commit();
	}

	public void EditMoveInitLevel(int level, int moves) {
		// A level outside 1 to 15 throws ArrayIndexOutOfBoundsException here, before anything is
		// written.
		moveInitlevel[level - 1] = moves;
		SharedPreferences.Editor editor = s_prefenrences.edit();
		editor.putInt(MOVE_INIT_LEVEL + level, moves);
		editor.commit();
	}

	public void EditMatrixCurrent(int[][] matrix) {
		SharedPreferences.Editor editor = s_prefenrences.edit();
		for (int i = 0; i < Constants.MATRIX_CELL_X; i++) {
			for (int j = 0; j < Constants.MATRIX_CELL_Y; j++) {
				// The caller's matrix must be at least 9 by 8. Values are copied one by one into
				// the cache, and all 72 go out in a single commit.
				matrixCurrent[i][j] = matrix[i][j];
				editor.putInt(MATRIXCURRENT + i + "_" + j, matrix[i][j]);
			}
		}
		editor.commit();
	}

	public int getLevelPassed() {
		return levelpass;
	}

	public int getLevelCurrent() {
		return levelcurrent;
	}

	/**
	 * Returns the internal array, so writes by callers change the cache but not the stored
	 * preferences.
	 */
	public int[] getMoveInitLevel() {
		return moveInitlevel;
	}

	public int getMoveInitLevel(int levelcurrent) {
		// Takes a 1-based level, the same as EditMoveInitLevel.
		return moveInitlevel[levelcurrent - 1];
	}

	public int getMoveCurrent() {
		return movecurrent;
	}

	public int[][] getMatrixCurrent() {
		// Returns the live cached matrix rather than a copy.
		return matrixCurrent;
	}

	public Point getPointArrCurrentPlayer() {
		return pointArr_CurrentPlayer;
	}

	public Boolean getCheckChangingLevel() {
		return check_changinglevel;
	}
}
