/*
 * Scrolls a two-tile road strip to give the look of forward motion. Both tiles are the road
 * picture scaled to two-thirds of the screen width and the full height. resetAllValues must run
 * before move or drawRoad because it creates the position arrays and stacks tile 1 directly above
 * tile 0. move then slides both down every tick and restacks them.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Road {
	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int tempscreesx,tempscreeny;
	Timer AnimationRoad;
	public Sprite[] spriteRoad;
	public static final int noOfRoads=2;
	int[] roadX;
	int[] roadY;
	DrawableObjects drawableobjects;

	public Road(DrawableObjects obj) {
		drawableobjects=obj;
		if (ScreenW < ScreenH) {
			tempscreesx = ScreenW;
			tempscreeny = ScreenH;
		} else {
			tempscreesx = ScreenH;
			tempscreeny = ScreenW;
		}
		getRequiredImages();
	}
	
	private void getRequiredImages() {
		spriteRoad = new Sprite[noOfRoads];
		for(int i=0;i < noOfRoads;i++)
			spriteRoad[i] = loadRoadSprite();
	}

	Sprite loadRoadSprite() {
		try {
	
			Image Tempimage = Common.Resizer(
					Image.createImage("/images/game/road.png"), ScreenW - ScreenW
							/ 3, ScreenH);
			Sprite TempSprite = new Sprite(Tempimage, ScreenW - ScreenW / 3,
					ScreenH);
			return TempSprite;
		} catch (Exception e) {
			return null;
		}
	}
	public void resetAllValues(){
		roadX=new int[noOfRoads];
		roadY=new int[noOfRoads];
		int temp_back=0;
		for(int i=0;i < noOfRoads;i++){
			roadY[i]=temp_back;
			temp_back-=spriteRoad[i].getHeight();
			roadX[i]=0;
		}
		
	}
	public void drawRoad(Graphics g) {
		for(int i=0;i < noOfRoads;i++){
			spriteRoad[i].setFrame(0);
			spriteRoad[i].setPosition(roadX[i], roadY[i]);
			spriteRoad[i].paint(g);
		}
	}
	public void Animate(){
		
	}
	public void move() {
		for(int i=0;i < noOfRoads;i++){
			// Each tile moves speed plus one pixel, so the road moves even at speed zero. With a
			// 320-pixel screen, tile 1 nears 0 as tile 0 reaches 320, and restacking puts them
			// back at 0 and -320.
			roadY[i]=roadY[i]+DrawableObjects.speed+1;
			// once every road has moved and the first has scrolled off screen, stack all roads
			// again from the top
			if(i==noOfRoads-1 && roadY[0]>=ScreenH){
				int temp_back=0;
				for(int j=0;j < noOfRoads;j++){
					roadY[j]=temp_back;
					temp_back-=spriteRoad[i].getHeight();
					roadX[j]=0;
				}
			}
			
		}
		
	}
	
}
