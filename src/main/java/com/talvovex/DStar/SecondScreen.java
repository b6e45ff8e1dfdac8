/*
 * Runs the puzzle game screen on an AndEngine scene. Each level is read from a string-array
 * resource named level_1, level_2 and so on into the int matrix. In that matrix, 1 is drawn as a
 * brick, 2 as a white flower and 3 as the purple flower tracked in diamond, and 4 marks the
 * player's start. The constructor restores saved progress through SavePassLevel, and loadMain must
 * run after it to build the scene, buttons and on-screen control, whose listener shares matrix and
 * matrixSprite. A level clear flows from goNextLevel through the rain and rainbow effect to
 * AddSpriteAfterEffect, or to GameWin and the firework particles after the last level.
 */
package com.talvovex.DStar;

import android.graphics.Point;
import android.util.Log;

import com.talvovex.DStar.adt.MyIOnScreenControlListener;
import com.talvovex.DStar.constants.Constants;
import com.talvovex.DStar.entity.Brick;
import com.talvovex.DStar.entity.LevelDialog;
import com.talvovex.DStar.entity.SavePassLevel;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class SecondScreen implements Constants{	
	/**
	 * Pixel offset of grid cell (0,0): cell (i, j) is drawn at (i*CELL_WIDTH+160,
	 * j*CELL_HEIGHT+32), and the Back and Change handlers invert this by subtracting the offset
	 * and dividing by the cell size.
	 */
	private static final int OUTSIDEMATRIX_WIDTH = 160;
	private static final int OUTSIDEMATRIX_HEIGHT = 32;
	/**
	 * Set only by the no-argument constructor; the constructor taking a FirstScreen sets
	 * _instance_secondScreen instead, and that is the reference the level dialogs receive.
	 */
	public static SecondScreen _instance=null;
	public FirstScreen base;
	protected Scene sc_scene;
	private Sprite spr_Back ;
	private Sprite spr_Reset ;
	private Sprite spr_Change ;
	private Sprite spr_Quit;
	private Sprite spr_Level;
	private AnimatedSprite spr_Sound;
	private AnimatedSprite spr_NextLevel;
	private DigitalOnScreenControl mDigitalOnScreenControl;
	/**
	 * Cell codes of the current level, indexed [column][row]. The on-screen control listener gets
	 * this same array, Quit saves it and the constructor can restore it.
	 */
	protected final int[][] matrix=new int[MATRIX_CELL_X][MATRIX_CELL_Y];
	/**
	 * Sprite drawn for each cell by addSpritetoMatrix, null where nothing is drawn; the clearing
	 * loops detach each entry and null it before the grid is rebuilt.
	 */
	private final Sprite[][] matrixSprite=new Sprite[MATRIX_CELL_X][MATRIX_CELL_Y];
	private PathModifier.Path path;
	private PathModifier entityplayer;
	private List<Brick> bricks=new ArrayList<Brick>();
	private Sprite spr_Rainbow;
	private AnimatedSprite rain;
	/**
	 * True from GameWin until the Level button is pressed; while set, Change is ignored and the
	 * sound toggle does not restart the rain sound.
	 */
	private Boolean check_Stopgame=false;
	/**
	 * True while a level clear's rain and rainbow show, from goNextLevel until the rainbow
	 * finishes, the Level button opens the dialog, or Quit is pressed; SavePassLevel keeps a copy
	 * so a restart during the effect loads the new level fresh.
	 */
	public Boolean checkChangeLevel=false;
	public ChangeableText moveText;
	public  ChangeableText levelText;
	public SecondScreen _instance_secondScreen=null;
	private SavePassLevel savePassLevel;
	public SecondScreen(){
	
		_instance=this;
	}
	
	
	
	/**
	 * Level and move count must be read before GetMatrixLevelFromXML and LoadLevelFromMap, which
	 * depend on mapLevel and map_xml.
	 */
	public SecondScreen(FirstScreen base){
		_instance_secondScreen=this;
		this.base=base;
		base.player.setVisible(true);
		savePassLevel= new SavePassLevel(base);
		base.player.mapLevel=savePassLevel.getLevelCurrent();
		base.player.move=savePassLevel.getMoveCurrent();
		GetMatrixLevelFromXML();
		
		// The saved grid is used only when no level change was pending and the move count is
		// nonzero. For example, quitting mid-level with 12 moves restores the saved grid and
		// player cell. Quitting during the rainbow leaves the saved flag set, so the else branch
		// loads the new level from its resource and clears the flag.
		if(savePassLevel.getCheckChangingLevel()==false&&base.player.move!=0){
			Boolean checkLoadmap=false;
			for(int ii=0;ii<MATRIX_CELL_X;ii++)
				for(int jj=0;jj<MATRIX_CELL_Y;jj++){
					matrix[ii][jj]=savePassLevel.getMatrixCurrent()[ii][jj];
					if(matrix[ii][jj]!=0){
						checkLoadmap=true;
					}
				}
			// A saved grid with no nonzero cell counts as nothing saved, so the level is rebuilt
			// from its resource and the saved player cell is not read.
			if(checkLoadmap==false){
				LoadLevelFromMap();
				return;
			}
			base.player.setPoint_arrX(savePassLevel.getPointArrCurrentPlayer().x);
			base.player.setPoint_arrY(savePassLevel.getPointArrCurrentPlayer().y );
			base.player.setPosition(base.player.getPoint_arrX()* CELL_WIDTH
					+ OUTSIDEMATRIX_WIDTH, base.player.getPoint_arrY()
					* CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT);
		}else{
			savePassLevel.EditCheckChangingLevel(false);
			LoadLevelFromMap();
		}
		
	}
	
	/**
	 * Builds a two-layer scene. Layer 0 holds the background, frame and the effects (rain,
	 * rainbow, win text, particles), while the last layer holds buttons, texts, border, grid
	 * sprites and the player. Needs the constructor's matrix, mapLevel and move, and ends by
	 * making this the engine's scene.
	 */
	public void loadMain() {
		sc_scene = new Scene(2);
		sc_scene.setBackgroundEnabled(false);
		
		sc_scene.getChild(0).attachChild(new Sprite(128,0,base.mBackgroundTextureRegion));
		sc_scene.getChild(0).attachChild(new Sprite( 0, 0,base.mFrameTextureRegion));
		
		sc_scene.getLastChild().attachChild(new Sprite(0, 0,base.mDstar));
		
		//rain
		rain =new AnimatedSprite(128, 0,base.mRainTiledTextureRegion);
		// Frames advance every 100 ms; the sprite is only attached while a level change is
		// showing, by EffectChangeLevel.
		rain.animate(100);
		
		// Touching the rainbow during a level change slides it down and fades it out over 3 s,
		// then removes the rain effect and loads the next level's grid.
		spr_Rainbow=new Sprite( 0, 0,base.mRainbow){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&checkChangeLevel==true) {				
					// The path keeps a fixed x and runs from y=32 down to 32 pixels above the
					// bottom edge. The x formula centres the sprite over the strip right of x=128.
					// If the camera were 480 wide and the sprite 200 wide, x would be
					// (480-200+128)/2 = 204, so the sprite would span 204..404 around 304.
					PathModifier.Path path = new PathModifier.Path(2).to((CAMERA_WIDTH-spr_Rainbow.getWidth()+128)*0.5f, 32).to((CAMERA_WIDTH-spr_Rainbow.getWidth()+128)*0.5f,CAMERA_HEIGHT-this.getHeight()-32);		
					
					// One touch starts the fade; EffectChangeLevel registers the rainbow again.
					sc_scene.unregisterTouchArea(spr_Rainbow);
					// Fade and slide both last 3 s; the finish listener belongs to the path
					// modifier, so the cleanup runs when the slide ends.
					registerEntityModifier(new AlphaModifier(3, 1, 0));
					IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
							sc_scene.getChild(0).detachChild(spr_Rainbow);
							sc_scene.getChild(0).detachChild(rain);
							base.mRainSound.pause();
							base.player.setVisible(true);
							checkChangeLevel=false;
							savePassLevel.EditCheckChangingLevel(false);
							// goNextLevel left the grid empty, so the new level's cells are loaded
							// only at this point.
							AddSpriteAfterEffect();
						}
					};
					PathModifier rainbowModifier = new PathModifier(3.0f, path,finishListener,null,EaseSineInOut.getInstance());
					registerEntityModifier( rainbowModifier);
				}
				return true;
				}};
		spr_Rainbow.setPosition((CAMERA_WIDTH-spr_Rainbow.getWidth()+128)*0.5f, 32);
		// Created once here and attached only by GameWin; its growth from 0.5 to 1.25 and two full
		// turns over 3 s are registered now.
		mGameWinText = new Text(0, 0, base.mPlokFont, "You \nwin!", HorizontalAlign.CENTER);
		mGameWinText.setPosition((CAMERA_WIDTH-mGameWinText.getWidth()+128)*0.5f, (CAMERA_HEIGHT-mGameWinText.getHeight())*0.5f);
		mGameWinText.registerEntityModifier(new ScaleModifier(3,0.5f, 1.25f));
		mGameWinText.registerEntityModifier(new RotationModifier(3, 0 , 720f));
		
		// One-step undo of the last Change or move, allowed only while checkBack is set and the
		// player is not moving.
		spr_Back=new Sprite( 0, 64,base.mBack){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&base.player.checkBack==true&&base.player.isMoving==false) {
					// If the player's previous cell is where the diamond now stands, the last
					// action was a swap, and swapping with that cell again undoes it. Example: the
					// player at (2,3) swapped with the diamond at (5,1) leaves the diamond at
					// (2,3) with previous cell (2,3). change2Sprite(2,3) then puts both back and
					// sets matrix[5][1] to 3.
					if(base.player.getPre_arrX()==(int)(diamond.getX()
				  			-OUTSIDEMATRIX_WIDTH)/CELL_WIDTH&&
				  			base.player.getPre_arrY()==(int)( diamond.getY()-OUTSIDEMATRIX_HEIGHT)/CELL_HEIGHT){
						change2Sprite(base.player.getPre_arrX(), base.player.pre_arrY);
						base.player.checkBack=false;						
					}else{
						// Otherwise the last action was a move: each white flower the player ate
						// is shown again at full size and opacity, and its cell is set back to 2
						// from its pixel position before the player returns to the previous cell.
						if(base.player.list_ateWFlower!=null&&base.player.list_ateWFlower.size()>0){
							for(int i=0;i<base.player.list_ateWFlower.size();i++){
								base.player.list_ateWFlower.get(i).setScale(1f);
								base.player.list_ateWFlower.get(i).setAlpha(1f);
								base.player.list_ateWFlower.get(i).setVisible(true);
								matrix[(int)((base.player.list_ateWFlower.get(i).getX()
										-OUTSIDEMATRIX_WIDTH)/32.0f)][(int)(
												base.player.list_ateWFlower.get(i).getY()
												-OUTSIDEMATRIX_HEIGHT)/CELL_HEIGHT]=2;
							}
						}
						base.player.setPoint_arrX(base.player.pre_arrX);
						base.player.setPoint_arrY(base.player.pre_arrY);
						base.player.setPosition(base.player.pre_arrX
								* CELL_WIDTH + OUTSIDEMATRIX_WIDTH, base.player.pre_arrY
								* CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT);
						base.player.checkBack=false;
					}
					// The undo itself adds one move rather than taking one away, and clearing
					// checkBack allows only one undo until an action sets it again.
					base.player.move++;
					moveText.setText("Move: "+base.player.move);
					base.player.checkBack=false;
					}
				return true;
				}};
		
				
		// Rebuilds the current level from its resource and restores the move count recorded on
		// entering it; it requires checkReset, which Change sets.
		spr_Reset=new Sprite( 84, 64,base.mReset){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&base.player.isMoving==false&&base.player.checkReset==true&&checkChangeLevel==false) {
					for (int i = 0; i < MATRIX_CELL_X; i++) {
						for (int j = 0; j < MATRIX_CELL_Y; j++) {
							if(matrixSprite[i][j] != null){
								final Sprite movedSprite=matrixSprite[i][j];
					    		// The detach is queued on the engine's update thread, but the
					    		// array slot is cleared at once so addSpritetoMatrix can refill it
					    		// in the same call.
					    		FirstScreen._instance.runOnUpdateThread(new Runnable() {
								@Override
									public void run() {
									sc_scene.getLastChild().detachChild(movedSprite);
								}
								});
								matrixSprite[i][j]=null;
							}
						}
					}

					LoadLevelFromMap();

					addSpritetoMatrix(sc_scene);
					
					// goNextLevel stores this count when the level is entered, so a reset discards
					// every move made inside the level.
					base.player.move=savePassLevel.getMoveInitLevel(base.player.mapLevel);
					moveText.setText("Move: "+base.player.move);
					
					base.player.checkBack=false;
					base.player.nextLevel=false;
					base.player.checkReset=false;
					}
				return true;
				}};
		// Swaps the player with the diamond, whose cell is computed from its pixel position, and
		// makes both Back and Reset available.
		spr_Change=new Sprite( 42, 64,base.mChange){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&base.player.isMoving==false&&check_Stopgame==false&&checkChangeLevel==false) {
					
					Log.e("press pos",(int)(diamond.getX()
				  			-OUTSIDEMATRIX_WIDTH)/CELL_WIDTH+"---"+(int)( diamond.getY()-OUTSIDEMATRIX_HEIGHT)/CELL_HEIGHT);
					
					change2Sprite((int)(diamond.getX()
				  			-OUTSIDEMATRIX_WIDTH)/CELL_WIDTH, (int)( diamond.getY()-OUTSIDEMATRIX_HEIGHT)/CELL_HEIGHT);
					Log.e("press btt_change", "true");
					
					base.player.move++;
					moveText.setText("Move: "+base.player.move);
					base.player.checkBack=true;
					base.player.checkReset=true;
					}
				return true;
				}};
				
		// Returns true for a down press while checkbttLevel is set and false for any other touch.
		// It has three cases: after the final win, during normal play, and during a level change.
		spr_Level=new Sprite( 0, 110,base.mbttLevel){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()&&base.player.checkbttLevel==true){
							// After the final win: clears the stop state, stops spawning fireworks
							// and detaches them 200 s later via StopPS, removes the win text and
							// rereads the level resource ids before the dialog opens.
							if(check_Stopgame==true){//win
								base.player.setVisible(true);
								check_Stopgame=false;
								checkChangeLevel=false;
								savePassLevel.EditCheckChangingLevel(false);
								StopPS(SecondScreen.PS,200,sc_scene);
								sc_scene.getChild(0).detachChild(mGameWinText);
								GetMatrixLevelFromXML();
								// The dialog is an Android widget, so it is created and shown on
								// the UI thread, with the passed-level count read fresh from
								// SavePassLevel.
								base.runOnUiThread(new Runnable() {
									@Override
									public void run() {					

									int levelpass=new SavePassLevel(base).getLevelPassed();
									LevelDialog levelDialog=new LevelDialog(base, levelpass,MAX_MAP_LEVEL, _instance_secondScreen);
									levelDialog.show();
									}
								});
							}else{
								if (checkChangeLevel == false&&base.player.isMoving==false) {
									base.runOnUiThread(new Runnable() {
										@Override
										public void run() {											
										int levelpass=new SavePassLevel(base).getLevelPassed();			
										LevelDialog levelDialog=new LevelDialog(base, levelpass,MAX_MAP_LEVEL, _instance_secondScreen);
										levelDialog.show();
										}
									});
						        	
								}else{
									// Tears down the rain effect as the rainbow's finish listener
									// does, but opens the level dialog instead of loading the next
									// grid.
									if(checkChangeLevel==true&&base.player.isMoving==false){									
										sc_scene.getChild(0).detachChild(spr_Rainbow);
										sc_scene.unregisterTouchArea(spr_Rainbow);
										sc_scene.getChild(0).detachChild(rain);
										if(base.mRainSound!=null)
											base.mRainSound.pause();
										base.player.setVisible(true);
										checkChangeLevel=false;
										savePassLevel.EditCheckChangingLevel(false);
											base.runOnUiThread(new Runnable() {
												@Override
												public void run() {											
												int levelpass=new SavePassLevel(base).getLevelPassed();	
												Log.e("levelpass",levelpass+"--");
												LevelDialog levelDialog=new LevelDialog(base, levelpass,MAX_MAP_LEVEL, _instance_secondScreen);
												levelDialog.show();
												}
											});		
									
									}
								
								}
							}
							return true;
							}
						return false;
						
					}};
		// Saves progress and switches to base.scene with checkscene set to 1. During a level
		// change only level and move are saved, and the saved changing flag stays set so the next
		// constructor loads the level from its resource. Otherwise the grid and the player's cell
		// are saved too, so the constructor can restore them.
		spr_Quit=new Sprite( 42, 110,base.mQuit){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				Log.e("press btt_quit", "true");
				if(pSceneTouchEvent.isActionDown()&&checkChangeLevel==true){
					base.CheckStatusReturnScene=true;		
					base.mRainSound.pause();			
					checkChangeLevel=false;
					savePassLevel.EditLevelCurrent(base.player.mapLevel);
					savePassLevel.EditMoveCurrent(base.player.move);
					base.checkscene=1;
					base.getEngine().setScene(base.scene);					
			
				}else{
					if(pSceneTouchEvent.isActionDown()&&checkChangeLevel==false&&base.player.isMoving==false){
						savePassLevel.EditLevelCurrent(base.player.mapLevel);
						savePassLevel.EditMoveCurrent(base.player.move);
						Log.e("move current","--"+base.player.move);
						savePassLevel.EditMatrixCurrent(matrix);
						savePassLevel.EditPointArrCurrentPlayer(new Point(base.player.getPoint_arrX(), base.player.getPoint_arrY()));
						Log.e("frog4",base.player.getPoint_arrX()+"--"+base.player.getPoint_arrY());
						base.checkscene=1;
						base.getEngine().setScene(base.scene);
						
					}
				}
				return true;
			}};
			// Tile 0 means sound on and tile 1 sound off; each down press flips player.checkSound.
			// The rain sound is only touched during a level change, and it restarts looping only
			// if the game has not been won.
			spr_Sound=new AnimatedSprite( 82, 110,base.mSound){
			
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						if(base.player.checkSound==true){
							spr_Sound.setCurrentTileIndex(1);
							base.player.checkSound=false;
							if(checkChangeLevel==true){
								if(base.mRainSound!=null)
									base.mRainSound.pause();
							}
						}else{
							spr_Sound.setCurrentTileIndex(0);
							base.player.checkSound=true;
							if(checkChangeLevel==true&&base.mRainSound!=null&&check_Stopgame==false){
								base.mRainSound.play();
								base.mRainSound.setLooping(true);
							}
						}
					}
					return true;
					}};
		
		sc_scene.getLastChild().attachChild(spr_Back);
		sc_scene.registerTouchArea(spr_Back);
		sc_scene.getLastChild().attachChild(spr_Reset);
		sc_scene.registerTouchArea(spr_Reset);
		
		sc_scene.getLastChild().attachChild(spr_Quit);
		sc_scene.registerTouchArea(spr_Quit);
		sc_scene.getLastChild().attachChild(spr_Level);
		sc_scene.registerTouchArea(spr_Level);
		spr_Sound.setCurrentTileIndex(0);
		sc_scene.getLastChild().attachChild(spr_Sound);
		sc_scene.registerTouchArea(spr_Sound);
		sc_scene.getLastChild().attachChild(spr_Change);
		sc_scene.registerTouchArea(spr_Change);
		
		// The length argument sets capacity: "Level: XXXX" has 11 characters and "Move: XXXX" has
		// 10, so numbers of up to four digits fit after each label.
		levelText =new ChangeableText(10, 170, base.mFont, "Level: 1","Level: XXXX".length());
		moveText =new ChangeableText(10, 195, base.mFont, "Move: 700","Move: XXXX".length());
		levelText.setColor(0, 1, 0.2f);
		levelText.setText( "Level: "+(base.player.mapLevel));
		moveText.setText( "Move: "+(base.player.move));
		sc_scene.getLastChild().attachChild(levelText);
		sc_scene.getLastChild().attachChild(moveText);

		
		//border
		for(int i=0;i<11;i++){
			sc_scene.getLastChild().attachChild(new Sprite(128
					+ i * CELL_WIDTH, 0, base.mBrick));
			sc_scene.getLastChild().attachChild(new Sprite(128
					+ i * CELL_WIDTH, 288, base.mBrick));
		}
		for(int j=1;j<=MATRIX_CELL_Y;j++){
			sc_scene.getLastChild().attachChild(new Sprite(128 
					, j  *CELL_HEIGHT , base.mBrick));
			sc_scene.getLastChild().attachChild(new Sprite(448
					, j  *CELL_HEIGHT , base.mBrick));
		}
		addSpritetoMatrix(sc_scene);
		
		
		path = new PathModifier.Path(2).to(base.player.getX(), base.player.getY())
				.to(base.player.getX(), base.player.getY() +CELL_HEIGHT);

		// Attached after the grid sprites, so within the layer the player is drawn over them.
		sc_scene.getLastChild().attachChild(base.player); 
		
		//IOnScreenControlListener
		MyIOnScreenControlListener onScreenControlListner=new MyIOnScreenControlListener(this,base.player,matrixSprite,matrix,sc_scene, base.mMoveSound);

		// Placed 10 px from the left at the bottom of the camera; the 0.1 argument is the interval
		// in seconds between control callbacks.
		mDigitalOnScreenControl = new DigitalOnScreenControl(10, CAMERA_HEIGHT-base.mOnScreenControlBaseTextureRegion.getHeight(), base.mCamera, base.mOnScreenControlBaseTextureRegion, base.mOnScreenControlKnobTextureRegion, 0.1f, onScreenControlListner);
		// 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, normal
		// alpha blending, so the 0.75 alpha lets the scene show through the base.
		mDigitalOnScreenControl.getControlBase().setBlendFunction(770, 771);
		mDigitalOnScreenControl.getControlBase().setAlpha(0.75f);
		// Scaling to 0.8 about the base's local point (0, 128) keeps that point fixed; the knob is
		// scaled to match and then re-centred on the base.
		mDigitalOnScreenControl.getControlBase().setScaleCenter(0, 128f);	
		mDigitalOnScreenControl.getControlBase().setScale(0.8f);
		mDigitalOnScreenControl.getControlKnob().setScale(0.8f);
		mDigitalOnScreenControl.refreshControlKnobPosition();
		sc_scene.setChildScene(mDigitalOnScreenControl);
		
		base.getEngine().setScene(sc_scene);	
	}
	
	/**
	 * Acts only when player.nextLevel is set and consumes it. It clears the grid and its sprites,
	 * hides the player and advances the level. Past MAX_MAP_LEVEL the level stays at the maximum
	 * and GameWin runs. Otherwise it records the highest passed level and the move count for the
	 * new level, then starts the rain effect.
	 */
	public void goNextLevel(){
		if(base.player.nextLevel==true){
			base.player.checkBack=false;
			base.player.checkReset=false;
			base.player.nextLevel=false;
			checkChangeLevel=true;
			savePassLevel.EditCheckChangingLevel(true);
			
			
			for (int i = 0; i < MATRIX_CELL_X; i++) {
				for (int j = 0; j < MATRIX_CELL_Y; j++) {
					matrix[i][j]=0;
					if(matrixSprite[i][j] != null){
						final Sprite movedSprite=matrixSprite[i][j];
			    		FirstScreen._instance.runOnUpdateThread(new Runnable() {
						@Override
							public void run() {
							sc_scene.getLastChild().detachChild(movedSprite);
						}
						});
						matrixSprite[i][j]=null;
					}
				}
			}
			base.player.setVisible(false);
			base.player.mapLevel++;
			if (base.player.mapLevel == MAX_MAP_LEVEL + 1) {
				base.player.mapLevel= base.player.mapLevel-1;
				GameWin();
			} else {
				if(base.player.mapLevel>savePassLevel.getLevelPassed()){
					savePassLevel.EditPassedLevel(base.player.mapLevel);
				}
				

				// Parses as stored == 0 || (move < stored && move != 0), where a stored 0 means
				// nothing was recorded yet. Entering level 4 with 40 moves when 55 is stored saves
				// 40; with 60 moves nothing changes.
				if(savePassLevel.getMoveInitLevel(base.player.mapLevel)==0||base.player.move<savePassLevel.getMoveInitLevel(base.player.mapLevel)&&base.player.move!=0)
				{
					Log.e("save level:",(base.player.mapLevel)+"--"+base.player.move);
					savePassLevel.EditMoveInitLevel(base.player.mapLevel, base.player.move);
				}
				savePassLevel.EditLevelCurrent(base.player.mapLevel);		

				
				EffectChangeLevel();
			}
		}
	}
	
	/**
	 * Loads the 1-based level chosen in the dialog from its resource. It drops any pending undo or
	 * reset, and starts from that level's stored entry move count.
	 */
	public void ChoiceLevel(int selected_level){
		base.player.checkBack=false;
		base.player.checkReset=false;
		base.player.nextLevel=false;
		base.player.setVisible(true);
		Log.e("change 12", "--");
		for (int i = 0; i < MATRIX_CELL_X; i++) {
			for (int j = 0; j < MATRIX_CELL_Y; j++) {
				matrix[i][j]=0;
				if(matrixSprite[i][j] != null){
					final Sprite movedSprite=matrixSprite[i][j];
		    		FirstScreen._instance.runOnUpdateThread(new Runnable() {
					@Override
						public void run() {
						sc_scene.getLastChild().detachChild(movedSprite);
					}
					});
					matrixSprite[i][j]=null;
				}
			}
		}
		base.player.mapLevel=selected_level;
		
		LoadLevelFromMap();		
		addSpritetoMatrix(sc_scene);
			
		levelText.setText( "Level: "+(base.player.mapLevel));
		
		Log.e("move load shareprefference",base.player.mapLevel+" --"+savePassLevel.getMoveInitLevel(base.player.mapLevel));
		base.player.move=savePassLevel.getMoveInitLevel(base.player.mapLevel);
		moveText.setText( "Move: "+(base.player.move));
			
		FirstScreen._instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
						
			}
	    });
		
	}
	
	/**
	 * Loads the grid for the level goNextLevel already advanced to, and counts the transition as
	 * one move; for example, 40 stored on entry shows as 41.
	 */
	public void AddSpriteAfterEffect() {
		LoadLevelFromMap();		
		addSpritetoMatrix(sc_scene);
			
		levelText.setText( "Level: "+(base.player.mapLevel));
		base.player.move++;
		moveText.setText( "Move: "+(base.player.move));
	}

	/**
	 * Shows the level-clear effect: rain on layer 0, the rainbow reset to the top and made
	 * touchable, and the rain sound looping if sound is on.
	 */
	public void EffectChangeLevel(){
		sc_scene.getChild(0).attachChild(rain);		
		
		spr_Rainbow.setPosition((CAMERA_WIDTH-spr_Rainbow.getWidth()+128)*0.5f, 32);
		// The rainbow fades in at every level clear; touching it faded it out.
		spr_Rainbow.registerEntityModifier(new ScaleModifier(3,0.5f, 1));
		spr_Rainbow.registerEntityModifier(new AlphaModifier(3, 0,1));
		sc_scene.getChild(0).attachChild(spr_Rainbow);
		sc_scene.registerTouchArea(spr_Rainbow);
		if(base.player.checkSound==true){	
			base.mRainSound.play();
			base.mRainSound.setLooping(true);
		}
	}

	/**
	 * Overwrites the whole matrix from the level's resource and puts the player at the cell coded
	 * 4; with no 4 the Point stays (0,0), the top-left cell. Sprites are untouched, so callers
	 * follow it with addSpritetoMatrix.
	 */
	public void LoadLevelFromMap(){
		Point p_player=InitMapFromXML(base.player.mapLevel);
		if(p_player==null){
			p_player.x=3;
			p_player.y=0;
		}
		
		base.player.setPosition(p_player.x * CELL_WIDTH + OUTSIDEMATRIX_WIDTH,
				p_player.y * CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT);
		base.player.setPoint_arrX(p_player.x);
		base.player.setPoint_arrY(p_player.y);
	}
	
	/**
	 * Creates a sprite for each cell coded 1, 2 or 3; cells coded 0 or 4 get none. Old sprites
	 * must already be detached, since their slots are overwritten. diamond ends as the last cell
	 * coded 3 in scan order, columns left to right and rows top to bottom.
	 */
	public void addSpritetoMatrix(Scene sc_scene){
		for (int i = 0; i < MATRIX_CELL_X; i++) {
			for (int j = 0; j < MATRIX_CELL_Y; j++) {
				 
				int posX = i * CELL_WIDTH + OUTSIDEMATRIX_WIDTH;
				int posY = j * CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT;
				matrixSprite[i][j] = null;
		         if (matrix[i][j] == 1) {// thuc chat
		        	 matrixSprite[i][j]  = new Sprite(posX, posY, base.mBrick);
		        	 sc_scene.getLastChild().attachChild(matrixSprite[i][j] );
		         } else {
		     		if (matrix[i][j] == 2) { // ao giac
		     			matrixSprite[i][j]  = new Sprite(posX, posY, base.mWhiteFlower);
		        	 sc_scene.getLastChild().attachChild(matrixSprite[i][j]);
		     		} else if(matrix[i][j] == 3) { // vi tri se dung de chuyen doi...
		     			matrixSprite[i][j]  = new Sprite(posX, posY, base.mPurpleFlower);
		     			diamond=matrixSprite[i][j];
		     			sc_scene.getLastChild().attachChild(diamond);
		     			sc_scene.registerTouchArea(diamond);
		     		}
		         }
			

			}
		}
	}
	/**
	 * Final win: the Level button is disabled while a wire sprite rises over 3 s. When it stops,
	 * the explosion sound plays, the win text and the firework particles appear, the wire is
	 * removed and the button works again.
	 */
	public void GameWin(){
		base.player.checkbttLevel=false;
		check_Stopgame=true;
		// Starts at y=CAMERA_HEIGHT, just below the visible area, and rises to (304,160), the
		// point where CreateFireFlower's emitter sits, so the burst appears where the wire stops.
		wireFire = new Sprite(304, CAMERA_HEIGHT,base.mWireFire);
		
		PathModifier.Path path = new PathModifier.Path(2).to(304,CAMERA_HEIGHT).to(304,160);
		IEntityModifier.IEntityModifierListener finishListener = new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
				if(base.player.checkSound==true)
					base.mExplosionSound.play();
				sc_scene.getChild(0).attachChild(mGameWinText);
				sc_scene.getChild(0).attachChild(CreateFireFlower(base.mFlowerFire));
				sc_scene.getChild(0).detachChild(wireFire);
				base.player.checkbttLevel=true;
				
				}
			};
		
    	PathModifier.IPathModifierListener _pathModifierListener=new PathModifier.IPathModifierListener(){
    		@Override
    		public void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex){
    			
    		}

    	};
    	PathModifier wireFireModifier = new PathModifier(3.0f, path,finishListener,_pathModifierListener,EaseSineInOut.getInstance());
		wireFire.registerEntityModifier(wireFireModifier);
		
		sc_scene.getChild(0).attachChild(wireFire);
		if(base.player.checkSound==true)
			base.mShotSound.play();
	}
	
	/**
	 * Swaps the player with the cell (posX, posY). The player's cell is kept as the previous cell
	 * for Back, the target cell becomes 0, and the old cell becomes 3 with the diamond sprite
	 * moved onto it.
	 */
	public void change2Sprite(int posX,int posY){
		Point currPlayerMatrix = new Point(base.player.getPoint_arrX(),
				base.player.getPoint_arrY());

		 base.player.setPre_arrX(base.player.getPoint_arrX());
		 base.player.setPre_arrY(base.player.getPoint_arrY());

		base.player.setPoint_arrX(posX);
		base.player.setPoint_arrY(posY);

		base.player.setPosition(posX * CELL_WIDTH + OUTSIDEMATRIX_WIDTH,
				posY * CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT);

		matrix[posX][posY] = 0;
		matrix[currPlayerMatrix.x][currPlayerMatrix.y] = 3;

		diamond.setPosition(currPlayerMatrix.x * CELL_WIDTH + OUTSIDEMATRIX_WIDTH,
				currPlayerMatrix.y * CELL_HEIGHT + OUTSIDEMATRIX_HEIGHT);

	}
	
	
	private int[] map_xml;
	private Text mGameWinText ;
	private Sprite wireFire;
	private Sprite  diamond;
	
	// Get matrix from xml
	public void GetMatrixLevelFromXML(){
		map_xml=new int[MAX_MAP_LEVEL];
		for(int index=0;index<map_xml.length;index++){
			map_xml[index]=base.getResources().getIdentifier("level_"+(index+1), "array",base. getPackageName());
		}
	}
	
	/**
	 * level is 1-based. String i of the array is column i and its digit j is row j; for example,
	 * "1002" gives rows 0 to 3 the codes 1, 0, 0 and 2. If several cells hold 4, the last one
	 * scanned wins, and the 4 stays in the matrix.
	 */
	public Point InitMapFromXML(int level){
		Point p_Player=new Point();
		String[] string_map=base.getResources().getStringArray(map_xml[level-1]);

		for(int i=0;i<MATRIX_CELL_X;i++){
			int[] column= convertStringToIntArray(string_map[i]);
			for(int j=0;j<MATRIX_CELL_Y;j++){
				matrix[i][j] =  column[j];
				if( column[j]==4)
					p_Player.set(i, j);
			}	
		}
		return p_Player;
	}
	/**
	 * Each character is parsed on its own, so "305" becomes {3, 0, 5}; a non-digit character
	 * throws NumberFormatException and an empty string gives an empty array.
	 */
	public int[] convertStringToIntArray(String s){
		int[]digits=new int[s.length()] ;
		for(int i=0;i<digits.length;i++){
			digits[i]=Integer.parseInt(s.substring(i,i+1));
		}
		return digits;
	}
	
	/**
	 * Holds the system most recently made by CreateFireFlower, so the Level button can later pass
	 * it to StopPS.
	 */
	private static ParticleSystem PS;

	/**
	 * Builds a firework at (304,160) that emits 15 to 30 particles per second, capped at 500 live
	 * particles. Each particle gets a random colour and a random velocity up to 80 sideways and
	 * 150 vertically. It lives 2 to 3 s while fading, spinning and shrinking.
	 */
	public static ParticleSystem CreateFireFlower(TextureRegion TRParticle)
	{
					float mRateMinimum = 15;
					float mRateMaximum = 30;
					int mParticlesMaximum = 500;
					float ParticleScale =1.0f;
					
					float mRedMin = 0f;
					float mRedMax = 1;
					float mGreenMin = 0;
					float mGreenMax = 1;
					float mBlueMin = 0;
					float mBlueMax = 1;
					float mLifeMin = 2;
					float mLifeMax = 3;
					PointParticleEmitter emitter = new PointParticleEmitter(
							304, 160);
					PS = new ParticleSystem(emitter, mRateMinimum, mRateMaximum,
							mParticlesMaximum, TRParticle);
					// 1 and 771 are GL_ONE and GL_ONE_MINUS_SRC_ALPHA in OpenGL.
					PS.setBlendFunction(1, 771); 
		            PS.addParticleInitializer(new VelocityInitializer(-80, 80, -150, 150));
		            PS.addParticleInitializer(new AccelerationInitializer(-10, 10));
		            PS.addParticleInitializer(new ColorInitializer(mRedMin, mRedMax, mGreenMin,mGreenMax, mBlueMin, mBlueMax));
		            // The fade, spin and shrink each span 0 to 3 s, but a particle may expire at 2
		            // s, still at one third opacity and one third scale.
		            PS.addParticleModifier(new ExpireModifier(mLifeMin, mLifeMax));
		            PS.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(1.0f, 0.0f,0.0f, mLifeMax));
		            PS.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.RotationModifier(0.0f, 360.0f,0.0f, mLifeMax));
		            PS.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(ParticleScale, 0.0f,0.0f,mLifeMax));
					return PS;
	}
	/**
	 * Moves the emitter's centre only for point or circle emitters; any other emitter is left
	 * where it is.
	 */
	public static void setPSCenter(ParticleSystem PS, float X, float Y)
	{
		if (PS.getParticleEmitter() instanceof PointParticleEmitter)
		{
			((PointParticleEmitter) PS.getParticleEmitter()).setCenter(X, Y);
		}
		if (PS.getParticleEmitter() instanceof CircleParticleEmitter)
		{
			((CircleParticleEmitter) PS.getParticleEmitter()).setCenter(X, Y);
		}
	}
	/**
	 * Spawning stops at once so live particles can finish. After LifeTimeAfterStop seconds the
	 * timer detaches the system from its parent on the update thread; the Level button passes 200.
	 */
	public static void StopPS(final ParticleSystem PS, float LifeTimeAfterStop, Scene sc_scene)
	{
		PS.setParticlesSpawnEnabled(false);
		sc_scene.registerUpdateHandler(new TimerHandler(LifeTimeAfterStop, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				FirstScreen._instance.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						PS.getParent().detachChild(PS);
					}
					});
			}
		}));
	}

}
