/*
 * Animated player sprite that also carries game state. It holds its grid indices and the previous
 * ones, the flags for level change, reset, back, sound and the level button, the current map
 * level, a move counter and the flower sprites it has eaten. Some fields are private and reached
 * only through accessors. Others are public and also have accessors, so both routes change the
 * same value.
 */
package com.talvovex.DStar.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Player extends AnimatedSprite {

	/**
	 * Reached only through the getters and setters below, unlike the public fields after them.
	 */
	private int point_arrX = 0;
	private int point_arrY = 0;
	public Boolean isMoving = false;
	public Boolean nextLevel = false;
	public Boolean checkReset=false;
	public Boolean checkBack=false;
	public Boolean checkSound=true;
	public Boolean checkbttLevel=true;
	public int mapLevel = 1;
	public int move=0;
	/**
	 * The getter returns this live list and the setter swaps the reference, so callers edit the
	 * player's list directly.
	 */
	public ArrayList<Sprite> list_ateWFlower = new ArrayList<Sprite>();
	
	/**
	 * Public and also exposed through setPre_arrX and setPre_arrY; writes by either route land in
	 * the same field.
	 */
	public int pre_arrX=0;
	public int pre_arrY=0;
	
	public Player(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public int getPoint_arrX() {
		return point_arrX;
	}

	public void setPoint_arrX(int point_arrX) {
		this.point_arrX = point_arrX;
	}

	public int getPoint_arrY() {
		return point_arrY;
	}

	public void setPoint_arrY(int point_arrY) {
		this.point_arrY = point_arrY;
	}
	
	public int getPre_arrX() {
		return pre_arrX;
	}

	public void setPre_arrX(int pre_arrX) {
		this.pre_arrX = pre_arrX;
	}

	public int getPre_arrY() {
		return pre_arrY;
	}

	public void setPre_arrY(int pre_arrY) {
		this.pre_arrY = pre_arrY;
	}

	public ArrayList<Sprite> getList_ateWFlower() {
		return list_ateWFlower;
	}

	public void setList_ateWFlower(ArrayList<Sprite> list_ateWFlower) {
		this.list_ateWFlower = list_ateWFlower;
	}
	
}
