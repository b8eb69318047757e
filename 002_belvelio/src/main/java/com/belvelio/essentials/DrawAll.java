/*
 * Runs the in-game canvas: it paints the road scene, the two advert banners and the pause and back
 * buttons, and turns keys and touches into game actions. The static STATE and CURRENT_SCREEN
 * decide what paint and the input handlers do, and CurrentSelection picks the top banner, the play
 * area or the bottom banner for the OK key. Touches take the same path: doXY sets the selection
 * and replays the fire key through keyPressed, and pointerReleased compares the release point with
 * the press point to steer. A size change pauses play and blocks all input until the recorded size
 * returns.
 */
package com.belvelio.essentials;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.resource_manager.InAppAd;
import com.belvelio.resource_manager.SettingsManager;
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
	// IN APP AD. COMPOENTS
	InAppAd inAppAd;
	Image imageGameBackGround, imagePause;
	public static Image imageGameOver;
public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	// GAME STATES
public static final int PAUSE_STATE = 0;
public static final int RESUME_STATE = 1;
public static final int INTRO_STATE = 2;
public static final int GAME_OVER = 3;
	// current state
	// the game starts in the intro state
public static  int STATE = INTRO_STATE;
	/**
	 * 0 is the top banner, 1 the play area and 2 the bottom banner while both banners are present.
	 */
	private static int CurrentSelection = 1;
	public static final int GAME_SCREEN = 1;
	public static final int IN_APP_AD_SCREEN = 3;
	public static int CURRENT_SCREEN = GAME_SCREEN;
	private int In_App_AD_COUNTER = 0;
	int counter = 0;
	int tempscreesx,tempscreeny;
 
	DrawableObjects drawableObjects;
	public static int GAME_AREA, SCORE_AREA;
	int xPressed, xReleased, yPressed, yReleased;
	private boolean booleanOrientation;
	DrawAll(Midlet midlet) {
		setFullScreenMode(true);
		AppMidlet = midlet;
		booleanOrientation = true;
		// Road and OtherCars copy Common.SCREEN_WIDTH and SCREEN_HEIGHT when constructed, so the
		// real canvas size is stored here before DrawableObjects is built.
		ScreenW = Common.SCREEN_WIDTH = getWidth();
		ScreenH =  Common.SCREEN_HEIGHT = getHeight();
		if (ScreenW < ScreenH) {
			tempscreesx = ScreenW;
			tempscreeny = ScreenH;
		} else {
			tempscreesx = ScreenH;
			tempscreeny = ScreenW;
		}
		// Screens shorter than 220 pixels get the small bold font, all others the large one.
		if(Common.SCREEN_HEIGHT<220){
		font = Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_SMALL);
		}else{
		font = Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_LARGE);
		}

		// initializing in app ad object for processing all the in app ad
		// related opearation
		inAppAd = new InAppAd(midlet, this);
		// inAppAd is created first because getRequiredImages calls inAppAd.getRequiredImages.
		drawableObjects=new DrawableObjects(this);
		
		getRequiredImages();
		GetMinMaxSelection();
		
	}

	

	private int MaxOnScreenItems=1;
	/**
	 * Selection indices run from TOP_ADVERT, 0, through the MaxOnScreenItems play items to
	 * BOTTOM_ADVERT, one past them; with one item that is 0 to 2.
	 */
	public int TOP_ADVERT=0,BOTTOM_ADVERT=MaxOnScreenItems+1 ;
	private int MinTravelingValue,MaxTravelingValue;
	public boolean[] IsBannerAdPresent={true,true};
	
	
	/**
	 * A missing banner drops its end from the range that HandleUP and HandleDOWN cycle through;
	 * with no top banner the range is 1 to 2.
	 */
	private void GetMinMaxSelection() {
		
		if(IsBannerAdPresent[0]){
			MinTravelingValue=0;
		}else{
			MinTravelingValue=1;
		}
		if(IsBannerAdPresent[1]){
			MaxTravelingValue=MaxOnScreenItems+1;
		}else{
			MaxTravelingValue=MaxOnScreenItems;
		}
	}

	protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
		// Any size other than the one recorded in the constructor pauses the game and makes paint
		// show the orientation picture. Returning to the recorded size lifts the block but leaves
		// the game paused.
		if (CurrentScreenWidth == ScreenW && CurrentScreenHeight == ScreenH) {
			booleanOrientation = true;
		} else {
			booleanOrientation = false;
			PAUSE_GAME();
		}
	}

	private void getRequiredImages() {
		try {
			imageGameBackGround = Common.Resizer(
					Image.createImage("/images/game/g_bg.png"), ScreenW,
					ScreenH);
		// This call sits in the background's try, so an IOException from the background skips the
		// advert images.
		inAppAd.getRequiredImages();
		} catch (IOException ex) {
			ex.printStackTrace();

		}
		try {
			// Both overlays are five sixths of the short side by 0.3125 of the long side: 200 by
			// 100 on a 240 by 320 screen. Each load has its own try so one failure leaves the
			// others intact.
			imageGameOver = Common.Resizer(
					Image.createImage("/images/game/gameover.png"),
					(int) (tempscreesx * 0.83333333333333337),
					(int) (tempscreeny * 0.3125));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			imagePause = Common.Resizer(
					Image.createImage("/images/game/pause.png"),
					(int) (tempscreesx * 0.83333333333333337),
					(int) (tempscreeny * 0.3125));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetsAllValues() {

		In_App_AD_COUNTER = 0;
		STATE = PAUSE_STATE;
		CURRENT_SCREEN = GAME_SCREEN;
		counter = 0;
		// Needs the road sprites already loaded; the round restarts in the paused state.
		GAME_AREA = drawableObjects.road.spriteRoad[0].getWidth();
		SCORE_AREA = ScreenW - ScreenW / 3;
		drawableObjects.resetAllValues();
	}

	protected void paint(Graphics g) {
		if (!booleanOrientation) {
			drawOrientationChanged(g);
			return;
		}
		// Layers are painted back to front: background, scene, banners, buttons, then the
		// game-over or pause overlay on top.
		drawBackGround(g);
		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == INTRO_STATE) {
				drawIntroState(g);
			} else {
				drawGameScene(g);
				drawAdvert(g);
				drawBackButton(g);
				drawPauseButton(g);
				if(STATE==GAME_OVER){
					g.drawImage(imageGameOver, ScreenW/2, ScreenH/2, Graphics.VCENTER | Graphics.HCENTER);
					g.setColor(154, 192,205);
					g.drawString("Ok/Touch to restart", ScreenW/2, ScreenH/2+(imageGameOver.getHeight()/2), Graphics.TOP | Graphics.HCENTER);
				}
				if(STATE==PAUSE_STATE){
					g.drawImage(imagePause, ScreenW/2, ScreenH/2, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
			inAppAd.paint(g);
		}
	}

	private void drawOrientationChanged(Graphics g) {

		g.drawImage(SplashScreen.imageOrientation, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	void drawGameScene(Graphics g) {
		 drawableObjects.draw(g);
	}
	public void drawAdvert(Graphics g) {
		// Both banners show the same image. The top one is anchored by its bottom edge at
		// BannerHeight so it fills the strip from 0, and the bottom one hangs from ScreenH minus
		// BannerHeight.
		if (AppMidlet.adImgV != null) {
			g.drawImage(AppMidlet.adImgV, 0, MenuScreen.BannerHeight,
					Graphics.BOTTOM | Graphics.LEFT);
		} else {
			g.drawImage(MenuScreen.imageDefaultBanner, 0, MenuScreen.BannerHeight,
					Graphics.BOTTOM | Graphics.LEFT);
		}
		if (AppMidlet.adImgV != null) {
			g.drawImage(AppMidlet.adImgV, 0, ScreenH - MenuScreen.BannerHeight,
					Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(MenuScreen.imageDefaultBanner, 0, ScreenH - MenuScreen.BannerHeight,
					Graphics.TOP | Graphics.LEFT);
		}
		// The highlight lies on the selected banner, along its edge with the play area.
		if (CurrentSelection == TOP_ADVERT) {
			g.drawImage(MenuScreen.imageBannerSelect, 0, MenuScreen.BannerHeight,
					Graphics.BOTTOM | Graphics.LEFT);
		}else if (CurrentSelection == BOTTOM_ADVERT) {
			g.drawImage(MenuScreen.imageBannerSelect, 0, ScreenH-MenuScreen.BannerHeight,
					Graphics.TOP | Graphics.LEFT);
		}
	}
	void OrientationChanges() {
		// Picks up the sizes now stored in Common and rescales the images; booleanOrientation is
		// left as it is.
		ScreenW = Common.SCREEN_WIDTH;
		ScreenH = Common.SCREEN_HEIGHT;
		getRequiredImages();
	}
	private void drawIntroState(Graphics g) {

	}

	public void mypaint() {
		this.repaint();
		// serviceRepaints blocks until the queued paint has run, so the frame is drawn before this
		// returns.
		this.serviceRepaints();
	}

	private void drawBackGround(Graphics g) {

		g.drawImage(imageGameBackGround, ScreenW / 2, ScreenH / 2,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	public void drawBackButton(Graphics g) {
		g.drawImage(MenuScreen.imageBackButton, ScreenW, ScreenH
				- MenuScreen.imageBackButton.getHeight(), Graphics.RIGHT
				| Graphics.TOP);
	}
	public void drawPauseButton(Graphics g) {
		// The pause button sits in the bottom-left corner on the same row as the back button.
		g.drawImage(MenuScreen.imagePauseButton, 0, ScreenH
				- MenuScreen.imageBackButton.getHeight(), Graphics.LEFT
				| Graphics.TOP);
	}
	/**
	 * 
	 * TO PAUSE GAME AT ANY TIME;
	 */
	
	public void PAUSE_GAME() {
		// A finished game stays on GAME_OVER.
		if (STATE != GAME_OVER) {
			STATE = PAUSE_STATE;
		}
		// Sound stops even when the state stays on GAME_OVER.
		AppMidlet.objsound.stop();
	}

	/**
	 * TO RESUME GAME
	 */
	public void RESUME_GAME() {
		// Putting the selection back on the play area removes any banner highlight.
		CurrentSelection = 1;
		STATE = RESUME_STATE;
		AppMidlet.objsound.play(Sound.SOUND_CAR);
	}

	public void keyPressed(int keyCode) {
		if (!booleanOrientation) {
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == INTRO_STATE) {
				// SETTING CURRENT STATE TO PAUSE STATE
				STATE = PAUSE_STATE;
			}  else {
				// HANDLING KEYS
				key(keyCode);
			}
		} else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {

			AppMidlet.objsound.play(Sound.SOUND_SELECTION);
			inAppAd.InAppkeyPressed(keyCode);
		}

	}

	public void keyReleased(int keyCode) {
		if (!booleanOrientation) {
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			// Releasing any key on the game screen straightens the car, ending a turn begun by an
			// arrow press.
			drawableObjects.moveStraight();
		} else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {

		}

	}

	// raw device key codes: soft keys, fire and the four arrows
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
		case -4:
			rightArrow();
			break;
		case -3:
			leftArrow();
			break;
		case -2:
			HandleDOWN();
			break;
		case -1:
			HandleUP();
			break;
		default:
			break;
		}
	}

	void pauseGame() {
		// Toggles between paused and running; from GAME_OVER it reaches PAUSE_GAME, which leaves
		// that state as it is.
		if (STATE == PAUSE_STATE) {
			RESUME_GAME();
		} else {
			PAUSE_GAME();
		}
	}




	void HandleUP() {
				// Wraps past the ends: from 0 it goes to MaxTravelingValue, 2 with both banners.
				// Landing on a banner pauses the game.
				CurrentSelection--;
				if (CurrentSelection < MinTravelingValue)
					CurrentSelection = MaxTravelingValue;
				if (CurrentSelection == TOP_ADVERT ||CurrentSelection == BOTTOM_ADVERT) {
					PAUSE_GAME();
				}
	}

	void HandleDOWN() {
				// From MaxTravelingValue it wraps back to MinTravelingValue, with the same pause
				// on a banner.
				CurrentSelection++;
				if (CurrentSelection > MaxTravelingValue)
					CurrentSelection = MinTravelingValue;
				if (CurrentSelection == TOP_ADVERT ||CurrentSelection == BOTTOM_ADVERT) {
					PAUSE_GAME();
				}
	}

	void HandleOk() {
		AppMidlet.objsound.vibrate(20);
		if (CurrentSelection == TOP_ADVERT) {
			Click_Top_Advert();
			PAUSE_GAME();
		} else if (CurrentSelection == BOTTOM_ADVERT) {
			Click_Bottom_Advert();
			PAUSE_GAME();
		} else if (CurrentSelection == 1) {
			// After game over, OK restarts through resetsAllValues, which leaves the round paused,
			// so a second OK is needed to start driving.
			if(STATE==GAME_OVER){
				resetsAllValues();
			}else{
			RESUME_GAME();
			}
		}
	}


	public void Click_Top_Advert() {
		// If the banner object has an action it handles the click; otherwise the platform is asked
		// to open a fixed web address, and a failure is only printed.
		if (AppMidlet.vservAdBanner.hasAction) {
			AppMidlet.vservAdBanner.handleAdAction();
		} else {
			try {
				AppMidlet.platformRequest("http://www.games.example");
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
				AppMidlet.platformRequest("http://www.games.example");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();

			}
		}

	}

	
	void In_App_Update() {
	}

	void rightArrow() {
		In_App_Update();
		updateCounter();
		// Steering only acts while the game is running.
		if (STATE == RESUME_STATE) {
			drawableObjects.moveRight();
		}
	}

	void leftArrow() {
		In_App_Update();
		if (STATE == RESUME_STATE) {
			drawableObjects.moveLeft();
		}
	}

	void updateCounter() {

	}
	public void pointerPressed(int x, int y) {
		if (!booleanOrientation) {
			return;
		}

		// Every touch vibrates first, even in the intro or on the ad screen.
		AppMidlet.objsound.vibrate(20);

		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == INTRO_STATE) {
				// SETTING CURRENT STATE TO PAUSE STATE
				STATE = PAUSE_STATE;
			} else {
				doXY(x, y);
			}
		} else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
			AppMidlet.objsound.play(Sound.SOUND_SELECTION);
		}

	}

	public void pointerReleased(int x, int y) {
		if (!booleanOrientation) {
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			// Swipes count only between the banners. A finger moving left (xPressed > xReleased)
			// steers left, and no horizontal movement does nothing.
			if ((y > MenuScreen.BannerHeight) && (y < (ScreenH - MenuScreen.BannerHeight))) {
				xReleased = x;
				yReleased = y;
				// xPressed is set by doXY only when the press landed outside the banners and
				// buttons.
				if ((xPressed - xReleased) > 0) {

					if (SettingsManager.isSoundOn()) {

					}
					leftArrow();
				}
				if ((xPressed - xReleased) < 0) {
					if (SettingsManager.isSoundOn()) {

					}
					rightArrow();
				}
			} else if (x > (ScreenW - MenuScreen.imageBackButton.getWidth())
					&& y > (ScreenH - MenuScreen.imageBackButton.getHeight())) {
				gotoMenuScreen();

			}

		} else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {
			inAppAd.pointerReleased(x, y);
		}

	}

	protected void pointerDragged(int x, int y) {
		if (!booleanOrientation) {
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == RESUME_STATE) {
			}
		} else if (CURRENT_SCREEN == IN_APP_AD_SCREEN) {

		}

	}

	private void doXY(int x, int y) {
		// The button corners are tested before the banner bands, so a press in a corner never
		// selects a banner.
		if ((x > (ScreenW - MenuScreen.imageBackButton.getWidth()))
				&& (y > (ScreenH - MenuScreen.imageBackButton.getHeight()))) {
			// back button area is handled on release
		} else if ((x < (MenuScreen.imagePauseButton.getWidth())) && (y > (ScreenH - MenuScreen.imageBackButton.getHeight()))) {
		
			pauseGame();
			return;
		} 	else if ((y < (MenuScreen.BannerHeight)) && IsBannerAdPresent[0]) {
			CurrentSelection = TOP_ADVERT;
			// Replaying the fire key routes the touch through keyPressed and key to HandleOk.
			keyPressed(-5);
			return;
		} else if ((y >= (ScreenH - MenuScreen.BannerHeight)) && IsBannerAdPresent[1]) {
			// This branch requires the bottom banner, and then MaxTravelingValue equals
			// BOTTOM_ADVERT.
			CurrentSelection = MaxTravelingValue;
			keyPressed(-5);
			return;
		} else {
			// A press in the play area selects it and sends OK, so a tap resumes a paused game or
			// restarts after game over; the press point is kept for the swipe check on release.
			CurrentSelection = 1;
			xPressed = x;
			yPressed = y;
			keyPressed(-5);
		}
	}

	private void gotoMenuScreen() {
		// The state is paused before the menu shows, so coming back to this canvas does not
		// restart play by itself.
		STATE = PAUSE_STATE;
		AppMidlet.showMenu();
	}

	protected void hideNotify() {
		super.hideNotify();
		// Pauses whenever the canvas is hidden, so play never runs while it is not on screen.
		PAUSE_GAME();
	}
}
