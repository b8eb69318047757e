/*
 * One enemy that zigzags upward from below the screen, bouncing between the left and right edges
 * and rising SPEED + 1 pixels per tick. DrawableObjects drives it: move on every tick, animate
 * every few ticks, draw each frame, and it sets collision when the player hits it. A hit enemy
 * switches to its hit frames and falls until it leaves the bottom, while one that leaves the top
 * costs a life through GAME_OVER; either way reset respawns it below the screen. The Sprite it
 * paints is shared with other enemies, so draw sets frame and position each time.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    /**
     * Direction codes; GO holds the current one.
     */
    public int GO_LEFT = 1;
    public int GO_RIGHT = 2;
    public int GO = 0;
    int tempscreesx;
    int tempscreeny;
    public int posX;
    public int posY;
    public int dX;
    public int dY;
    DrawableObjects DO;
    Sprite spriteEnemy;
    public boolean collision;
    // rows: [0->moving left] [1->moving right] [2->hit]
    int[][] frame = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}};
    /**
     * frameI picks the row of the table above, frameJ the column within it.
     */
    int frameI = 0, frameJ = 0;

    /**
     * Starts on shared sprite 0, so spriteEnemy is set before resetAllValues picks one at random.
     */
    public Enemy(DrawableObjects DO) {
        this.DO = DO;
        if (ScreenW < ScreenH) {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        this.getRequiredImages();
    }

    /**
     * Direction comes from the parity of x: an even start such as 120 heads left on row 0, an odd
     * one such as 121 heads right on row 1. The sprite is then picked at random among the three
     * shared ones.
     */
    void resetAllValues(int x, int y) {
        collision = false;
        posX = x;
        posY = y;
        frameI = 0;
        frameJ = 0;

        if (x % 2 == 0) {
            GO = GO_LEFT;
            frameI = 0;
        } else {
            GO = GO_RIGHT;
            frameI = 1;
        }
        _getRequiredImages(random(0, 3));
    }

    /**
     * Draws a full set of maxEnemy distinct positions but uses only the first, so the respawn
     * point is not compared with the other enemies'.
     */
    void reset() {
        int tempX[] = new int[DrawableObjects.maxEnemy];
        int tempY[] = new int[DrawableObjects.maxEnemy];
        tempX = ExactRandom_forX(tempX);
        tempY = ExactRandom_forY(tempY);
        resetAllValues(tempX[0], tempY[0]);
    }

    private void getRequiredImages() {
        spriteEnemy = DrawableObjects.spriteEnemy[0];
    }

    private void _getRequiredImages(int i) {
        spriteEnemy = DrawableObjects.spriteEnemy[i];
    }

    public void draw(Graphics g) {
        // Example: moving right (row 1) on column 2 shows frame 5.
        spriteEnemy.setFrame(frame[frameI][frameJ]);
        spriteEnemy.setPosition(posX, posY);
        spriteEnemy.paint(g);
    }

    /**
     * Cycles columns 0, 1, 2 and back to 0.
     */
    public void animate() {
        frameJ++;
        if (frameJ > 2) {
            frameJ = 0;
        }
    }

    public void move() {
        if (!collision) {
            if (GO == GO_LEFT) {
                posX -= DrawableObjects.SPEED;
                if (posX <= (0)) {
                    GO = GO_RIGHT;
                    frameI = 1;
                }
            } else if (GO == GO_RIGHT) {
                posX += DrawableObjects.SPEED;
                // The right edge counts the sprite width, so the enemy turns before any part
                // leaves the screen.
                if ((posX+spriteEnemy.getWidth()) > (ScreenW)) {
                    GO = GO_LEFT;
                    frameI = 0;
                }
            }

            // At level 1, with SPEED 2, that is 3 pixels up per 30 ms tick.
            posY = posY - (DrawableObjects.SPEED) - 1;
            // Escape is counted once the whole sprite is above the top; the width stands in for
            // the height, which is equal for the square frames loadEnemySprite makes.
            if (posY < (-spriteEnemy.getWidth())) {
                // reset runs before GAME_OVER, so the enemy is already respawned even when the
                // game ends.
                reset();
                //Game over
                DO.GAME_OVER();
            }
        } else if (collision) {
            frameI = 2;
            // A hit enemy falls at the same rate it rose and no longer moves sideways.
            posY = posY + (DrawableObjects.SPEED) + 1;
            if (posY > ScreenH) {
                reset();
            }
        }
    }

    /**
     * Fills the array with distinct values from 0 to 2, skipping repeats; it can only finish for
     * arrays of at most three slots.
     */
    public int[] randomEnemy(int[] a) {

        int i = 0;
        boolean UnfilledArray = true;
        boolean Found = false;

        while (UnfilledArray) {
            int RandomNumber = random(0, 3);
            for (int j = 0; j < i; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i] = RandomNumber;
                i++;
            }

            if (i > (a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    /**
     * Same distinct-value draw as in DrawableObjects, but bounded by this enemy's own sprite
     * width.
     */
    public int[] ExactRandom_forX(int[] a) {

        int i = 0;

        boolean UnfilledArray = true;
        boolean Found = false;

        while (UnfilledArray) {
            int RandomNumber = random(0, ScreenW - spriteEnemy.getWidth());
            for (int j = 0; j < a.length; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i] = RandomNumber;
                i++;
            }

            if (i > (a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    public int[] ExactRandom_forY(int[] a) {

        int i = 0;

        boolean UnfilledArray = true;
        boolean Found = false;

        while (UnfilledArray) {
            int RandomNumber = random(ScreenH, (2 * ScreenH));
            for (int j = 0; j < a.length; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i] = RandomNumber;
                i++;
            }

            if (i > (a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    /**
     * Returns a value in [st, end), using a fresh Random on each call.
     */
    public static int random(int st, int end) {
        return st + (Math.abs(new Random().nextInt()) % (end - st));
    }
}
