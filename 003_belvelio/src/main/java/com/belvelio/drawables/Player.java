/*
 * Holds the player sprite's position, animation frame and vertical movement for the game screen.
 * The constructor loads one three-frame sprite sized from the shorter screen side. Callers set a
 * direction with fingerUp or fingerDown, then call move, animate and draw each frame. The
 * direction and PLAYER_STATE are static, so every instance shares them until resetAllValues clears
 * them.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;

import common.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {
	
	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	
	int tempscreesx;
	int tempscreeny;
	
	public int posX, posY;
	public int dX,dY;
	
	private static final int FINGER_UP = 1;
	private static final int FINGER_DOWN = 2;
	
	/**
	 * Zero means neither finger constant, so move leaves posY unchanged.
	 */
	private static int FINGER_STATE = 0;	//Current movement direction of the player.
	
	public Sprite spritePlayer;

	private int frame;
	
	DrawableObjects DO;
	
	public static final int PLAYER_NORMAL = 1;
	public static final int PLAYER_NOS = 2;
	
	public static int PLAYER_STATE = PLAYER_NORMAL;
	
	public Player(DrawableObjects DO)
	{
		this.DO=DO;
		
		// Keeps the shorter screen side in tempscreesx so the sprite size is the same in portrait
		// and landscape.
		if(ScreenW<ScreenH)
		{
			tempscreesx=ScreenW;
			tempscreeny=ScreenH;
		}
		else
		{
			tempscreesx=ScreenH;
			tempscreeny=ScreenW;
		}
		
		getRequiredImages();
	}
	
	public void resetAllValues()
	{
		FINGER_STATE = 0;
		posX = 10;
		// Puts the sprite's top edge, not its centre, at mid-screen.
		posY = ScreenH/2;
		dY=1;
		frame = 0;
		PLAYER_STATE=PLAYER_NORMAL;
	}
	
	void getRequiredImages()
	{
		spritePlayer = loadPlayerSprite();
	}
	
	Sprite loadPlayerSprite()
	{
		int Tempx_,Tempy_;
		Tempx_=Tempy_=0;
		int MaxCol_man1_,MaxRow_man1_;
		MaxCol_man1_ = 3;
		MaxRow_man1_ = 1;
		try
		{
			// Worked example: if this gives 40, it is cut to 39 because a width must be a multiple
			// of the three columns. The sheet is then resized to 117x40, so each frame is 39x40.
			// Height is never cut, because the modulus by one row is always zero.
			Tempx_ = (int)(tempscreesx*0.08/0.6);
			Tempy_ = (int)(tempscreesx*0.08/0.6);
			if(Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_=Tempx_%MaxCol_man1_;
				Tempx_-=Tempx1_;
			}
			if(Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_=Tempy_%MaxRow_man1_;
				Tempy_-=Tempy1_;
			}
			Tempx_*=MaxCol_man1_;
			Tempy_*=MaxRow_man1_;
			Image Tempimage =  Common.Resizer(Image.createImage("/images/game/player.png"),Tempx_,Tempy_);
			Sprite TempSprite =  new Sprite(Tempimage,Tempx_/MaxCol_man1_,Tempy_/MaxRow_man1_);
			return TempSprite;
		}
		catch(Exception e)
		{
			// Any failure while loading or resizing gives a null sprite.
			return null;
		}
	}
	
	public void draw(Graphics g)
	{
		// In state 4 the third frame (index 2) is always shown, whatever the animation frame is.
		if(DrawAll.STATE == 4)
		{
			spritePlayer.setFrame(2);
			spritePlayer.setPosition(posX,posY);
			spritePlayer.paint(g);
		}
		else
		{
			spritePlayer.setFrame(frame);
			spritePlayer.setPosition(posX,posY);
			spritePlayer.paint(g);
		}
	}
	
	public void move()
	{
		if(FINGER_STATE == FINGER_UP)
		{
			// Only the current posY is checked, so one step can carry the sprite up to SPEED
			// pixels past the banner edge.
			if(posY >= MenuScreen.BannerHeight)
				posY-=DrawableObjects.SPEED;
		}
		else if(FINGER_STATE == FINGER_DOWN)
		{
			if(posY+spritePlayer.getHeight() <= ScreenH - MenuScreen.BannerHeight)
				posY+=DrawableObjects.SPEED;	
		}
	}
	
	public void animate()
	{
		// Frames 0 and 1 alternate only while DrawAll.STATE is 1.
		if(DrawAll.STATE == 1)
		{
			frame++;
			if(frame> 1)
				frame = 0;
		}
	}
	
	public void fingerUp()
	{
		FINGER_STATE = FINGER_UP;
	}
	
	public void fingerDown()
	{
		FINGER_STATE = FINGER_DOWN;
	}
}
