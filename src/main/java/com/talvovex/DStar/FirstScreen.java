/*
 * Runs the game's title menu as an AndEngine activity and loads the textures, fonts, sounds and
 * player that the play screen then reuses. onLoadEngine, onLoadResources and onLoadScene build the
 * engine, assets and menu scene; Start hands control to SecondScreen's loadMain. The field
 * checkscene records which screen is showing, 1 for the menu and 2 for play, and Back uses it to
 * choose between returning to the menu and finishing the activity. Back, pause and stop each write
 * level, move count, board matrix and frog cell to SavePassLevel, but the full record only when
 * the frog is still and no level change is pending.
 */
package com.talvovex.DStar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talvovex.DStar.constants.Constants;
import com.talvovex.DStar.entity.LevelDialog;
import com.talvovex.DStar.entity.Player;
import com.talvovex.DStar.entity.SavePassLevel;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;

public class FirstScreen extends BaseExample implements Constants,
		IOnSceneTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int OUTSIDEMATRIX_WIDTH = 160;
	private static final int OUTSIDEMATRIX_HEIGHT = 32;
	/**
	 * The camera and the menu sprite coordinates below share this 480 by 320 landscape space.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_SPRITE = LAYER_BACKGROUND + 1;

	/**
	 * Static handle to the live activity, used by the touch handlers, dialogs and save code; it is
	 * set both here in the constructor and again in onLoadComplete.
	 */
	public static FirstScreen _instance = null;

	/**
	 * 1 while the menu scene is shown and 2 once Start has handed over to the game; onKeyDown
	 * reads it to decide what Back does.
	 */
	Integer checkscene;

	// ===========================================================
	// Fields
	// ===========================================================

	protected BuildableTexture mBuildableTexture;
	

	protected Texture mFontTexture;
	protected Texture mTextureBrick;
	protected Texture mTextureDstar;
	protected Texture mTexturePurpleFlower;
	protected Texture mTextureWhiteFlower;
	protected Texture mTextureSound;
	protected Texture mTextureFrame;
	protected Texture mTextureFireWire;
	protected Texture mFrogTexture;
	protected Texture mRainTextture;
	protected Texture mNextLevelTexture;
	protected Texture mTextureFireFlower;
	protected Texture mOnScreenControlTexture;
	protected Texture mBackgroundTexture;
	protected Texture mPlokFontTexture;
	protected Texture mTextureLevel_Score;

	protected TiledTextureRegion mPlayerTextureRegion;

	public Sound mColideSound;
	protected Sound mMunchSound;
	protected Sound mShotSound;
	protected Sound mExplosionSound;
	public Sound mMoveSound;
	protected Music mRainSound;

	protected TextureRegion mBrick;
	protected TextureRegion mFrameTextureRegion;
	protected TextureRegion mDstar;
	protected TiledTextureRegion mNextLevelTiledTextureRegion;
	protected TextureRegion mWhiteFlower;
	protected TextureRegion mPurpleFlower;

	protected TextureRegion mOnScreenControlBaseTextureRegion;
	protected TextureRegion mOnScreenControlKnobTextureRegion;
	protected TextureRegion mReset;
	protected TextureRegion mChange;
	protected TextureRegion mBack;
	protected TextureRegion mStart;
	protected TextureRegion mLevel;
	protected TextureRegion mQuit;
	protected TextureRegion mScore;

	protected TextureRegion mbttLevel;
	protected TextureRegion mFirstlogo;
	protected TextureRegion mFirstQuit;
	protected TextureRegion mFlowerFire;
	protected TextureRegion mWireFire;
	protected TextureRegion mRainbow;
	protected TextureRegion mAbout;
	protected TextureRegion mMove;
	protected TextureRegion mPause;
	protected TextureRegion mHelp;
	/**
	 * Stretched across the game board in SecondScreen's scene, not shown on the menu itself.
	 */
	protected TextureRegion mBackgroundTextureRegion;//background = swampbackground.png

	protected TextureRegion mFirstBackgroundScreenTextureRegion;//background = firstbackground.png

	protected Scene scene;
	protected Font mFont;
	protected Font mPlokFont;
	protected Camera mCamera;
	protected TiledTextureRegion mRainTiledTextureRegion;
	protected TiledTextureRegion mSound;
	protected TiledTextureRegion mFrogTextureRegion;
	protected Player player;
	private SecondScreen sc_Screen;
	/**
	 * Set by Back during a level change, so the next Start builds a fresh SecondScreen instead of
	 * reusing the one mid-change.
	 */
	protected Boolean CheckStatusReturnScene = false;
	private Boolean check_Stopgame = false;
	private Button m_divmobbutton = null;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The superclass must run first so the layout set in onSetContentView exists before the
		// button and ad views are looked up by id.
		super.onCreate(pSavedInstanceState);
		
		// more-games button
		m_divmobbutton = findViewById(R.id.btndivmob);
		
		m_divmobbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Tries the store app's market: URI first; if no activity can handle it, the
					// catch falls back to a web store URL.
					String url ="market://search?q=pub:samplestudio";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
				catch (ActivityNotFoundException e) {
					try {
						String url ="http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.game&showAll=1";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
					catch (ActivityNotFoundException f) {
						
					}
				}
			}
		});
		
		
		// ads
		AdView mAdView = findViewById(R.id.ads);
		AdRequest request = new AdRequest();
		// The ad view is found in the same layout that holds the render surface.
		mAdView.loadAd(request);
	
	}

	public FirstScreen() {
		checkscene = 1;
		FirstScreen._instance = this;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// Sound and music are enabled here because onLoadResources creates both, and the fill
		// policy stretches the 480 by 320 camera over the whole screen.
		return new Engine(new EngineOptions(true,EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlokFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		

		// Base paths are static settings, so each factory's path must be set before the assets
		// beneath it are named.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"Chunkfive.otf", 20, true, Color.WHITE);
		this.mPlokFont = FontFactory.createFromAsset(this.mPlokFontTexture,
				this, "Plok.ttf", 20, true, Color.WHITE);
		// Font textures must be loaded along with the fonts themselves, or glyphs render blank.
		this.mEngine.getTextureManager().loadTextures(this.mFontTexture,
				this.mPlokFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mFont, this.mPlokFont);
		
		

		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mTextureBrick = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mTextureWhiteFlower = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mTexturePurpleFlower = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
		this.mTextureDstar = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureSound = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureFireWire = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNextLevelTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureFireFlower = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A buildable texture packs many regions without explicit offsets; the regions below that
		// omit x and y are placed here and only get positions once build is called further down.
		this.mBuildableTexture = new BuildableTexture(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		
		// Each small sprite gets its own 32 by 32 texture with the image at offset 0, 0.
		this.mBrick = TextureRegionFactory.createFromAsset(this.mTextureBrick, this,
				"grassbrick.png", 0, 0);
		this.mWhiteFlower = TextureRegionFactory.createFromAsset(this.mTextureWhiteFlower, this,
				"whiteflower.png", 0, 0);
		this.mPurpleFlower = TextureRegionFactory.createFromAsset(this.mTexturePurpleFlower, this,
				"purpleflower.png", 0, 0);
		this.mDstar = TextureRegionFactory.createFromAsset(
				this.mTextureDstar, this, "smalllogo.png", 0, 0);
		this.mReset = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "reset.png");
		this.mBack = TextureRegionFactory.createFromAsset(this.mBuildableTexture,
				this, "back.png");
		this.mChange = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "change.png");
		this.mStart = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "start.png");
		this.mQuit = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "quit.png");
		this.mbttLevel = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "bttlevel.png");
		this.mFirstlogo = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "firstlogo.png");
		this.mFlowerFire = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "flowerfire.png");
		this.mWireFire = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "wirefire.png");
		this.mRainbow = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "rainbow.png");
		this.mAbout = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "about.png");
		this.mHelp = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "help.png");
		this.mFirstQuit = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "firstquit.png");
		
		this.mFirstBackgroundScreenTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "firstbackground.png");
		
		// The 128 by 64 sound sheet is split into 2 columns and 1 row, giving two 64 by 64 tiles,
		// one per sound state.
		this.mSound = TextureRegionFactory.createTiledFromAsset(
				this.mTextureSound, this, "sound.png", 0, 0, 2, 1);
		
		

		this.mFrogTexture = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 4 columns by 8 rows over 128 by 256 gives 32 frames, each 32 by 32.
		this.mFrogTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mFrogTexture, this, "afrog.png", 0,
						0, 4, 8);

		this.mRainTextture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 2 by 2 tiles over the 1024 square texture yields four rain frames of 512 by 512 each.
		this.mRainTiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mRainTextture, this, "rain.png", 0,
						0, 2, 2);

		this.mNextLevelTiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mNextLevelTexture, this,
						"nextlevel.png", 0, 0, 1, 1);

		this.mBackgroundTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"swampbackground.png", 0, 0);

		

		this.mTextureFrame = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFrameTextureRegion = TextureRegionFactory.createFromAsset(
				this.mTextureFrame, this, "mframe.png", 0, 0);

		// If any sound file fails, the error is only logged and the sounds after it stay null,
		// which is why onPause, onStop and onResume check mRainSound for null.
		try {
			SoundFactory.setAssetBasePath("mfx/");
			this.mMoveSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "frog.ogg");
			this.mColideSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "colide.ogg");
			this.mExplosionSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "explosion.ogg");
			this.mShotSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "shot.ogg");

			MusicFactory.setAssetBasePath("mfx/");
			this.mRainSound = MusicFactory.createMusicFromAsset(
					this.getMusicManager(), this, "rain.ogg");
			
		} catch (final IOException e) {
			Debug.e(e);
		}

		this.mOnScreenControlTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = TextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		// The knob is placed at x 128 so it sits beside the base image on the same 256 by 128
		// texture instead of overlapping it.
		this.mOnScreenControlKnobTextureRegion = TextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);

		// The frog starts at pixel 352, 160 and at board cell column 6, row 4; the save code reads
		// this cell back through getPoint_arrX and getPoint_arrY.
		this.player = new Player(352,
				160 , CELL_WIDTH, CELL_HEIGHT,
				this.mFrogTextureRegion);
		// With 4 frames per row, tile 16 is the first frame of the fifth row, since 16 divided by
		// 4 is 4 with remainder 0.
		this.player.setCurrentTileIndex(16);
		this.player.setPoint_arrX(6);
		this.player.setPoint_arrY(4);

		try {
			// Packing with padding 0 assigns each pending region its place; this must come before
			// loadTextures, and a packing failure is only logged, leaving those regions unplaced.
			mBuildableTexture.build(new BlackPawnTextureBuilder(0));
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			Debug.e(e);
		}
		// Every texture created above is listed here except mTextureWhiteFlower's siblings already
		// included and the font textures loaded earlier; textures not listed would never reach the
		// GPU.
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture,this.mTextureDstar,
				this.mTextureBrick,this.mTextureWhiteFlower, this.mTexturePurpleFlower, this.mTextureFrame,
				this.mOnScreenControlTexture, this.mFrogTexture,
				this.mBuildableTexture, this.mTextureSound,this.mRainTextture,
				this.mNextLevelTexture);
		// Built last because it is given this activity and can then use the regions and player
		// made above.
		sc_Screen = new SecondScreen(this);
	}
	
	
	// -----------> Create Game Screen
	@Override
	protected void onSetContentView() {
		// The game layout provides the container for the surface plus the store button and ad view
		// that onCreate looks up.
		super.setContentView(R.layout.game_screen);
		final RelativeLayout relativeLayout = findViewById(R.id.game_id);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// false asks for a configuration without a multisample buffer.
		mRenderSurfaceView.setEGLConfigChooser(false);
		mRenderSurfaceView.setRenderer(mEngine);
		/* Now create the LayoutParams that the SurfaceView needs. */
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Centring keeps the surface in the middle of the layout when its size differs from the
		// screen.
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			switch (pKeyCode) {
			case KeyEvent.KEYCODE_BACK:
				// In play, Back returns to the menu instead of quitting; from the menu it finishes
				// the activity.
				if (checkscene == 2) 
				{	
					SavePassLevel save_pass_level = new SavePassLevel(FirstScreen._instance);
					// The whole state is saved only when the frog is at rest and no level change
					// is running, so board and frog cell agree.
					if (sc_Screen.checkChangeLevel == false && player.isMoving == false)
					{	
						save_pass_level.EditLevelCurrent(player.mapLevel);
						save_pass_level.EditMoveCurrent(player.move);
						Log.e("case normal", "--" +player.move);
						save_pass_level.EditMatrixCurrent(sc_Screen.matrix);
						save_pass_level.EditPointArrCurrentPlayer(new Point(player.getPoint_arrX(), player.getPoint_arrY()));
					    
					}
					else if (sc_Screen.checkChangeLevel == true){
						Log.e("Case changing level", "--"+player.move);
						CheckStatusReturnScene = true;
						// Clearing the flag here ends the pending change; the fresh SecondScreen
						// built on the next Start comes from CheckStatusReturnScene.
						sc_Screen.checkChangeLevel = false;
						mRainSound.pause();
						save_pass_level.EditLevelCurrent(player.mapLevel);
						save_pass_level.EditMoveCurrent(player.move);
					}

				
					// Even when the frog is moving and nothing is saved, Back still switches to
					// the menu.
					checkscene = 1;
					this.getEngine().setScene(this.scene);
					return true;
				} else {
					_instance.finish();
					return true;

				}
			}
		}
		// Keys other than Back, and key actions other than down, fall through to the default
		// handling.
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Two layers: layer 0 holds the background and the last layer holds the logo and buttons
		// drawn over it.
		this.scene = new Scene(2);
		this.scene.setBackgroundEnabled(false);

		this.scene.getChild(0).attachChild(
				new Sprite(0, 0, mFirstBackgroundScreenTextureRegion));

		final Sprite spr_FirstLogo = new Sprite(162, 30, mFirstlogo);
		this.scene.getLastChild().attachChild(spr_FirstLogo);

		final Sprite spr_Start = new Sprite(55, 260, mStart) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting on down only, so one tap starts one game even though move and up events
				// also reach the sprite.
				if (pSceneTouchEvent.isActionDown()) {
					checkscene = 2;
					if (CheckStatusReturnScene == true) {
						CheckStatusReturnScene = false;
						sc_Screen = new SecondScreen(_instance);
						
					}
					// loadMain is what builds and shows the play scene; checkscene is set to 2
					// before it so Back behaves as in play from the first frame.
					sc_Screen.loadMain();
				}
				// Returning true for every event keeps the touch from reaching anything beneath
				// the button.
				return true;
			}

		};

		this.scene.getLastChild().attachChild(spr_Start);
		this.scene.registerTouchArea(spr_Start);

		final Sprite spr_FirstQuit = new Sprite(360, 260, mFirstQuit) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean isReturn = false;
				if (pSceneTouchEvent.isActionDown()) {
					FirstScreen._instance.finish();
					isReturn = true;
				}
				// Only a down event is reported as handled; other events return false and pass on.
				return isReturn;
			}
		};
		this.scene.getLastChild().attachChild(spr_FirstQuit);
		this.scene.registerTouchArea(spr_FirstQuit);

		// --> Help dialog
		final Sprite spr_Help = new Sprite(260, 260, mHelp) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Touch handlers run on the engine's update thread, while an Android dialog
					// must be created and shown on the UI thread.
					_instance.runOnUiThread(new Runnable() {
						public void run() {
							// Mode 1 opens the help content; the About button below uses mode 0.
							LevelDialog lv_dialog = new LevelDialog(
									FirstScreen._instance,
									1);
							lv_dialog.show();
						}
					});
				}
				
				return true;
			}

		};

		this.scene.getLastChild().attachChild(spr_Help);
		this.scene.registerTouchArea(spr_Help);
		
		// --> About dialog
		final Sprite spr_About = new Sprite(162, 260, mAbout) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					_instance.runOnUiThread(new Runnable() {
						public void run() {
							LevelDialog lv_dialog = new LevelDialog(
									FirstScreen._instance,
									0);
							lv_dialog.show();
						}
					});
				}
				
				return true;
			}

		};

		this.scene.getLastChild().attachChild(spr_About);
		this.scene.registerTouchArea(spr_About);
		
		return this.scene;
	}

	@Override
	public void onLoadComplete() {
		
		// Resetting the static handle here keeps it pointing to the activity whose scene is now
		// loaded.
		FirstScreen._instance = this;
		

	}

	public void generateMap() {
	    
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The check runs on the update thread so finishing happens between engine updates, not in
		// the middle of one.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (check_Stopgame) {
					FirstScreen._instance.finish();
					Log.e("exit game", "  ");
				}
			}
		});

		// Returning false leaves the touch unconsumed, so the registered sprite touch areas still
		// receive it.
		return false;
	}
	
	/**
	 * Pausing stops the rain music and stores the game in play, so progress survives the
	 * activity being killed while in the background.
	 */
	@Override
    public void onPause() {
		// The superclass pauses the engine before the music is paused and state is stored.
		super.onPause();
		if (this.mRainSound != null) {
			if (this.mRainSound.isPlaying()) {
				this.mRainSound.pause();
			}
		}
		storeGameAtRest();
		
	}
	@Override
    public void onResume() {
    	super.onResume();
    	// Each guard avoids a null: no game screen yet, no level-change flag, or rain music that
    	// failed to load.
    	if (sc_Screen != null) {
    		if (sc_Screen.checkChangeLevel != null) {
    			if (mRainSound != null) {
    				// The rain resumes only while a level change is still pending, since that is
    				// when onKeyDown would otherwise have paused it; it is set to loop so it keeps
    				// playing until stopped.
    				if (sc_Screen.checkChangeLevel == true) {
    	    			if (mRainSound.isPlaying() == false) {
    	    	    	    this.mRainSound.play();
    	    	    	    this.mRainSound.setLooping(true);
    	    	    	} 
    	    		}
    			}
    			
    		}
    		
    	}
    }
	/**
	 * Same steps as onPause, repeated so the game is stored again at stop.
	 */
	@Override
    public void onStop() {
		
		// The superclass stop runs before the game is stored, matching the order in onPause.
		super.onStop();
		if (this.mRainSound != null) {
			if (this.mRainSound.isPlaying()) {
				this.mRainSound.pause();
			}
		}
		storeGameAtRest();
		
	}

	/**
	 * As with Back, the game is stored only at rest, and whole, so level, move, board and frog
	 * cell always match.
	 */
	private void storeGameAtRest() {
		// Without a game screen there is nothing to store, as happens when the app is paused from
		// the menu before Start was ever tapped.
		if (sc_Screen != null) {
			// A null matrix means no board has been built yet, so nothing is stored rather than
			// saving an empty level.
			if (sc_Screen.matrix != null && sc_Screen.checkChangeLevel == false && player.isMoving == false) {
				SavePassLevel save_pass_level = new SavePassLevel(this);
				save_pass_level.EditLevelCurrent(player.mapLevel);
				save_pass_level.EditMoveCurrent(player.move);
				save_pass_level.EditMatrixCurrent(sc_Screen.matrix);
				save_pass_level.EditPointArrCurrentPlayer(new Point(player.getPoint_arrX(), player.getPoint_arrY()));
			}
		}
	}
}
