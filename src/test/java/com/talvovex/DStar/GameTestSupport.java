package com.talvovex.DStar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvovex.DStar.entity.SavePassLevel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts FirstScreen as Android would and plays it with touches dispatched to its window. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	// Camera coordinates of the title buttons (y 260) and the game buttons.
	static final float[] START = { 100, 280 }, ABOUT = { 207, 280 }, HELP = { 305, 280 }, TITLE_QUIT = { 405, 280 };
	static final float[] BACK = { 20, 84 }, CHANGE = { 62, 84 }, RESET = { 104, 84 };
	static final float[] LEVEL = { 20, 130 }, QUIT = { 62, 130 }, SOUND = { 100, 130 }, RAINBOW = { 304, 80 };

	ActivityController<FirstScreen> controller;
	FirstScreen activity;

	FirstScreen launch() {
		controller = Robolectric.buildActivity(FirstScreen.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Launches the app and touches Start. */
	SecondScreen startGame() {
		launch();
		touch(START);
		return game();
	}

	SecondScreen game() {
		try {
			final Field field = FirstScreen.class.getDeclaredField("sc_Screen");
			field.setAccessible(true);
			return (SecondScreen) field.get(activity);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Touches the window where the surface shows the camera point. */
	void touch(final float[] point) {
		final View surface = surface();
		touchWindow(surface, point[0] * surface.getWidth() / 480f, point[1] * surface.getHeight() / 320f);
	}

	/** A down and an up at x, y of the view, dispatched to the window as a user's finger is, then the looper run. */
	void touchWindow(final View view, final float x, final float y) {
		final int[] origin = new int[2];
		view.getLocationInWindow(origin);
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(0, 0, action, origin[0] + x, origin[1] + y, 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the d-pad (base centre 74,256) towards dx, dy and lets the slide finish. */
	void pad(final int dx, final int dy) {
		touch(new float[] { 74 + 50 * dx, 256 + 50 * dy });
		idle(4);
	}

	static void idle(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	RenderSurfaceView surface() {
		final RelativeLayout layout = activity.findViewById(R.id.game_id);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof RenderSurfaceView) {
				return (RenderSurfaceView) layout.getChildAt(i);
			}
		}
		return null;
	}

	static List<IEntity> children(final IEntity parent) {
		final List<IEntity> children = new ArrayList<IEntity>();
		for (int i = 0; i < ((Entity) parent).getChildCount(); i++) {
			children.add(((Entity) parent).getChild(i));
		}
		return children;
	}

	/** A board from its columns, one digit a row, as the level arrays hold it. */
	static int[][] board(final String... columns) {
		final int[][] matrix = new int[9][8];
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 8; j++) {
				matrix[i][j] = columns[i].charAt(j) - '0';
			}
		}
		return matrix;
	}

	/** Stores a board in progress, as the game's Quit does, for the next start to resume. */
	static void saveBoard(final int level, final int move, final int frogX, final int frogY,
			final String... columns) {
		final SavePassLevel save = new SavePassLevel(RuntimeEnvironment.getApplication());
		save.EditLevelCurrent(level);
		save.EditMoveCurrent(move);
		save.EditMatrixCurrent(board(columns));
		save.EditPointArrCurrentPlayer(new Point(frogX, frogY));
	}
}
