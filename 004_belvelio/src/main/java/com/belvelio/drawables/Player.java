/*
 * Keeps the player's body sprite and gun sprite, both sized from the shorter screen side, plus a
 * static finger state that the moveUp/moveDown/moveLeft/moveRight/moveStop calls set and that
 * move() reads each tick to step the position. shoot() switches the gun to its firing frame and
 * plays a sound, and animate() turns it back to the reload frame on the next tick while the game
 * runs. FINGER_STATE and frameGunState are static, so every instance shares them; resetAllValues
 * clears them along with the position.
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
    /**
     * Shorter screen side, so sprite sizes stay the same in portrait and landscape; tempscreeny
     * holds the longer side.
     */
    int tempscreesx;
    int tempscreeny;
    public int posX;
    public int posY;
    public int dX;
    public int dY;
    private static final int MOVE_UP = 1;
    private static final int MOVE_DOWN = 2;
    private static final int MOVE_RIGHT = 3;
    private static final int MOVE_LEFT = 4;
    /**
     * Zero means no movement; otherwise it holds one of the MOVE_ constants until moveStop or
     * resetAllValues clears it.
     */
    private static int FINGER_STATE = 0;
    public Sprite spritePlayer, spriteGun;
    public static final int frameGunShoot = 1;
    public static final int frameGunReload = 0;
    /**
     * Frame index painted by drawGun: frameGunReload (0) or frameGunShoot (1).
     */
    public static int frameGunState = 0;
    DrawableObjects DO;

    public Player(DrawableObjects DO) {
        this.DO = DO;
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
     * Starts a round at the left edge, centred vertically, not moving, with the gun on its reload
     * frame.
     */
    public void resetAllValues() {
        FINGER_STATE = 0;
        posX = 10;
        posY = ScreenH / 2;
        dY = 1;
        frameGunState = 0;
    }

    void getRequiredImages() {
        spritePlayer = loadPlayerSprite();
        spriteGun = loadGunSprite();
    }

    /**
     * Builds a single-frame square sprite whose side is a tenth of the shorter screen side; for
     * example, 240 gives a 24x24 frame. With a 1x1 grid the rounding steps leave the size
     * unchanged. Returns null on any exception, such as a missing image resource.
     */
    Sprite loadPlayerSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        final int MaxCol_man1_ = 1, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.1);
            Tempy_ = (int) (tempscreesx * 0.1);
            // round the frame size down to a multiple of the frame grid
            if ((Tempx_ % MaxCol_man1_) != 0) {
                final int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ -= Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                final int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ -= Tempy1_;
            }
            Tempx_ *= MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            final Image Tempimage = Common.Resizer(Image.createImage("/images/game/player.png"), Tempx_, Tempy_);
            final Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
            return TempSprite;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a two-frame gun strip: for 240, 240*0.15625 gives 37, width rounds down to 36 so it
     * splits evenly, and the image is resized to 72x37, giving two 36x37 frames. Returns null on
     * any exception.
     */
    private Sprite loadGunSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        final int MaxCol_man1_ = 2, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.15625);
            Tempy_ = (int) (tempscreesx * 0.15625);
            // round the frame size down to a multiple of the frame grid
            if ((Tempx_ % MaxCol_man1_) != 0) {
                final int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ -= Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                final int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ -= Tempy1_;
            }
            Tempx_ *= MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            final Image Tempimage = Common.Resizer(Image.createImage("/images/game/gun.png"), Tempx_, Tempy_);
            final Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
            return TempSprite;
        } catch (Exception e) {
            return null;
        }
    }

    public void draw(Graphics g) {
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            spritePlayer.setFrame(0);
            spritePlayer.setPosition(posX, posY);
            spritePlayer.paint(g);
        } else {
            spritePlayer.setFrame(0);
            spritePlayer.setPosition(posX, posY);
            spritePlayer.paint(g);
        }

    }

    public void drawGun(Graphics g) {
        spriteGun.setFrame(frameGunState);
        // Anchors the gun to the right of the shorter-side width, resting just above the bottom
        // banner.
        spriteGun.setPosition(tempscreesx - spriteGun.getWidth(), ScreenH - MenuScreen.BannerHeight - spriteGun.getHeight());
        spriteGun.paint(g);
    }

    /**
     * Steps SPEED+1 pixels in the held direction; the bound is tested before the step, so the
     * sprite can pass the limit by up to one step before it stops.
     */
    public void move() {
        if (FINGER_STATE == MOVE_UP) {
            if (posY >= MenuScreen.BannerHeight) {
                posY = posY - DrawableObjects.SPEED - 1;
            }

        } else if (FINGER_STATE == MOVE_DOWN) {
            if (posY + spritePlayer.getHeight() <= ScreenH - MenuScreen.BannerHeight) {
                posY = posY + DrawableObjects.SPEED + 1;
            }
        } else if (FINGER_STATE == MOVE_LEFT) {
            if (posX >= 0) {
                posX = posX - DrawableObjects.SPEED - 1;
            }
        } else if (FINGER_STATE == MOVE_RIGHT) {
            if (posX + spritePlayer.getHeight() <= ScreenW) {
                posX = posX + DrawableObjects.SPEED + 1;
            }
        }
    }

    /**
     * Shows the firing frame for exactly one tick while the game runs, then restores the reload
     * frame.
     */
    public void animate() {
        if(DrawAll.STATE == DrawAll.RESUME_STATE){
            if (frameGunState == frameGunShoot) {
                frameGunState = frameGunReload;
            }
        }

    }

    public void moveLeft() {
        FINGER_STATE = MOVE_LEFT;
    }

    public void moveRight() {
        FINGER_STATE = MOVE_RIGHT;
    }

    public void moveUp() {
        FINGER_STATE = MOVE_UP;
    }

    public void moveDown() {
        FINGER_STATE = MOVE_DOWN;
    }

    /**
     * Sets the firing frame, which animate() clears later, and plays sound 5.
     */
    public void shoot() {
        frameGunState = frameGunShoot;
        DO.drawAll.AppMidlet.objsound.play(5);
    }

    public void moveStop() {
        FINGER_STATE = 0;
    }
}
