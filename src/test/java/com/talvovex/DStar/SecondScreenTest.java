/*
 * Plays SecondScreen's board game through FirstScreen's window, as GameTestSupport sets it up. It
 * checks the board matrix, the frog, the sprites, the move and level texts, the saved progress and
 * the sounds. Boards are written as nine strings, one per column with one digit per row, and cell
 * (i, j) sits at camera point 32 * i + 160, 32 * j + 32. Each test starts from level 1 or from a
 * board stored with saveBoard, and moves the frog with the d-pad or the buttons. The main looper
 * is idled so the engine's updates and slides run, and saved progress is read back through
 * SavePassLevel.
 */
package com.talvovex.DStar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvovex.DStar.entity.SavePassLevel;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SecondScreenTest extends GameTestSupport {
	/** level_1: bricks at (4,1) and (8,2), white flowers at (4,3) and (6,2), purple at (1,6), frog at (4,6). */
	private static final String[] LEVEL_1 = { "00000000", "00000030", "00000000", "00000000", "01020040",
			"00000000", "00200000", "00000000", "00100000" };

	/** The sprite of the board layer standing on cell (i, j), or null. */
	private Sprite spriteAt(final int i, final int j) {
		// Scans the last layer, where board, border and buttons sit. The frog is skipped because
		// it also stands on a cell. For example, cell (4,1) is x 288, y 64.
		for (final IEntity entity : children(scene().getLastChild())) {
			if (entity instanceof Sprite && entity != activity.player && entity.getX() == 32 * i + 160
					&& entity.getY() == 32 * j + 32) {
				return (Sprite) entity;
			}
		}
		return null;
	}

	/** The sprite of the layer that shows the region, or null. */
	private static Sprite spriteShowing(final IEntity layer, final TextureRegion region) {
		for (final IEntity entity : children(layer)) {
			// Matches the region by identity, so this finds the sprite that uses the activity's
			// own region object.
			if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region) {
				return (Sprite) entity;
			}
		}
		return null;
	}

	/** Picks level 1 in the picker that Level opened. */
	private static void pickLevelOne() {
		final GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.list_level);
		// Position 0 of the grid is level 1. What the pick queues for the engine waits for an
		// update posted 16 ms ahead, so the looper is idled past it.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		idle(0.1);
	}

	private void assertFrogAt(final int i, final int j) {
		assertEquals(i, activity.player.getPoint_arrX());
		assertEquals(j, activity.player.getPoint_arrY());
		// Checking the pixel position as well as the cell catches a frog whose slide has not
		// ended. For example, cell (4,6) is 288, 224.
		assertEquals(32 * i + 160, activity.player.getX(), 0.01);
		assertEquals(32 * j + 32, activity.player.getY(), 0.01);
	}

	private void assertMove(final SecondScreen game, final int move) {
		// The frog's move field and the on-screen text must agree.
		assertEquals(move, activity.player.move);
		assertEquals("Move: " + move, game.moveText.getText());
	}

	private static void assertBoard(final int[][] expected, final int[][] matrix) {
		for (int i = 0; i < 9; i++) {
			// Compares each of the 9 columns of 8 cells in turn, so a failure shows the cells of
			// the first column that differs.
			assertArrayEquals(expected[i], matrix[i]);
		}
	}

	@Test
	public void startShowsBoardButtonsFrogAndPad() {
		final SecondScreen game = startGame();
		assertNotSame(activity.scene, scene());
		// The board starts as level_1, with the frog's digit 4 still in its cell.
		assertBoard(board(LEVEL_1), game.matrix);
		assertSame(activity.mBrick, spriteAt(4, 1).getTextureRegion());
		assertSame(activity.mWhiteFlower, spriteAt(4, 3).getTextureRegion());
		assertSame(activity.mPurpleFlower, spriteAt(1, 6).getTextureRegion());
		// (0,0) is an empty cell, so no sprite may stand there.
		assertNull(spriteAt(0, 0));
		final List<TextureRegion> regions = new ArrayList<TextureRegion>();
		int border = 0;
		for (final IEntity entity : children(scene().getLastChild())) {
			if (!(entity instanceof Sprite)) {
				continue;
			}
			final TextureRegion region = ((Sprite) entity).getTextureRegion();
			regions.add(region);
			// Border bricks lie one cell outside the board: column -1 at x 128, column 9 at x 448,
			// row -1 at y 0 and row 8 at y 288. That ring gives 2 * 10 + 2 * 9 = 38 bricks.
			if (region == activity.mBrick && (entity.getX() == 128 || entity.getX() == 448 || entity.getY() == 0
					|| entity.getY() == 288)) {
				border++;
			}
		}
		assertEquals(38, border);
		for (final TextureRegion button : new TextureRegion[] { activity.mBack, activity.mChange, activity.mReset,
				activity.mbttLevel, activity.mQuit, activity.mSound }) {
			assertTrue(regions.contains(button));
		}
		assertEquals("Level: 1", game.levelText.getText());
		assertMove(game, 0);
		assertTrue(regions.contains(activity.mFrogTextureRegion));
		assertFrogAt(4, 6);
		// The d-pad is attached as the scene's child scene, which is how pad() reaches it.
		assertTrue(scene().getChildScene() instanceof DigitalOnScreenControl);
	}

	@Test
	public void padSlidesFrogUntilPurpleBrickOrEdgeEatingFlowers() {
		final SecondScreen game = startGame();
		pad(-1, 0); // left: stops before the purple flower at (1,6)
		assertFrogAt(2, 6);
		pad(1, 0); // right: to the edge
		assertFrogAt(8, 6);
		pad(0, -1); // up: stops before the brick at (8,2)
		assertFrogAt(8, 3);
		final Sprite flower = spriteAt(4, 3);
		pad(-1, 0); // left: eats (4,3) on the way to the edge
		assertFrogAt(0, 3);
		// The eaten flower's cell becomes 0, and its sprite is hidden with alpha 0 but kept. Back
		// later shows this same sprite again.
		assertEquals(0, game.matrix[4][3]);
		assertFalse(flower.isVisible());
		assertEquals(0, flower.getAlpha(), 0.01);
		// Four slides give four moves.
		assertMove(game, 4);
		pad(-1, 0); // blocked at once
		assertFrogAt(0, 3);
		// A slide that cannot start counts no move, and the frog's tile index stays at 16.
		assertMove(game, 4);
		assertEquals(16, activity.player.getCurrentTileIndex());
	}

	@Test
	public void flowerBeforeBrickPurpleOrEdgeIsEatenAndStopsFrog() {
		// Frog at (0,0) with move 5. Flowers are at (0,2), (1,2), (2,0), (2,2) and (8,0), a brick
		// at (0,3) and a purple flower at (3,2).
		saveBoard(1, 5, 0, 0, "00210000", "00200000", "20200000", "00300000", "00000000", "00000000",
				"00000000", "00000000", "20000000");
		final SecondScreen game = startGame();
		assertMove(game, 5);
		pad(0, 1); // down: the flower at (0,2) lies before the brick at (0,3)
		assertFrogAt(0, 2);
		pad(1, 0); // right: eats (1,2), then (2,2) before the purple flower at (3,2)
		// The flower at (1,2) does not stop the frog, since the cell past it holds another flower
		// rather than an obstacle.
		assertFrogAt(2, 2);
		pad(0, -1); // up: the flower at (2,0) lies on the edge
		assertFrogAt(2, 0);
		assertBoard(board("00010000", "00000000", "00000000", "00300000", "00000000", "00000000", "00000000",
				"00000000", "20000000"), game.matrix);
		// The flower at (8,0) is left, so the level is not cleared.
		assertFalse(game.checkChangeLevel);
	}

	@Test
	public void clearingLevelStartsRainAndRainbowLeadsToNextLevel() {
		final SecondScreen game = startGame();
		// Up from (4,6) eats (4,3) and stops at (4,2), below the brick at (4,1). Right then eats
		// (6,2) and stops at (7,2), before the brick at (8,2).
		pad(0, -1);
		pad(1, 0); // eats the last white flower
		assertTrue(game.checkChangeLevel);
		final List<TextureRegion> effects = new ArrayList<TextureRegion>();
		for (final IEntity entity : children(scene().getChild(0))) {
			effects.add(((Sprite) entity).getTextureRegion());
		}
		assertTrue(effects.contains(activity.mRainTiledTextureRegion));
		assertTrue(effects.contains(activity.mRainbow));
		assertTrue(activity.mRainSound.isPlaying());
		// The next level is unlocked in storage as soon as the level clears, before the rainbow is
		// touched.
		assertEquals(2, new SavePassLevel(activity).getLevelPassed());
		touch(RAINBOW);
		touch(RAINBOW); // again while it fades: the next level comes once
		idle(4);
		assertFalse(game.checkChangeLevel);
		assertFalse(activity.mRainSound.isPlaying());
		assertEquals("Level: 2", game.levelText.getText());
		// After two slides on level 1, level 2 opens showing Move: 3.
		assertMove(game, 3);
		final String[] level2 = activity.getResources().getStringArray(R.array.level_2);
		assertBoard(board(level2), game.matrix);
		assertTrue(activity.player.isVisible());
		// The frog is placed where level_2 holds digit 4; its X picks the column string and its Y
		// the character.
		assertEquals('4', level2[activity.player.getPoint_arrX()].charAt(activity.player.getPoint_arrY()));
	}

	@Test
	public void rainbowFadesInAtEveryLevelClear() {
		startGame();
		// Two passes check that the rainbow fades in fully (alpha 1 after a second) on a repeated
		// clear, not only the first. Picking level 1 between passes sets up the same clear again.
		for (int clear = 0; clear < 2; clear++) {
			pad(0, -1);
			pad(1, 0); // clears level 1
			idle(1);
			assertEquals(1, spriteShowing(scene().getChild(0), activity.mRainbow).getAlpha(), 0.01);
			touch(RAINBOW);
			idle(4);
			touch(LEVEL);
			pickLevelOne();
		}
	}

	@Test
	public void levelButtonDuringRainbowLetsNextLaunchResumeQuitBoard() {
		startGame();
		pad(0, -1);
		pad(1, 0); // clears level 1
		// Level is pressed while the rainbow still waits for a touch.
		touch(LEVEL);
		pickLevelOne();
		pad(0, -1);
		touch(QUIT);
		// The activity is destroyed, so startGame builds a new one that must load the board Quit
		// stored.
		controller.pause().stop().destroy();
		final SecondScreen resumed = startGame();
		// The resumed board is the replayed level 1 after one slide up, not the cleared one.
		assertFrogAt(4, 2);
		assertEquals(0, resumed.matrix[4][3]);
	}

	@Test
	public void rainbowLeftThroughLevelButtonTakesOneTouchAtNextClear() {
		final SecondScreen game = startGame();
		pad(0, -1);
		pad(1, 0); // clears level 1
		touch(LEVEL);
		pickLevelOne();
		pad(0, -1);
		pad(1, 0); // clears it again
		// Both touches land on the second clear's rainbow. Only one level change follows, giving
		// the same Move: 3 as a single clean clear.
		touch(RAINBOW);
		touch(RAINBOW);
		idle(4);
		assertMove(game, 3);
	}

	@Test
	public void changeSwapsFrogAndPurpleFlower() {
		final SecondScreen game = startGame();
		final Sprite purple = spriteAt(1, 6);
		// Change swaps the frog with the purple flower: the purple sprite itself moves to (4,6),
		// the matrix cells swap 3 and 0, and the swap costs one move.
		touch(CHANGE);
		assertFrogAt(1, 6);
		assertSame(purple, spriteAt(4, 6));
		assertEquals(3, game.matrix[4][6]);
		assertEquals(0, game.matrix[1][6]);
		assertMove(game, 1);
	}

	@Test
	public void backUndoesLastSlideOrSwap() {
		final SecondScreen game = startGame();
		final Sprite flower = spriteAt(4, 3);
		pad(0, -1);
		touch(BACK);
		// Back undoes the slide up: the frog returns to (4,6) and the flower at (4,3) shows again
		// with its cell back to 2. The undo itself counts as a move, taking 1 to 2.
		assertFrogAt(4, 6);
		assertTrue(flower.isVisible());
		assertEquals(1, flower.getAlpha(), 0.01);
		assertEquals(2, game.matrix[4][3]);
		assertMove(game, 2);
		touch(BACK); // nothing left to undo
		assertMove(game, 2);
		// Change is move 3 and the first Back undoes it as move 4. The second Back finds nothing,
		// so only one step of history is kept.
		touch(CHANGE);
		touch(BACK);
		touch(BACK);
		assertFrogAt(4, 6);
		assertEquals(3, game.matrix[1][6]);
		assertMove(game, 4);
	}

	@Test
	public void resetBringsLevelBackWithStoredStartCount() {
		// Level 1 is stored with a start count of 7, which Reset shows in place of 0.
		new SavePassLevel(RuntimeEnvironment.getApplication()).EditMoveInitLevel(1, 7);
		final SecondScreen game = startGame();
		pad(0, -1);
		touch(CHANGE);
		touch(RESET);
		// Reset's changes land on an engine update, so the looper is idled past the next one.
		idle(0.1);
		assertBoard(board(LEVEL_1), game.matrix);
		assertFrogAt(4, 6);
		assertTrue(spriteAt(4, 3).isVisible());
		assertSame(activity.mPurpleFlower, spriteAt(1, 6).getTextureRegion());
		assertMove(game, 7);
	}

	@Test
	public void levelPickerOpensUnlockedLevelsOnly() {
		// Levels 1 to 3 are unlocked.
		new SavePassLevel(RuntimeEnvironment.getApplication()).EditPassedLevel(3);
		final SecondScreen game = startGame();
		touch(LEVEL);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		final GridView grid = dialog.findViewById(R.id.list_level);
		assertEquals(15, grid.getAdapter().getCount());
		// Grid position is level minus one, so position 2 is level 3 and position 3 is level 4.
		final View unlocked = grid.getAdapter().getView(2, null, grid);
		final View locked = grid.getAdapter().getView(3, null, grid);
		assertEquals(R.drawable.bttlevel_itembright, shadowOf(unlocked.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bttlevel_item, shadowOf(locked.getBackground()).getCreatedFromResId());
		// A locked level leaves the picker open and the level unchanged.
		grid.performItemClick(locked, 3, 0);
		assertTrue(dialog.isShowing());
		assertEquals("Level: 1", game.levelText.getText());
		// A view made for position 2, which is bright, is handed back for position 3. The adapter
		// must reset both text and background, or a locked level would look open.
		final TextView recycled = (TextView) grid.getAdapter().getView(3, grid.getAdapter().getView(2, null, grid), grid);
		assertEquals("4", recycled.getText().toString());
		assertEquals(R.drawable.bttlevel_item, shadowOf(recycled.getBackground()).getCreatedFromResId());
		grid.performItemClick(unlocked, 2, 0);
		assertFalse(dialog.isShowing());
		idle(0.1);
		assertEquals("Level: 3", game.levelText.getText());
		// The board is loaded from the resource array level_3.
		assertBoard(board(activity.getResources().getStringArray(R.array.level_3)), game.matrix);
		assertMove(game, 0);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		startGame();
		final AnimatedSprite sound = (AnimatedSprite) spriteShowing(scene().getLastChild(), activity.mSound);
		// Tile 1 shows sound off; with sound off, slides play neither the move nor the collide
		// sound.
		touch(SOUND);
		assertEquals(1, sound.getCurrentTileIndex());
		pad(0, -1);
		assertFalse(activity.mMoveSound.isPlaying());
		assertFalse(activity.mColideSound.isPlaying());
		touch(SOUND);
		assertEquals(0, sound.getCurrentTileIndex());
		pad(1, 0); // clears the level
		// With sound back on, the clear plays both the move and the rain sound.
		assertTrue(activity.mMoveSound.isPlaying());
		assertTrue(activity.mRainSound.isPlaying());
	}

	@Test
	public void quitSavesProgressAndStartOrNewLaunchResumesIt() {
		final SecondScreen game = startGame();
		pad(0, -1);
		touch(QUIT);
		// Quit shows the title scene the activity keeps.
		assertSame(activity.scene, scene());
		touch(START);
		// Start on the same activity resumes the quit board in the same SecondScreen, rather than
		// starting level 1 afresh.
		assertFrogAt(4, 2);
		assertEquals(0, game.matrix[4][3]);
		assertMove(game, 1);
		touch(QUIT);
		// Back on the title after Quit finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();

		final SecondScreen resumed = startGame();
		assertNotSame(game, resumed);
		assertFrogAt(4, 2);
		assertEquals(0, resumed.matrix[4][3]);
		// The untouched flower at (6,2) comes back from storage too.
		assertEquals(2, resumed.matrix[6][2]);
		assertMove(resumed, 1);
	}

	@Test
	public void backKeyInGameSavesAndReturnsToTitle() {
		startGame();
		pad(0, -1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// In the game, Back stores the board as Quit does and shows the title without finishing.
		assertSame(activity.scene, scene());
		assertFalse(activity.isFinishing());
		final SavePassLevel save = new SavePassLevel(activity);
		assertEquals(1, save.getLevelCurrent());
		assertEquals(1, save.getMoveCurrent());
		assertEquals(0, save.getMatrixCurrent()[4][3]);
		assertEquals(new Point(4, 2), save.getPointArrCurrentPlayer());
	}

	@Test
	public void pauseAndStopStoreGameAtRestAndResumePlaysRainDuringLevelChange() {
		startGame();
		pad(0, -1);
		// Pausing with the frog at rest stores level, move, board and frog position.
		controller.pause();
		final SavePassLevel saved = new SavePassLevel(activity);
		assertEquals(0, saved.getMatrixCurrent()[4][3]);
		assertEquals(2, saved.getMatrixCurrent()[6][2]);
		assertEquals(1, saved.getMoveCurrent());
		assertEquals(new Point(4, 2), saved.getPointArrCurrentPlayer());
		// The stored board is wiped, so the next check shows that stop stores it again.
		new SavePassLevel(activity).EditMatrixCurrent(new int[9][8]);
		controller.stop();
		assertEquals(2, new SavePassLevel(activity).getMatrixCurrent()[6][2]);
		controller.start().resume();
		touch(new float[] { 124, 256 }); // right: eats (6,2), the last flower, on the way to (7,2)
		// The test relies on the slide from (4,2) to (7,2) still running 1.2 s in, so the pause
		// comes mid-move.
		idle(1.2);
		controller.pause(); // mid-move: the half-made board is not stored
		assertEquals(2, new SavePassLevel(activity).getMatrixCurrent()[6][2]);
		controller.resume();
		idle(1); // the slide ends and clears the level
		controller.pause();
		// During the level change the cleared board is not stored either. Pausing silences the
		// rain, and resume plays it again.
		assertEquals(2, new SavePassLevel(activity).getMatrixCurrent()[6][2]);
		assertFalse(activity.mRainSound.isPlaying());
		controller.resume();
		assertTrue(activity.mRainSound.isPlaying());
	}

	@Test
	public void clearingLastLevelShowsWinAndLevelButtonClearsIt() {
		// Level 15, move 5, frog at (0,0); the only white flower is at (0,3) and a purple one at
		// (8,7).
		saveBoard(15, 5, 0, 0, "00020000", "00000000", "00000000", "00000000", "00000000", "00000000",
				"00000000", "00000000", "00000003");
		final SecondScreen game = startGame();
		pad(0, 1); // eats the last white flower of level 15
		// Three seconds let the win text and fireworks appear on the first layer.
		idle(3);
		Text win = null;
		ParticleSystem fireworks = null;
		for (final IEntity entity : children(scene().getChild(0))) {
			win = entity instanceof Text ? (Text) entity : win;
			fireworks = entity instanceof ParticleSystem ? (ParticleSystem) entity : fireworks;
		}
		assertEquals("You \nwin!", win.getText());
		assertTrue(fireworks.isParticlesSpawnEnabled());
		// There is no level after 15, so the level text stays at 15.
		assertEquals("Level: 15", game.levelText.getText());
		touch(LEVEL);
		// Level clears the stored level-change flag, detaches the win text and stops the fireworks
		// spawning.
		assertFalse(new SavePassLevel(activity).getCheckChangingLevel());
		assertFalse(children(scene().getChild(0)).contains(win));
		assertFalse(fireworks.isParticlesSpawnEnabled());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// After 201 s of idled updates, the fireworks have been detached from the scene.
		idle(201);
		assertNull(fireworks.getParent());
	}
}
