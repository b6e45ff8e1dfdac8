/*
 * Checks the title screen of FirstScreen using GameTestSupport. Each test launches the activity
 * with Robolectric and then acts as a user would: it touches sprites at camera points, presses the
 * more-games button or sends the back key. It then checks the scene, the dialogs, whether the
 * activity is finishing, or the intent it started. The title scene is read from the engine and
 * compared with the activity's own fields, so the test follows whatever texture regions the
 * activity loads. The two more-games tests differ only in whether the package manager can resolve
 * the web intent and whether unresolved activities are checked.
 */
package com.talvovex.DStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FirstScreenTest extends GameTestSupport {
	@Test
	public void startShowsTitleSceneInGameScreenLayout() {
		launch();
		// Right after launch, the engine's current scene must be the very object the activity
		// keeps in its scene field.
		final Scene title = scene();
		assertEquals(activity.scene, title);
		// Regions are gathered from the first layer and then the last, so the expected list pins
		// the attach order across both: background, logo, Start, Quit, Help, About. Adding or
		// moving any title sprite changes the list.
		final List<Object> regions = new ArrayList<Object>();
		for (final IEntity entity : children(title.getChild(0))) {
			regions.add(((Sprite) entity).getTextureRegion());
		}
		for (final IEntity entity : children(title.getLastChild())) {
			regions.add(((Sprite) entity).getTextureRegion());
		}
		assertEquals(Arrays.asList(activity.mFirstBackgroundScreenTextureRegion, activity.mFirstlogo,
				activity.mStart, activity.mFirstQuit, activity.mHelp, activity.mAbout), regions);
		// touch() scales camera points by the surface size, so a surface with zero width would
		// send every touch to its left edge.
		assertTrue(surface().getWidth() > 0);
		assertTrue(activity.findViewById(R.id.btndivmob) instanceof Button);
		assertTrue(activity.findViewById(R.id.ads) instanceof AdView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void helpAndAboutSpritesOpenTheirDialogs() {
		launch();
		// HELP is camera point (305, 280), scaled to the surface by touch(). Moving the sprite in
		// the activity means changing the constant.
		touch(HELP);
		assertDialogShows(R.string.help);
		// The help dialog is closed first. If About then opens nothing, the latest dialog is this
		// closed one and the isShowing check fails.
		ShadowDialog.getLatestDialog().dismiss();
		touch(ABOUT);
		assertDialogShows(R.string.about);
	}

	private void assertDialogShows(final int text) {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's content view must have the message TextView as its first child; a layout
		// that wraps it makes this cast fail.
		final ViewGroup content = dialog.findViewById(android.R.id.content);
		assertEquals(activity.getString(text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void quitSpriteFinishes() {
		launch();
		touch(TITLE_QUIT);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyOnTitleFinishes() {
		launch();
		// Only a key down is sent. On the title screen it finishes the activity, whereas inside
		// the game the same key goes back to the title.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensStoreLink() {
		launch();
		pressMoreGames();
		// By default Robolectric records a started intent without checking that any activity
		// handles it, so the market intent is the one seen here.
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
	}

	@Test
	public void moreGamesOpensWebLinkWhereNoStoreTakesIt() {
		launch();
		// The web URI must equal the one FirstScreen builds, because the package manager matches
		// the fallback intent on its data.
		final Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.game&showAll=1"));
		final ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		browser.activityInfo.applicationInfo = new ApplicationInfo();
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checks on, starting an intent that nothing resolves (here the market one)
		// throws. The test expects FirstScreen to fall back to the web URI.
		shadowOf(activity.getApplication()).checkActivities(true);
		pressMoreGames();
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(web.getData(), intent.getData());
	}

	private void pressMoreGames() {
		final View button = activity.findViewById(R.id.btndivmob);
		// Touches the centre of the button in the button's own coordinates; touchWindow adds the
		// button's window origin before dispatching.
		touchWindow(button, button.getWidth() / 2f, button.getHeight() / 2f);
	}
}
