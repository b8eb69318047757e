/*
 * Moves one obstacle car down the road and recycles it once it leaves the screen. The constructor
 * builds a four-frame sprite from the items picture. reset() draws a random lane number and a
 * random start distance, which resetAllValues turns into an x from MainCar.trackArray, a frame and
 * a y above the top edge. move() advances the car each tick and resets it past the bottom edge.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OtherCars {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int posX, posY;
	int tempscreesx,tempscreeny;
	Sprite spriteItem;
	int frame;
DrawableObjects drawableObjects_Context;
public boolean collision;

	public OtherCars(DrawableObjects obj) {
		this.drawableObjects_Context=obj;
		// tempscreesx gets the shorter screen side and tempscreeny the longer, so sprite sizes
		// keep portrait proportions in either orientation.
		if (ScreenW < ScreenH) {
			tempscreesx = ScreenW;
			tempscreeny = ScreenH;
		} else {
			tempscreesx = ScreenH;
			tempscreeny = ScreenW;
		}
		getRequiredImages();
	}
	/**
	 * tempX is a lane number from 1 to 4. After the decrement it is both the index into
	 * MainCar.trackArray and the sprite frame, so each lane shows its own car picture.
	 */
	public void resetAllValues(int tempX,int tempY) {
		tempX--;
		posX = MainCar.trackArray[tempX];
		posY = -tempY;
		frame=tempX;
		collision=false;
	}
	void reset(){
		int[] tempX = new int[4];
		int[] tempY = new int[4];
		// The arrays start as zeros, so zero always counts as taken and ExactRandom_forX fills the
		// four slots with 1, 2, 3 and 4 in random order; only slot 0 is used.
		tempX = ExactRandom_forX(tempX);
		tempY = ExactRandom_forY(tempY);
		resetAllValues(tempX[0], tempY[0]);
	}

	private void getRequiredImages() {
		spriteItem = loadItemsSprite();
	}

	Sprite loadItemsSprite() {
		int Tempx_ = 0, Tempy_ = 0;
		int MaxCol_man1_ = 4, MaxRow_man1_ = 1;
		try {
			// Frame width is 0.09375 of the short side, cut to a multiple of four and then
			// multiplied by four for the four frames: a 240-pixel side gives 22, then 20, so the
			// image is 80 wide.
			Tempx_ = (int) (0.09375 * tempscreesx);
			Tempy_ = (int) (0.140625 * tempscreeny);
			if (Tempx_ % MaxCol_man1_ != 0) {
				int Tempx1_ = Tempx_ % MaxCol_man1_;
				Tempx_ -= Tempx1_;
			}
			if (Tempy_ % MaxRow_man1_ != 0) {
				int Tempy1_ = Tempy_ % MaxRow_man1_;
				Tempy_ -= Tempy1_;
			}
			Tempx_ = (MaxCol_man1_) * Tempx_;
			Tempy_ = (MaxRow_man1_) * Tempy_;
			Image Tempimage = Common.Resizer(
					Image.createImage("/images/game/items.png"), Tempx_, Tempy_);
			Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
					Tempy_ / MaxRow_man1_);
			return TempSprite;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void draw(Graphics g) {
		spriteItem.setFrame(frame);
		spriteItem.setPosition(posX, posY);
		spriteItem.paint(g);
	}

	public void animate() {

	}

	public void move() {
		posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;
		if (posY > ScreenH)
			reset();
	}

	public int[] ExactRandom_forX(int[] values) {
		int i = 0;
		boolean UnfilledArray = true;
		boolean Found = false;

		while (UnfilledArray) {
			int RandomNumber = random(0, 5);

			for (int j = 0; j < values.length; j++) {
				if (values[j] == RandomNumber) {
					Found = true;
					break;
				}
			}

			// IF Pearsing Not found the number add to the NewArray
			if (Found) {
				Found = false;
			} else {
				values[i] = RandomNumber;
				i++;
			}

			// if Array Full if Full Set UnfilledArray=false;//BREACK;
			if (i > values.length - 1)
				UnfilledArray = false;
		}
		return values;
	}
	
	

	public int[] ExactRandom_forY(int[] values) {
		int i = 0;
		boolean UnfilledArray = true;
		boolean Found = false;

		while (UnfilledArray) {
			// Start distances run from one sprite height up to one and a half screen heights, so a
			// recycled car always begins wholly above the top edge.
			int RandomNumber = random(spriteItem.getHeight(), ScreenH + ScreenH / 2);

			for (int j = 0; j < values.length; j++) {
				if (values[j] == RandomNumber) {
					Found = true;
					break;
				}
			}

			// IF Pearsing Not found the number add to the NewArray
			if (Found) {
				Found = false;
			} else {
				values[i] = RandomNumber;
				i++;
			}

			// if Array Full if Full Set UnfilledArray=false;//BREACK;
			if (i > values.length - 1)
				UnfilledArray = false;
		}
		return values;
	}

	/**
	 * Returns a value from st to end minus one; end must exceed st or the modulo divides by zero.
	 */
	public static int random(int st, int end) {
		return st + Math.abs(new Random().nextInt()) % (end - st);
	}

}
