/*
 * Holds the player car: it loads a car sprite and a four-frame crash sprite, sized from the
 * screen, and keeps the car in one of four lanes. resetAllValues computes lane x positions from
 * GAME_AREA and must run before any move, because moveLeft and moveRight index trackArray.
 * CAR_STATE is static and shared with DrawableObjects and AnimationTimer, which switch the car
 * into and out of nitrous.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainCar {
	
	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int tempscreesx,tempscreeny;
	DrawableObjects drawableobjects;
	Sprite spritePlayer;
	Sprite spriteGameOver ;
	Timer mainCarTimer ;
	/**
	 * Width of one of the four lanes that split GAME_AREA.
	 */
	int trackWidth ;
	public static final int CAR_NORMAL = 1 ;
	public static final int CAR_NITROUS = 2 ;
	public static int CAR_STATE = CAR_NORMAL ;
	/**
	 * Lane x positions for the car; trackArrayCoin adds trackWidth/8 to each.
	 */
	public static int trackArray[] ;
	public static int trackArrayCoin[] ;
	int posX ;
	int posY ;
	/**
	 * Current lane index, kept between 0 and 3.
	 */
	int i = 0 ;
	int gameOverArray[] = {0,1,2,3} ;
	
	public MainCar(DrawableObjects c_){
		drawableobjects = c_ ;
		if(ScreenW < ScreenH){
			tempscreesx = ScreenW;
			tempscreeny = ScreenH;
		}else{
			tempscreesx = ScreenH;
			tempscreeny = ScreenW;
		}
		getRequiredImages() ;
	}

	public void resetAllValues() {
		trackWidth = (DrawAll.GAME_AREA) / 4 ;
		trackArray = new int[4] ;
		trackArrayCoin = new int[4];
		int k = 0 ;
		for(int i = 0 ;i < trackArray.length ;i++){
			// With GAME_AREA 200 and a car 22 pixels wide, the lanes are 50 wide and positions are
			// 11, 61, 111 and 161; trackArrayCoin adds 6 to each.
			trackArray[i] = k + (spritePlayer.getWidth()/2) ;
			k += trackWidth ;
		}
		for(int i = 0 ;i < trackArrayCoin.length ;i++){
			trackArrayCoin[i] = trackArray[i] + trackWidth/8 ;
		}
		// The loops declare their own i, so only this line puts the car back in lane 0.
		i = 0 ;
		posX = trackArray[0] ;
		// The car sits above the banner, with a gap of a quarter of its height.
		posY = ScreenH - MenuScreen.BannerHeight - spritePlayer.getHeight() - spritePlayer.getHeight()/4 ;
		CAR_STATE = CAR_NORMAL ;
	}


	private void getRequiredImages() {
		spritePlayer = loadCarSprite() ;
		spriteGameOver = loadGameOverSprite() ;
		spriteGameOver.setFrameSequence(gameOverArray);
	}
	
	Sprite loadCarSprite(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 1; //number of columns in sprite
		int MaxRow_man1_ = 1; //number of rows in sprite
		try
		{
			// Width uses the shorter side and height the longer: on 240 by 320 this gives 22 by
			// 45, one frame.
			Tempx_ = (int)(tempscreesx*0.09375d);
			Tempy_ = (int)(tempscreeny*0.140625d);
			
			if (Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_ = Tempx_%MaxCol_man1_;
				Tempx_ = Tempx_ - Tempx1_;
			}
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			Tempx_ = Tempx_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/player.png"),Tempx_,Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_,Tempy_);

			return TempSprite;
		}catch(Exception e){
			return null;
		}
	}//method ends
	Sprite loadGameOverSprite(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 4; //number of columns in sprite
		int MaxRow_man1_ = 1; //number of rows in sprite
		try
		{
			// Same size as the car, but the width rounds down to a multiple of 4 (22 becomes 20),
			// giving an 80 by 45 strip of four 20 by 45 frames.
			Tempx_ = (int)(tempscreesx*0.09375d);
			Tempy_ = (int)(tempscreeny*0.140625d);
			
			if (Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_ = Tempx_%MaxCol_man1_;
				Tempx_ = Tempx_ - Tempx1_;
			}
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			Tempx_ = Tempx_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/gameover_sprite.png"),Tempx_,Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_/MaxCol_man1_,Tempy_/MaxRow_man1_);

			return TempSprite;
		}catch(Exception e){
			e.printStackTrace() ;
			return null;
		}
	}//method ends
	
	public void draw(Graphics g){
		if(DrawAll.STATE == DrawAll.GAME_OVER){
			// On game over the crash frames replace the car at its last position.
			spriteGameOver.setPosition(posX, posY);
			spriteGameOver.paint(g);
		}else{
			spritePlayer.setFrame(0) ;
			spritePlayer.setPosition(posX, posY);
			spritePlayer.paint(g);
		}
	}

	public void moveLeft() {
		i-- ;
		// Clamping keeps a press in the outer lane from leaving the road.
		if(i<0){
			i = 0 ;
		}
		posX = trackArray[i];	
	}

	public void moveRight() {
		i++ ;
		if(i>3){
			i = 3 ;
		}
		posX = trackArray[i];	
	}
	/**
	 * Advanced by AnimationTimer on every tick while in GAME_OVER.
	 */
	public void animate() {
		spriteGameOver.nextFrame() ;
	}

}
