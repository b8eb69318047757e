/*
 * Loads one full-screen background image chosen by index, wraps it in two single-frame sprites and
 * paints them side by side. The constructor's order matters: getImage must fill
 * imageGameBackGround before createSprite and setCoordinates read its width and height.
 * DrawableObjects keeps two of these and paints one before and one after the enemies.
 */
package com.belvelio.drawables;

import common.Common;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background {

    Sprite[] spriteRoad;
    int MaxBackground = 2;
    Timer AnimationTimer;
    public static int roadSpeed = 20;
    int[] tunnel_Background_X;
    int[] tunnel_Background_Y;
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    Image imageGameBackGround;
    DrawableObjects DO;
    int index;

    public Background(DrawableObjects DO, int index) {
        this.DO = DO;
        this.index = index;
        getImage();
        createSprite();
        setCoordinates();
    }

    void getImage() {
        try {
            imageGameBackGround = Common.Resizer(Image.createImage("/images/game/g_bg_" + index + ".png"), ScreenW, ScreenH);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void createSprite() {
        spriteRoad = new Sprite[MaxBackground];
        for (int i = 0; i < MaxBackground; i++) {
            spriteRoad[i] = new Sprite(imageGameBackGround, imageGameBackGround.getWidth(), imageGameBackGround.getHeight());
        }
    }

    void animate() {
    }

    /**
     * MaxBackground is set again here so the arrays match the two sprites. The second copy starts
     * one image width to the right of the first; the image is resized to the screen width, so on a
     * 240-wide screen the x offsets are 0 and 240 and only the first is on screen.
     */
    public void setCoordinates() {
        MaxBackground = 2;
        tunnel_Background_X = new int[MaxBackground];
        tunnel_Background_Y = new int[MaxBackground];
        int temp_back = 0;
        for (int i = 0; i < MaxBackground; i++) {
            tunnel_Background_X[i] = temp_back;
            temp_back += imageGameBackGround.getWidth();
            tunnel_Background_Y[i] = 0;
        }
    }

    /**
     * Frame and position are set again on every call, so any change to the coordinate arrays shows
     * up on the next paint.
     */
    public void draw(Graphics g) {
        spriteRoad[0].setFrame(0);
        spriteRoad[0].setPosition(tunnel_Background_X[0], tunnel_Background_Y[0]);
        spriteRoad[0].paint(g);
        spriteRoad[1].setFrame(0);
        spriteRoad[1].setPosition(tunnel_Background_X[1], tunnel_Background_Y[1]);
        spriteRoad[1].paint(g);
    }
}
