/*
 * A full-screen game canvas that paints the play field, two banner adverts, a back button and a
 * centred overlay image for the current game state, and turns keys and touches into player moves,
 * banner clicks and pause, resume or restart. Game state and screen are static fields shared with
 * the rest of the program, so paint, the input handlers and PAUSE_GAME/RESUME_GAME all read and
 * change the same values. A selection index runs over top banner (0), game area (1) and bottom
 * banner (2), and moving it onto a banner pauses the game while moving it back to 1 resumes. Size
 * changes only record the new size; the next paint notices the new width and reloads the images.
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
    /**
     * Cached copy of the screen size; paint compares the width with Common.SCREEN_WIDTH to tell
     * that the size has changed.
     */
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    public Midlet AppMidlet;
    InAppAd inAppAd;
    static Image imageGameBackGround;
    static Image imagePause;
    static Image imageReady;
    public static Image imageGameOver;
    static Image imageLevelUp;
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final int PAUSE_STATE = 0;
    public static final int RESUME_STATE = 1;
    public static final int INTRO_STATE = 2;
    public static final int LEVEL_UP = 3;
    public static final int GAME_OVER = 4;
    /**
     * Static, so every instance and every caller shares one game state; the game starts on the
     * intro (ready) overlay.
     */
    public static int STATE = INTRO_STATE;
    private int MaxOnScreenItems = 1;
    /**
     * Slots of the selection index: with one game item, the top banner is 0, the game area is 1
     * and the bottom banner is MaxOnScreenItems + 1 = 2.
     */
    public int TOP_ADVERT = 0, BOTTOM_ADVERT = MaxOnScreenItems + 1; //top banner, game area, bottom banner
    /**
     * Bounds that HandleUP and HandleDOWN wrap CurrentSelection within; set by GetMinMaxSelection
     * from which banners are present.
     */
    private int MinTravelingValue, MaxTravelingValue;
    /**
     * Index 0 is the top banner and index 1 is the bottom one.
     */
    public boolean[] IsBannerAdPresent = {true, true};
    /**
     * Static and starting at 1, so the game area is selected first, not an advert.
     */
    private static int CurrentSelection = 1;
    public static final int GAME_SCREEN = 1;
    public static final int IN_APP_AD_SCREEN = 3;
    /**
     * Static; decides whether input goes to the game or to inAppAd, and whether paint adds the
     * in-app ad layer.
     */
    public static int CURRENT_SCREEN = GAME_SCREEN;
    private int In_App_AD_COUNTER = 0;
    int counter = 0;
    int tempscreesx;
    int tempscreeny;
    DrawableObjects drawableObjects;
    DrawAll(Midlet appmid) {

      setFullScreenMode(true);
        
        // Keeps the shorter side in tempscreesx and the longer side in tempscreeny, so overlay
        // sizes come from portrait dimensions whatever the orientation.
        if (ScreenW < ScreenH) {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }


        // Replaces the font set by the field initializer: screens under 220 pixels high get the
        // small bold font, all others the large bold one.
        if (Common.SCREEN_HEIGHT < 220) {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        AppMidlet = appmid;
        // inAppAd must exist before getRequiredImages runs, because that method ends by calling
        // inAppAd.getRequiredImages().
        inAppAd = new InAppAd(AppMidlet, this);

        drawableObjects = new DrawableObjects(this);
        getRequiredImages();


        // Must run after IsBannerAdPresent holds its values, since the selection bounds come from
        // it.
        GetMinMaxSelection();

    }

    private void GetMinMaxSelection() {
        // With both banners present the range is 0..2; with no top banner it starts at 1, and with
        // no bottom banner it stops at MaxOnScreenItems, so a missing banner can't be selected by
        // key.
        if (IsBannerAdPresent[0]) { //Top
  MinTravelingValue = 0;
        } else {
            MinTravelingValue = 1;
        }

        if (IsBannerAdPresent[1]) { //Bottom
            MaxTravelingValue = MaxOnScreenItems + 1;
        } else {
            MaxTravelingValue = MaxOnScreenItems;
        }

    }

    /**
     * Only records the new size in the shared Common fields; the cached size and images are
     * refreshed later, when paint sees that the width differs.
     */
    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {

        setFullScreenMode(true);
        Common.SCREEN_WIDTH = CurrentScreenWidth;
        Common.SCREEN_HEIGHT = CurrentScreenHeight;


    }

    private void getRequiredImages() {

        // Each image loads in its own try, so one missing file leaves the others loaded; a failed
        // image keeps its old value, which is null on the first load.
        try {
            imageGameBackGround = Common.Resizer(Image.createImage("/images/game/g_bg.png"), ScreenW, ScreenH);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            // Overlays take 5/6 of the short side by 5/16 of the long side; for a 240x320 screen
            // that gives 200x100. The temp sizes are set only in the constructor, so overlays keep
            // this size after a rotation, while the background is stretched to the current screen.
            imagePause = Common.Resizer(Image.createImage("/images/game/pause.png"), (int) ((5.0 / 6.0) * tempscreesx), (int) ((5.0 / 16.0) * tempscreeny));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            imageReady = Common.Resizer(Image.createImage("/images/game/ready.png"), (int) ((5.0 / 6.0) * tempscreesx), (int) ((5.0 / 16.0) * tempscreeny));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            imageGameOver = Common.Resizer(Image.createImage("/images/game/game_over.png"), (int) ((5.0 / 6.0) * tempscreesx), (int) ((5.0 / 16.0) * tempscreeny));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            imageLevelUp = Common.Resizer(Image.createImage("/images/game/level_up.png"), (int) ((5.0 / 6.0) * tempscreesx), (int) ((5.0 / 16.0) * tempscreeny));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        inAppAd.getRequiredImages();
    }

    /**
     * Starts a new round: back to the ready overlay on the game screen, game sound playing again,
     * and the drawable objects reset.
     */
    public void resetsAllValues() {
        In_App_AD_COUNTER = 0;
        STATE = INTRO_STATE;
        CURRENT_SCREEN = GAME_SCREEN;
        counter = 0;

        AppMidlet.objsound.play(Sound.SOUND_INSECTS); //MAIN GAME Sound resume
        drawableObjects.resetAllValues();
    }

    /**
     * This pauses and silences the game whenever the canvas is hidden. A finished game stays on
     * GAME_OVER.
     */
    protected void hideNotify() {
        super.hideNotify();
        PAUSE_GAME();
        AppMidlet.objsound.stop();
    }

    /**
     * Draws in layers, bottom to top: background, game scene, banners, back button, state overlay,
     * and on the in-app ad screen the ad's own paint as the top layer. RESUME_STATE matches no
     * overlay branch, so a running game shows no overlay.
     */
    protected void paint(Graphics g) {
        // Only the width is compared; a size change that keeps the width the same does not reload
        // the images.
        if (ScreenW != Common.SCREEN_WIDTH) {
            OrientationChanges();
        }
        drawBackGround(g);

        if (CURRENT_SCREEN == GAME_SCREEN) {
            drawGameScene(g);

            drawAdvert(g);
            drawBackButton(g);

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



        if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {

            drawGameScene(g);

            drawAdvert(g);
            drawBackButton(g);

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

    void drawGameScene(Graphics g) {
        drawableObjects.draw(g);
    }

    public void drawAdvert(Graphics g) { //Draw Advertise Only
        if (AppMidlet.adImgV != null) {
            // The BOTTOM anchor at y = BannerHeight puts the top banner in the strip from 0 to
            // BannerHeight; the bottom banner is TOP-anchored at ScreenH - BannerHeight. Both are
            // drawn whether or not IsBannerAdPresent marks them, with the default image when no ad
            // image has arrived.
            g.drawImage(AppMidlet.adImgV, 0, MenuScreen.BannerHeight, Graphics.BOTTOM | Graphics.LEFT);
        } else {
            g.drawImage(MenuScreen.imageDefaultBanner, 0, MenuScreen.BannerHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (AppMidlet.adImgV != null) {
            g.drawImage(AppMidlet.adImgV, 0, ScreenH - MenuScreen.BannerHeight, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(MenuScreen.imageDefaultBanner, 0, ScreenH - MenuScreen.BannerHeight, Graphics.TOP | Graphics.LEFT);
        }
        // The highlight frame is drawn over the selected banner; nothing extra is drawn when the
        // game area (1) is selected.
        if (CurrentSelection == TOP_ADVERT) {
            g.drawImage(MenuScreen.imageBannerSelect, 0, MenuScreen.BannerHeight, Graphics.BOTTOM | Graphics.LEFT);
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            g.drawImage(MenuScreen.imageBannerSelect, 0, ScreenH - MenuScreen.BannerHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    void OrientationChanges() {

        // Takes the new size first so the background in getRequiredImages is resized to it.
        ScreenW = Common.SCREEN_WIDTH;
        ScreenH = Common.SCREEN_HEIGHT;

        getRequiredImages();

    }

    private void drawIntroState(Graphics g) {
        g.drawImage(imageReady, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void drawPauseState(Graphics g) {
        g.drawImage(imagePause, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void drawLevelUp(Graphics g) {
        g.drawImage(imageLevelUp, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void drawGameOver(Graphics g) {
        g.setColor(255, 255, 255);
        g.drawImage(imageGameOver, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the frame is on screen when this
     * returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    private void drawBackGround(Graphics g) {
        g.drawImage(imageGameBackGround, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void drawBackButton(Graphics g) {
        // TOP|RIGHT at x = ScreenW puts the button in the bottom-right corner, inside the bottom
        // banner strip; doXY tests this corner before the banner.
        g.drawImage(MenuScreen.imageBackButton, ScreenW, ScreenH - MenuScreen.imageBackButton.getHeight(), Graphics.TOP  | Graphics.RIGHT);
    }

    public void PAUSE_GAME() {
        // A finished game keeps GAME_OVER so its overlay and the restart on OK still apply.
        if (STATE != GAME_OVER) {
            STATE = PAUSE_STATE;  
            AppMidlet.objsound.stop();
        }
    }

    public void RESUME_GAME() {
        // Only a paused game or one waiting on the ready overlay can resume; LEVEL_UP and
        // GAME_OVER stay as they are.
        if (STATE == PAUSE_STATE || STATE == INTRO_STATE) {
            STATE = RESUME_STATE;
            AppMidlet.objsound.play(Sound.SOUND_INSECTS); //MAIN GAME Sound resume
        } 
    }

    public void keyPressed(int keyCode) {
        if (CURRENT_SCREEN == GAME_SCREEN) {
            // On the ready overlay any key only starts play; the key itself does nothing else.
            if (STATE == INTRO_STATE) {
                STATE = RESUME_STATE;
            } else
             {
                key(keyCode);
            }
        } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            AppMidlet.objsound.play(Sound.SOUND_SELECTION);
            inAppAd.InAppkeyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (CURRENT_SCREEN == GAME_SCREEN) {
            // Releasing a key stops the player only while the game is running.
            if (STATE == RESUME_STATE) {
                fingerUp();
            }            
        } else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
        }
    }

    private void key(int keyCode) {
       
        // Every state except the intro reaches this switch, so movement and shooting keys also act
        // during pause, level up and game over.
        switch (keyCode) {
            case KEY_NUM2:
                goUp();
                break;
            
            case KEY_NUM4:
                goLeft();
                break;
            
            case KEY_NUM5:
                fingerDown();
                break;
            
            case KEY_NUM6:
                goRight();
                break;
            
            case KEY_NUM8:
                goDown();
                break;
            
                                                //QWERTY letter keys
            case 116: //Button Up
                goUp();
                break;
                
            case 98: //Button Down
                goDown();
                break;
                
            case 102: //Button Left
                goLeft();
                break;
                
            case 104: //Button Right
                goRight();
                break;
                
                                               // soft keys and navigation keys
                
                
            case -1:
                HandleUP();
                break;
            case -2:
                HandleDOWN();
                break;
            case -3:
                leftArrow();
                break;
            case -4:
                rightArrow();
                break;
            case -5:
                HandleOk();
                break;
            case -7:
                gotoMenuScreen();
                break;

            case 103: //Button Ok
                fingerDown();
                break;
                
            default:

        }
    }
    private void goUp(){
        drawableObjects.player.moveUp();
    }
    
    private void goRight(){
        drawableObjects.player.moveRight();
    }
    private void goDown(){
        drawableObjects.player.moveDown();
    }
    private void goLeft(){
        drawableObjects.player.moveLeft();
    }
    private void fingerUp(){
       drawableObjects.player.moveStop();
    }
    private void fingerDown(){
        drawableObjects.player.shoot();
    }
    void HandleUP() {
        CurrentSelection--;
        // Wraps around: with both banners present, UP from 0 goes to -1, below the minimum, so it
        // becomes 2, the bottom banner.
        if (CurrentSelection < MinTravelingValue) {
            CurrentSelection = MaxTravelingValue;
        }
        // Selecting either banner pauses the game, and returning to the game area (1) resumes it.
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }

    }

    void HandleDOWN() {
        CurrentSelection++;
        // Wraps the other way: with both banners present, DOWN from 2 becomes 3, above the
        // maximum, and wraps to 0.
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

    void HandleOk() {
        AppMidlet.objsound.vibrate(20);
        // On a banner, its ad is opened and the game paused; on the game area, OK restarts after a
        // game over and otherwise resumes.
        if (CurrentSelection == TOP_ADVERT) {
            Click_Top_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            Click_Bottom_Advert();
            PAUSE_GAME();
        }  else if(CurrentSelection == 1)
        {
            if(STATE == GAME_OVER)
            {
                resetsAllValues();
                AppMidlet.showMidBillboard();
            }
            else
                RESUME_GAME();
        }
    }

    public void Click_Top_Advert() {
        // Uses the banner's own action when it has one; otherwise it asks the platform to open a
        // fixed fallback address, and a failed request is only printed.
        if (AppMidlet.vservAdBanner.hasAction) {
            AppMidlet.vservAdBanner.handleAdAction();
        } else {//no banner action: open the fallback site
            try {
                AppMidlet.platformRequest("http://www.gamemaker.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void Click_Bottom_Advert() {
        if (AppMidlet.vservAdBanner.hasAction) {
            AppMidlet.vservAdBanner.handleAdAction();
        } else {//no banner action: open the fallback site
            try {
                AppMidlet.platformRequest("http://www.gamemaker.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void In_App_Update() {
        // From here keys and touches go to inAppAd until CURRENT_SCREEN changes back.
        CURRENT_SCREEN = IN_APP_AD_SCREEN;
        PAUSE_GAME();
    }

    void rightArrow() {
        updateCounter();
    }

    void leftArrow() {
    }

    void updateCounter() {
    }
    
    public void pointerPressed(int x, int y) {
        
        // Vibrates on every press, on both screens and in every state.
        AppMidlet.objsound.vibrate(20);
       if (CURRENT_SCREEN == GAME_SCREEN) {
            if (STATE == INTRO_STATE) {
                STATE = RESUME_STATE;
            } else{
                doXY(x, y);
            }
        }else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            // On the in-app ad screen a press only plays a sound; the ad acts on the release in
            // pointerReleased.
            AppMidlet.objsound.play(Sound.SOUND_SELECTION); 
        }
    }

    public void pointerReleased(int x, int y) {
        if (CURRENT_SCREEN == GAME_SCREEN) {
       
        if(STATE == RESUME_STATE)
            drawableObjects.player.moveStop();
        }
        else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
            inAppAd.pointerReleased(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        if (CURRENT_SCREEN == GAME_SCREEN || CURRENT_SCREEN == IN_APP_AD_SCREEN ) {
        }
    }

    private void doXY(int x, int y) {
        //back button condition
                if (x > (ScreenW - MenuScreen.imageBackButton.getWidth()) && y > (ScreenH - MenuScreen.imageBackButton.getHeight())) {
                    gotoMenuScreen();
         } else if (y < MenuScreen.BannerHeight && IsBannerAdPresent[0]) {
            CurrentSelection = TOP_ADVERT;
            // Sends the select key code through keyPressed so a banner touch runs HandleOk just as
            // the keypad does; doXY runs only outside the intro state, so the call reaches key().
            keyPressed(-5);

        } else if (y >= ScreenH - MenuScreen.BannerHeight && IsBannerAdPresent[1]) {
            // MaxTravelingValue equals BOTTOM_ADVERT here, because this branch runs only when the
            // bottom banner is present.
            CurrentSelection = MaxTravelingValue;
            keyPressed(-5);
        }
         else{
           if(STATE == GAME_OVER)
            {
                resetsAllValues();
                AppMidlet.showMidBillboard();
            }
            else
            {
                RESUME_GAME();
                CurrentSelection = 1;
                // Moves the player so the touch point sits at its centre; half the sprite width is
                // taken off both coordinates, and then it fires.
                drawableObjects.player.posX = x - drawableObjects.player.spritePlayer.getWidth() / 2;
                drawableObjects.player.posY = y - drawableObjects.player.spritePlayer.getWidth() / 2;
                drawableObjects.player.shoot();
            }
        }

    }

    private void gotoMenuScreen()
    {
        // Coming back from the menu shows the pause overlay.
        STATE = PAUSE_STATE;
        AppMidlet.showMenu();
        //Stop Sound
        AppMidlet.objsound.stop();
    }
}
