package com.belvelio.drawables;

import common.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Falling coin on one of the coin lanes. All instances share DrawableObjects.spritePoints, so draw
 * sets the position just before painting.
 */
public class Points {

    private int ScreenH = Common.SCREEN_HEIGHT;
    int posX;
    int posY;

    /** Local Reference to the parent class */
    DrawableObjects drawableObjects_Context;

    /** Sprite ref for the coin */
    Sprite spritePoints;

    public boolean collision;

    public Points(DrawableObjects drawableObjects_Context) {
        this.drawableObjects_Context = drawableObjects_Context;
        spritePoints = DrawableObjects.spritePoints;
    }

    /**
     * x arrives as 1..4 and picks a coin lane of MainCar; the coin starts y pixels above the top.
     */
    public void resetAllValues(int x, int y) {
        collision = false;
        posX = MainCar.trackArrayCoin[x - 1];
        posY = -y;
    }

    void reset() {
        int[] tempX = ExactRandom_forX(new int[4]);
        int[] tempY = ExactRandom_forY(new int[4]);
        resetAllValues(tempX[0], tempY[0]);
    }

    /**
     * A coin already taken is not drawn.
     */
    public void draw(Graphics g) {
        if (!collision) {
            spritePoints.setPosition(posX, posY);
            spritePoints.paint(g);
        }
    }

    public void animate() {
        spritePoints.nextFrame();
    }

    /**
     * Moves down by the current speed and comes back from above once past the bottom.
     */
    public void move() {
        posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;
        if (posY > ScreenH) {
            reset();
        }
    }

    /** The lanes 1..4 in random order, as the other cars take them. */
    public int[] ExactRandom_forX(int[] a) {
        return drawableObjects_Context.otherItems[0].ExactRandom_forX(a);
    }

    /** Distinct heights above the top, from the coin height to one and a half screens. */
    public int[] ExactRandom_forY(int[] a) {
        int i = 0;
        while (i < a.length) {
            int RandomNumber = OtherCars.random(spritePoints.getHeight(), ScreenH + (ScreenH / 2));
            boolean Found = false;
            for (int j = 0; j < i; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                }
            }
            if (!Found) {
                a[i] = RandomNumber;
                i++;
            }
        }
        return a;
    }
}
