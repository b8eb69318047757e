/*
 * Canvas for the game screen: the constructor measures the screen, stores the size in Common,
 * picks a font, builds the in-app ad and the drawable objects, then loads the overlay images.
 * paint draws the scene, the two banner adverts, the back and pause buttons and one overlay chosen
 * by the static STATE, and on IN_APP_AD_SCREEN it paints the in-app ad on top. Key and pointer
 * handlers move STATE between intro, running, paused and game over, and step CurrentSelection
 * through a vertical list: top banner, game, bottom banner. Choosing a banner pauses the game and
 * choosing the game resumes it.
 */
package com.belvelio.essentials;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.resource_manager.InAppAd;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAll extends Canvas {

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    public Midlet AppMidlet;
    InAppAd inAppAd;
    public static Image imagePause, imageReady, imageGameOver, imageLevelUp;
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final int PAUSE_STATE = 0;
    public static final int RESUME_STATE = 1;
    public static final int INTRO_STATE = 2;
    public static final int LEVEL_UP = 3;
    public static final int GAME_OVER = 4;
    /**
     * Shared with other classes, for example Player checks it for GAME_OVER and RESUME_STATE.
     */
    public static int STATE = INTRO_STATE;
    private int MaxOnScreenItems = 1;
    public int TOP_ADVERT = 0;
    /**
     * With one on-screen item this is 2, so selections run 0 (top banner), 1 (game), 2 (bottom
     * banner).
     */
    public int BOTTOM_ADVERT = MaxOnScreenItems + 1;
    private int MinTravelingValue;
    private int MaxTravelingValue;
    public boolean[] IsBannerAdPresent = {true, true};
    /**
     * Index into the selection list above; 1 means the game itself, and then no banner is
     * highlighted.
     */
    private static int CurrentSelection = 1;
    public static final int GAME_SCREEN = 1;
    public static final int IN_APP_AD_SCREEN = 3;
    public static int CURRENT_SCREEN = GAME_SCREEN;
    private int In_App_AD_COUNTER = 0;
    int counter = 0;
    int tempscreesx;
    int tempscreeny;
    DrawableObjects drawableObjects;

    DrawAll(Midlet AppMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = AppMidlet;
        booleanOrientation = true;
        ScreenW = getWidth();
        Common.SCREEN_WIDTH = ScreenW;
        ScreenH = getHeight();
        Common.SCREEN_HEIGHT = ScreenH;
        if (ScreenW < ScreenH) {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        if (Common.SCREEN_HEIGHT < 220) {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        inAppAd = new InAppAd(AppMidlet, this);
        drawableObjects = new DrawableObjects(this);
        getRequiredImages();
        GetMinMaxSelection();
    }

    /**
     * Limits the selection range to the banners that are present: with both, 0..2; without the top
     * one the minimum becomes 1; without the bottom one the maximum becomes 1.
     */
    private void GetMinMaxSelection() {
        if (IsBannerAdPresent[0]) {
            MinTravelingValue = 0;
        } else {
            MinTravelingValue = 1;
        }
        if (IsBannerAdPresent[1]) {
          MaxTravelingValue = (MaxOnScreenItems + 1);
        } else {
          MaxTravelingValue = MaxOnScreenItems ;
        }
    }
    /**
     * False while the canvas size differs from the size measured in the constructor; paint then
     * shows only the orientation image and all input is ignored.
     */
    private boolean booleanOrientation;

    /**
     * Any size change pauses the game; going back to the original size draws the game again but
     * leaves it paused.
     */
    protected void sizeChanged(final int CurrentScreenWidth, final int CurrentScreenHeight) {
        if ((CurrentScreenWidth == ScreenW) && (CurrentScreenHeight == ScreenH)) {
            booleanOrientation = true;
        } else {
            booleanOrientation = false;
            PAUSE_GAME();
        }
    }

    /**
     * Overlays scale from the short and long sides; on 240x320 the pause, game-over and level-up
     * images come out 200x100 and the ready image 240x240. Each load has its own try block, so one
     * failed image leaves the others loaded and that field unchanged.
     */
    private void getRequiredImages() {
        try {
            imagePause = Common.Resizer(Image.createImage("/images/game/pause.png"), (int) (tempscreesx * 0.8333333333333334), (int) (tempscreeny * 0.3125));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            imageReady = Common.Resizer(Image.createImage("/images/game/ready.png"), tempscreesx, tempscreesx);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            imageGameOver = Common.Resizer(Image.createImage("/images/game/game_over.png"), (int) (tempscreesx * 0.8333333333333334), (int) (tempscreeny * 0.3125));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            imageLevelUp = Common.Resizer(Image.createImage("/images/game/level_up.png"), (int) (tempscreesx * 0.8333333333333334), (int) (tempscreeny * 0.3125));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        inAppAd.getRequiredImages();
    }

    /**
     * Starts a new round: intro overlay on the game screen, counters zeroed, and the drawable
     * objects reset.
     */
    public void resetsAllValues() {

        In_App_AD_COUNTER = 0;
        STATE = INTRO_STATE;
        CURRENT_SCREEN = GAME_SCREEN;
        counter = 0;
        drawableObjects.resetAllValues();
    }

    /**
     * Pauses when the canvas is hidden, except after game over, so that screen stays; sound stops
     * in every case.
     */
    protected void hideNotify() {
        super.hideNotify();
        if (STATE != GAME_OVER) {
            PAUSE_GAME();
        }
        AppMidlet.objsound.stop();
    }

    protected void paint(final Graphics g) {
        if (!booleanOrientation) {
            drawOrientationChanged(g);
            return;
        }
        drawBackGround(g);
        if (CURRENT_SCREEN == GAME_SCREEN) {
            drawGameScene(g);
            drawAdvert(g);
            drawBackButton(g);
            drawPauseButton(g);
            if (STATE == INTRO_STATE) {
                drawIntroState(g);
            } else if (STATE == PAUSE_STATE) {
                drawPauseState(g);
            } else if (STATE == LEVEL_UP) {
                drawLevelUp(g);
            } else if (STATE == GAME_OVER) {
                drawGameOver(g);
            }
        }
        // The ad screen repeats the game drawing beneath it so the in-app ad appears over the
        // paused scene.
        if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            drawGameScene(g);
            drawAdvert(g);
            drawBackButton(g);
            drawPauseButton(g);
            if (STATE == INTRO_STATE) {
                drawIntroState(g);
            } else if (STATE == PAUSE_STATE) {
                drawPauseState(g);
            } else if (STATE == LEVEL_UP) {
                drawLevelUp(g);
            } else if (STATE == GAME_OVER) {
                drawGameOver(g);
            }
            inAppAd.paint(g);
        }
    }

    private void drawOrientationChanged(final Graphics g) {
        g.drawImage(SplashScreen.imageOrientation, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    void drawGameScene(Graphics g) {
        drawableObjects.draw(g);
    }

    /**
     * Each banner is the downloaded ad image if there is one, otherwise the default banner: the
     * top one sits bottom-anchored at BannerHeight, the bottom one top-anchored at
     * ScreenH-BannerHeight. The highlight image is then drawn over whichever banner is selected.
     */
    public void drawAdvert(Graphics g) {
        if (AppMidlet.adImgV != null) {
            g.drawImage(AppMidlet.adImgV, ScreenW / 2, MenuScreen.BannerHeight, Graphics.HCENTER | Graphics.BOTTOM);
           
        } else {
            g.drawImage(MenuScreen.imageDefaultBanner, 0, MenuScreen.BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
        }
        if (AppMidlet.adImgV != null) {
           
            g.drawImage(AppMidlet.adImgV, ScreenW / 2, ScreenH - MenuScreen.BannerHeight, Graphics.HCENTER | Graphics.TOP);
        } else {
            g.drawImage(MenuScreen.imageDefaultBanner, 0,ScreenH-  MenuScreen.BannerHeight, Graphics.LEFT | Graphics.TOP);
        }
        if (CurrentSelection == TOP_ADVERT) {
            g.drawImage(MenuScreen.imageBannerSelect, 0, MenuScreen.BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            g.drawImage(MenuScreen.imageBannerSelect, 0, ScreenH-  MenuScreen.BannerHeight, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Reads the size stored in Common again and reloads the overlay images at that size.
     */
    void OrientationChanges() {
        ScreenW = Common.SCREEN_WIDTH;
        ScreenH = Common.SCREEN_HEIGHT;
        getRequiredImages();
    }


    private void drawIntroState(Graphics g) {
        g.drawImage(imageReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void drawPauseState(Graphics g) {
        g.drawImage(imagePause, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void drawLevelUp(Graphics g) {
        g.drawImage(imageLevelUp, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPauseButton(Graphics g) {
        // Uses the back button's height, so both buttons share one bottom strip.
        g.drawImage(MenuScreen.imagePauseButton, 0, ScreenH - MenuScreen.imageBackButton.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    private void drawGameOver(Graphics g) {
        g.setColor(255, 255, 255);
        g.drawImage(imageGameOver, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Queues a repaint and blocks until paint has run, so a game loop can draw one frame per call.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    private void drawBackGround(Graphics g) {
    }

    public void drawBackButton(Graphics g) {
        g.drawImage(MenuScreen.imageBackButton, ScreenW, ScreenH - MenuScreen.imageBackButton.getHeight(), Graphics.RIGHT | Graphics.TOP);
    }

    /**
     * A no-op at game over, so pausing never hides the game-over screen.
     */
    public void PAUSE_GAME() {
        if (STATE != GAME_OVER) {
            STATE = PAUSE_STATE;
            AppMidlet.objsound.stop();
        }
    }

    /**
     * Only leaves pause or intro; level-up and game over are left unchanged. Moves the selection
     * back to the game item.
     */
    public void RESUME_GAME() {
        if (STATE == PAUSE_STATE || STATE == INTRO_STATE) {
            CurrentSelection = 1;
            STATE = RESUME_STATE;
            AppMidlet.objsound.play(2);
        }
    }

    /**
     * From intro, any key starts play and is used for nothing else; after that, keys go to key().
     * On the ad screen the ad takes the keys.
     */
    public void keyPressed(int keyCode) {
        if (booleanOrientation) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == INTRO_STATE) {
                    STATE = RESUME_STATE;
                    AppMidlet.objsound.play(2);
                } else {
                    key(keyCode);
                }
            } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
                AppMidlet.objsound.play(Sound.SOUND_SELECTION);
                inAppAd.InAppkeyPressed(keyCode);
            }
        }
    }

    /**
     * Releasing any key stops the player while the game runs, so movement lasts only while a key
     * is held.
     */
    public void keyReleased(int keyCode) {
        if (booleanOrientation) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == RESUME_STATE) {
                    moveStop();
                }
            } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            }
        }
    }

    /**
     * Maps key codes to actions: the numeric keypad and a second set of raw codes (116, 102, 104,
     * 98, 103) both drive movement and shooting, and the negative codes handle menu, pause, OK and
     * up/down selection.
     */
    private void key(int keyCode) {
        switch (keyCode) {
            case -7:
                gotoMenuScreen();
                break;
            case -6:
                pauseGame();
                break;
            case -5:
                HandleOk();
                break;
            case -2:
                HandleDOWN();
                break;
            case -1:
                HandleUP();
                break;
            case KEY_NUM2:
                moveUp();
                break;
            case KEY_NUM4:
                moveLeft();
                break;
            case KEY_NUM6:
                moveRight();
                break;
            case KEY_NUM8:
                moveDown();
                break;
            case KEY_NUM5:
                shoot();
                break;
            case 116:
                moveUp();
                break;
            case 102:
                moveLeft();
                break;
            case 104:
                moveRight();
                break;
            case 103:
                shoot();
                break;
            case 98:
                moveDown();
                break;
            case -4:
                rightArrow();
                break;
            case -3:
                leftArrow();
                break;
            default:
        }
    }

    /**
     * Toggles: pause resumes, and any other state pauses, subject to the guards in PAUSE_GAME.
     */
    void pauseGame() {
        if (STATE == PAUSE_STATE) {
            RESUME_GAME();
        } else {
            PAUSE_GAME();
        }
    }

    /**
     * Wraps around: from 0 with both banners present, the selection goes to -1, then wraps to 2,
     * the bottom banner, which pauses the game.
     */
    void HandleUP() {
        CurrentSelection--;
        if (CurrentSelection < MinTravelingValue) {
            CurrentSelection = MaxTravelingValue;
        }
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }
    }

    void HandleDOWN() {
        CurrentSelection++;
        if (CurrentSelection > MaxTravelingValue) {
            CurrentSelection = MinTravelingValue;
        }
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }
    }

    /**
     * Vibrates on every OK, then acts on the current selection.
     */
    void HandleOk() {
        AppMidlet.objsound.vibrate(20);
        if (CurrentSelection == TOP_ADVERT) {
            Click_Top_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            Click_Bottom_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == 1) {
            // On game over, OK on the game item starts a new round and shows the mid-game
            // billboard, as a touch does, rather than resuming.
            if (STATE == GAME_OVER) {
                resetsAllValues();
                AppMidlet.showMidBillboard();
            } else {
                RESUME_GAME();
            }
        }
    }

    private void moveUp() {
        drawableObjects.player.moveUp();
    }

    private void moveDown() {
        drawableObjects.player.moveDown();
    }

    private void moveRight() {
        drawableObjects.player.moveRight();
    }

    private void moveLeft() {
        drawableObjects.player.moveLeft();
    }

    private void moveStop() {
        drawableObjects.player.moveStop();
    }

    private void shoot() {
        drawableObjects.player.shoot();
    }

    /**
     * Lets the banner handle its own action if it has one, otherwise opens a fixed web address
     * through the platform; a failed request only prints the stack trace.
     */
    public void Click_Top_Advert() {
        if (AppMidlet.vservAdBanner.hasAction) {
            AppMidlet.vservAdBanner.handleAdAction();
        } else {
            try {
                AppMidlet.platformRequest("http://www.developer.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Click_Bottom_Advert() {
        if (AppMidlet.vservAdBanner.hasAction) {
            AppMidlet.vservAdBanner.handleAdAction();
        } else {
            try {
                AppMidlet.platformRequest("http://www.developer.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Switches input and drawing to the in-app ad and pauses the game behind it.
     */
    public void In_App_Update() {
        CURRENT_SCREEN = IN_APP_AD_SCREEN;
        PAUSE_GAME();
    }

    void rightArrow() {
        rightArrowAction();
    }

    void leftArrow() {
    }

    void rightArrowAction() {
    }

    /**
     * Vibrates on every touch; from intro a touch only starts play.
     */
    public void pointerPressed(final int x, final int y) {
        if (booleanOrientation) {
            AppMidlet.objsound.vibrate(20);
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == INTRO_STATE) {
                    STATE = RESUME_STATE;
                    AppMidlet.objsound.play(2);
                } else {
                    doXY(x, y);
                }
            } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
                AppMidlet.objsound.play(Sound.SOUND_SELECTION);
            }
        }
    }

    public void pointerReleased(final int x, final int y) {
        if (booleanOrientation) {
            if (CURRENT_SCREEN == GAME_SCREEN) {

                // Back button area at the bottom right; it acts on release, so doXY ignores it on
                // press.
                if (x > ScreenW - MenuScreen.imageBackButton.getWidth() && y > ScreenH - MenuScreen.imageBackButton.getHeight()) {
                    gotoMenuScreen();
                }
            } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
                inAppAd.pointerReleased(x, y);
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        if (booleanOrientation) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
            } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            }
        }
    }

    /**
     * Tests the regions in order: pause button, back button, top banner, bottom banner, then the
     * play area. A banner tap sets the selection and goes through keyPressed(-5), which reaches
     * HandleOk as the OK key does.
     */
    private void doXY(int x, int y) {
        if (x < MenuScreen.imagePauseButton.getWidth() && y > ScreenH - MenuScreen.imageBackButton.getHeight()) {
            pauseGame();
        } else if (x > ScreenW - MenuScreen.imageBackButton.getWidth() && y > ScreenH - MenuScreen.imageBackButton.getHeight()) {
            // back button area is handled on release
        } else if (y < MenuScreen.BannerHeight && IsBannerAdPresent[0]) {
            CurrentSelection = TOP_ADVERT;
            keyPressed(-5);
        } else if (y >= ScreenH - MenuScreen.BannerHeight && IsBannerAdPresent[1]) {
            // When the bottom banner is present, MaxTravelingValue equals BOTTOM_ADVERT (2).
            CurrentSelection = MaxTravelingValue;
            keyPressed(-5);
        } else {
            if (STATE == GAME_OVER) {
                resetsAllValues();
                AppMidlet.showMidBillboard();
            } else {
                RESUME_GAME();
                // Centres the sprite on the touch; the sprite is square, so its width also serves
                // for the vertical offset.
                drawableObjects.player.posX = x - drawableObjects.player.spritePlayer.getWidth() / 2;
                drawableObjects.player.posY = y - drawableObjects.player.spritePlayer.getWidth() / 2;
                shoot();
                CurrentSelection = 1;
            }
        }
    }

    /**
     * Sets PAUSE_STATE directly rather than through PAUSE_GAME, so leaving for the menu pauses
     * even after game over.
     */
    private void gotoMenuScreen() {
        STATE = PAUSE_STATE;
        AppMidlet.showMenu();
         AppMidlet.objsound.stop();
    }
}
