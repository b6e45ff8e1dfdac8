/*
 * Shared sizes and tuning values for the game; the 480 by 320 camera is exactly 15 by 10 cells of
 * 32 pixels each.
 */
package com.talvovex.DStar.constants;

public interface Constants {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 320;

	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	public static final int CELL_FRAME = 4;
	public static final int CELLS_HORIZONTAL = 15;
	public static final int CELLS_VERTICAL = 10;
	public static final int FRAME_WIDTH = CELL_WIDTH * 5;
	public static final float TIME_DURATION = 4.0f;
	public static final float DEMO_VELOCITY = 100;
	public static final int MAX_MAP_LEVEL = 15;
	
	/**
	 * Size of the saved board matrix: SavePassLevel keeps one preference entry per cell, so 9 × 8
	 * = 72 keys.
	 */
	public static final int MATRIX_CELL_X = 9;
	public static final int MATRIX_CELL_Y = 8;
	
	public static final int SCORE_EAT_FLOWER = 5;
}
