/*
 * Draws and drives a full-screen main menu canvas with a scaled background, a banner at the top
 * and bottom, three stacked image buttons, vibration and sound toggles drawn from one sprite
 * sheet, and a privacy-policy text link. One integer, CurrentSelection, ranks the items from 0
 * (top banner) to 7 (bottom banner). Key presses move it and pointer taps set it directly, and
 * both paths end in handleOkPressed, which starts the game, opens the Options screen, exits,
 * toggles a setting or opens a link through the Midlet. While CURRENT_SCREEN equals OPTION_SCREEN,
 * painting and key input go to the Options object instead. Layout is computed from the screen size
 * in the constructor and recomputed in paint when the shared width in Common changes.
 */
package com.belvelio.essentials;

import com.belvelio.resource_manager.SettingsManager;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuScreen extends Canvas {

	/**
	 * Supplies the sound object, the ad image, game start, exit and platform requests used below.
	 */
	private Midlet AppMidlet;
	public javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font
			.getFont(javax.microedition.lcdui.Font.FACE_MONOSPACE,
					javax.microedition.lcdui.Font.STYLE_BOLD,
					javax.microedition.lcdui.Font.SIZE_MEDIUM);
	/**
	 * Receives paint and key input, and pointer releases, while CURRENT_SCREEN is OPTION_SCREEN;
	 * it is built with this canvas.
	 */
	private Options OScreen;

	private Image imageMenuBg;

	/**
	 * Number of image buttons; it sizes both image arrays and bounds the loops in loading, drawing
	 * and hit testing.
	 */
	public int MaxImagesOnMenu = 3;
	private Image[] imageMenuSelection = new Image[MaxImagesOnMenu];
	private Image[] imageMenuNonSelection = new Image[MaxImagesOnMenu];

	/**
	 * Static so code outside this canvas, such as Midlet.vservAdFailed, can reach them;
	 * getRequiredImages replaces them with rescaled copies on each run.
	 */
	public static Image imageBackButton;
	public static Image imagePauseButton;
	public static Image imageDefaultBanner;
	public static Image imageBannerSelect;

	public Sprite spriteProfile;

	/**
	 * Size this canvas last laid itself out for; paint compares ScreenW with Common.SCREEN_WIDTH
	 * to detect a change.
	 */
	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;

	/**
	 * CURRENT_SCREEN holds one of these codes and decides whether painting and input go to the
	 * menu or to OScreen.
	 */
	public int MENU_SCREEN = 1;

	public int OPTION_SCREEN = 2;

	public int CURRENT_SCREEN = MENU_SCREEN;

	private int MaxOnScreenItems = 6;

	/**
	 * Selection indices in top-to-bottom order. PLAY, OPTIONS and EXIT equal the button image
	 * index plus one, so drawMenuOptions and doXY map image i to value i + 1. BOTTOM_ADVERT works
	 * out to 6 + 1 = 7.
	 */
	public int TOP_ADVERT = 0;

	public int PLAY = 1;

	public int OPTIONS = 2;

	public int EXIT = 3;

	public int VIBRATE = 4;

	public int SOUND = 5;

	public int policy_sel = 6;

	public int BOTTOM_ADVERT = MaxOnScreenItems + 1;

	public int CurrentSelection = PLAY;

	private int startOptionsX = 0;

	private int startOptionsY = 0;

	private int spacingBetweenOptions = 5;

	/**
	 * Row count used only in the vertical centring formula for startOptionsY.
	 */
	private int OptionsNumbers = 4;

	/**
	 * FRAME_SOUND and FRAME_VIBRATION hold the ON or OFF value. They are refreshed from
	 * SettingsManager in resetsAllValues and after each toggle, and drawProfile picks sprite
	 * frames from them.
	 */
	private int FRAME_SOUND_ON = 1;

	private int FRAME_SOUND_OFF = 0;

	private int FRAME_SOUND = FRAME_SOUND_ON;

	private int FRAME_VIBRATION_ON = 1;

	private int FRAME_VIBRATION_OFF = 0;

	private int FRAME_VIBRATION = FRAME_VIBRATION_ON;

	private String[][] MenuOptions = { { "Play", "Options", "Exit" } };

	/**
	 * Wrap-around bounds for up and down navigation, set by GetMinMaxSelection. With both banners
	 * present the range is 0..7, and a missing banner's index drops out of the range.
	 */
	private int MinTravelingValue;

	private int MaxTravelingValue;

	/**
	 * BannerAdHeight sets 35 on screens up to 240 pixels tall and 50 on taller ones.
	 */
	public static int BannerHeight = 50;

	/**
	 * Whether each banner takes part in navigation and taps; read here by GetMinMaxSelection and
	 * doXY.
	 */
	public static boolean[] IsBannerAdPresent = { true, true };
	// 0 = top Adv
	// 1 = lower Adv

	javax.microedition.lcdui.Font MenuFont = javax.microedition.lcdui.Font
			.getFont(javax.microedition.lcdui.Font.FACE_MONOSPACE,
					javax.microedition.lcdui.Font.STYLE_PLAIN,
					javax.microedition.lcdui.Font.SIZE_SMALL);

	/**
	 * Screen sides sorted so that TEMP_SCREEN_WIDTH holds the shorter side; loadProfile sizes the
	 * sprite from it.
	 */
	private int TEMP_SCREEN_WIDTH;
	private int TEMP_SCREEN_HEIGHT;
	private String policy = "http://www.gamemaker.example/privacy-policy.html";

	public MenuScreen(Midlet appMidlet) {
		AppMidlet = appMidlet;
		// Full-screen mode is set before getWidth and getHeight are read, so the stored size
		// covers the whole display, and Common receives the same values that paint later compares
		// against.
		setFullScreenMode(true);

		Common.SCREEN_WIDTH = ScreenW = getWidth();
		Common.SCREEN_HEIGHT = ScreenH = getHeight();

		// Must run before getRequiredImages, because loadProfile reads TEMP_SCREEN_WIDTH.
		Temp_Width_Height();

		OScreen = new Options(this);
		// Images must exist before the next step, which reads the height of the first selected
		// button.
		getRequiredImages();

		// Example: a 240x320 screen gives buttons (int)(320 * 0.125) = 40 pixels high, so the
		// block is 40 * 4 + 5 * 3 = 175 tall and startOptionsY = 160 - 87 = 73.
		startOptionsX = ScreenW / 2;
		startOptionsY = (ScreenH / 2)
				- (imageMenuSelection[0].getHeight() * OptionsNumbers + spacingBetweenOptions
						* (OptionsNumbers - 1)) / 2;

		GetMinMaxSelection();

		// Screens under 220 pixels tall get the small bold font, others the large bold one; either
		// replaces the plain small font set at the field.
		if (Common.SCREEN_HEIGHT < 220)
			MenuFont = javax.microedition.lcdui.Font.getFont(
					javax.microedition.lcdui.Font.FACE_MONOSPACE,
					javax.microedition.lcdui.Font.STYLE_BOLD,
					javax.microedition.lcdui.Font.SIZE_SMALL);
		else
			MenuFont = javax.microedition.lcdui.Font.getFont(
					javax.microedition.lcdui.Font.FACE_MONOSPACE,
					javax.microedition.lcdui.Font.STYLE_BOLD,
					javax.microedition.lcdui.Font.SIZE_LARGE);

	}

	void Temp_Width_Height() {
		if (ScreenW < ScreenH) {
			TEMP_SCREEN_WIDTH = ScreenW;
			TEMP_SCREEN_HEIGHT = ScreenH;
		} else {
			TEMP_SCREEN_WIDTH = ScreenH;
			TEMP_SCREEN_HEIGHT = ScreenW;
		}
	}

	private void GetMinMaxSelection() {

		if (IsBannerAdPresent[0]) {
			MinTravelingValue = 0;
		} else {
			MinTravelingValue = 1;
		}

		if (IsBannerAdPresent[1]) {
			MaxTravelingValue = MaxOnScreenItems + 1;
		} else {
			MaxTravelingValue = MaxOnScreenItems;
		}
	}

	/**
	 * Only records the new size in Common; the relayout happens at the next paint, through
	 * OrientationChanges.
	 */
	protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
		Common.SCREEN_WIDTH = CurrentScreenWidth;
		Common.SCREEN_HEIGHT = CurrentScreenHeight;
	}

	/**
	 * Puts the cursor back on Play, syncs the toggle icons with the stored settings, and sets the
	 * banner height from the current screen height.
	 */
	public void resetsAllValues() {
		CurrentSelection = PLAY;
		if (SettingsManager.isSoundOn())
			FRAME_SOUND = FRAME_SOUND_ON;
		else
			FRAME_SOUND = FRAME_SOUND_OFF;
		if (SettingsManager.isVibrateOn())
			FRAME_VIBRATION = FRAME_VIBRATION_ON;
		else
			FRAME_VIBRATION = FRAME_VIBRATION_OFF;
		BannerAdHeight();
	}

	private void BannerAdHeight() {
		if (ScreenH <= 240) {
			BannerHeight = 35;
		} else {
			BannerHeight = 50;
		}
	}

	/**
	 * Loads each image and scales it to the current screen. On an IOException the remaining loads
	 * are skipped after the stack trace is printed, so later fields keep their previous values,
	 * which are null on the first run.
	 */
	private void getRequiredImages() {
		try {
			imageMenuBg = Image.createImage("/images/menu/menu_bg.png");
			imageMenuBg = Common.Resizer(imageMenuBg, ScreenW, ScreenH);

			imageBackButton = Image.createImage("/images/back.png");
			imageBackButton = Common
					.Resizer(imageBackButton,
							(int) (0.20833333333333337 * ScreenW),
							(int) (0.09375 * ScreenH));

			imagePauseButton = Image.createImage("/images/pause.png");
			imagePauseButton = Common
					.Resizer(imagePauseButton,
							(int) (0.20833333333333337 * ScreenW),
							(int) (0.09375 * ScreenH));

			imageDefaultBanner = Image.createImage("/images/loading/inapp.png");
			imageDefaultBanner = Common.Resizer(imageDefaultBanner, ScreenW, 50);

			// The selection strip is 1% of the screen height, for example 3 pixels on a
			// 320-pixel-high screen.
			imageBannerSelect = Image.createImage("/images/lolzselect.png");
			imageBannerSelect = Common.Resizer(imageBannerSelect, ScreenW,
					(int) (ScreenH * 0.01));

			spriteProfile = loadProfile();

			// Unselected images are mainmenu1..3.png and selected ones mainmenu1s..3s.png, each
			// scaled to half the screen width and an eighth of its height.
			for (int i = 0; i < MaxImagesOnMenu; i++) {
				imageMenuNonSelection[i] = Image.createImage("/images/menu/mainmenu"
						+ (i + 1) + ".png");
				imageMenuNonSelection[i] = Common.Resizer(
						imageMenuNonSelection[i], (int) (ScreenW * 0.5),
						(int) (ScreenH * 0.125));
			}

			for (int i = 0; i < MaxImagesOnMenu; i++) {
				imageMenuSelection[i] = Image.createImage("/images/menu/mainmenu"
						+ (i + 1) + "s.png");
				imageMenuSelection[i] = Common.Resizer(imageMenuSelection[i],
						(int) (ScreenW * 0.5), (int) (ScreenH * 0.125));
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds an 8-frame sprite from a 4-column, 2-row sheet with square frames; it returns null if
	 * loading or scaling throws.
	 */
	Sprite loadProfile() {

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 4;
		int MaxRow_man1_ = 2;
		try {
			// Example: a shorter side of 240 gives (int)(49.92) = 49, which is trimmed to the even
			// value 48. The sheet is then scaled to 192x96, and each frame is 48x48.
			Tempy_ = (int) (TEMP_SCREEN_WIDTH * 0.208);
			if (Tempy_ % MaxRow_man1_ != 0) {
				int Tempy1_ = Tempy_ % MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}
			Tempx_ = (Tempy_ * MaxCol_man1_);
			Tempy_ = Tempy_ * MaxRow_man1_;

			Image TempImage = Image.createImage("/images/menu/profile.png");
			TempImage = Common.Resizer(TempImage, Tempx_, Tempy_);
			Sprite TempSprite = new Sprite(TempImage, Tempx_ / MaxCol_man1_,
					Tempy_ / MaxRow_man1_);
			return TempSprite;
		} catch (Exception e) {
			System.out.println("SPRITE ERROR");
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////
	// Paint Functions
	// //////////////////////////////////

	protected void paint(Graphics g) {
		// A width that differs from Common means sizeChanged reported a new size, so layout and
		// images are rebuilt before drawing.
		if (ScreenW != Common.SCREEN_WIDTH) {
			OrientationChanges();
		}

		// Draw order is a white fill, the background, the banners, and then either the menu
		// buttons or the Options screen on top.
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, ScreenW, ScreenH);
		drawBackGround(g);
		drawAdvert(g);

		if (CURRENT_SCREEN == MENU_SCREEN) {
			drawMenuOptions(g);
			g.setColor(0xffffff);
		}
		if (CURRENT_SCREEN == OPTION_SCREEN) {
			OScreen.paint(g);
		}
	}

	/**
	 * Takes the new size from Common, resets the banner height, reloads and rescales the images,
	 * and recomputes the button origin with the constructor's formula.
	 */
	void OrientationChanges() {
		ScreenW = Common.SCREEN_WIDTH;
		ScreenH = Common.SCREEN_HEIGHT;
		BannerAdHeight();
		getRequiredImages();
		startOptionsX = ScreenW / 2;
		startOptionsY = (ScreenH / 2)
				- (imageMenuSelection[0].getHeight() * OptionsNumbers + spacingBetweenOptions
						* (OptionsNumbers - 1)) / 2;
	}

	void DrawChangeOrientation(Graphics g) {
		g.drawString("Change Orientation To Use", ScreenW / 2, ScreenH / 2,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	public void drawBackGround(Graphics g) {
		g.drawImage(imageMenuBg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	public void drawBackButton(Graphics g) {

		// Anchored at its top-right corner at ScreenH minus its own height, so it sits flush in
		// the bottom-right corner.
		g.drawImage(imageBackButton, ScreenW, ScreenH
				- imageBackButton.getHeight(), Graphics.TOP | Graphics.RIGHT);

	}

	/**
	 * Buttons are stacked downward from startOptionsY, centred on startOptionsX. The toggle row is
	 * drawn at the y reached after the last button.
	 */
	private void drawMenuOptions(Graphics g) {

		int menuXPosition = startOptionsX;
		int menuYPosition = startOptionsY;
		for (int i = 0; i < MaxImagesOnMenu; i++) {
			if (CurrentSelection == i + 1) {
				g.drawImage(imageMenuSelection[i], menuXPosition,
						menuYPosition, Graphics.TOP | Graphics.HCENTER);
			} else {
				g.drawImage(imageMenuNonSelection[i], menuXPosition,
						menuYPosition, Graphics.TOP | Graphics.HCENTER);
			}
			g.setFont(MenuFont);
			g.setColor(25, 25, 25);
			menuYPosition += spacingBetweenOptions + imageMenuSelection[i].getHeight();
		}
		drawProfile(g, menuXPosition, menuYPosition);
	}

	/**
	 * The vibration icon sits at the left edge and the sound icon at the right edge, both at row
	 * y. Vibration uses frames 0/1 (on/off), or 2/3 when selected; sound uses 4/5, or 6/7 when
	 * selected. The privacy text sits the font height plus 5 pixels above the bottom banner, white
	 * when selected and dark blue otherwise, and doXY tests the same band.
	 */
	public void drawProfile(Graphics g, int x, int y) {

		if (CurrentSelection == VIBRATE) {
			if (FRAME_VIBRATION == FRAME_VIBRATION_ON) {
				spriteProfile.setFrame(2);
				spriteProfile.setPosition(0, y);
				spriteProfile.paint(g);
			} else {
				spriteProfile.setFrame(3);
				spriteProfile.setPosition(0, y);
				spriteProfile.paint(g);
			}
		} else {
			if (FRAME_VIBRATION == FRAME_VIBRATION_ON) {
				spriteProfile.setFrame(0);
				spriteProfile.setPosition(0, y);
				spriteProfile.paint(g);
			} else {
				spriteProfile.setFrame(1);
				spriteProfile.setPosition(0, y);
				spriteProfile.paint(g);
			}

		}

		if (CurrentSelection == SOUND) {
			if (FRAME_SOUND == FRAME_SOUND_ON) {
				spriteProfile.setFrame(6);
				spriteProfile.setPosition(ScreenW - spriteProfile.getWidth(), y);
				spriteProfile.paint(g);
			} else {
				spriteProfile.setFrame(7);
				spriteProfile.setPosition(ScreenW - spriteProfile.getWidth(), y);
				spriteProfile.paint(g);
			}
		} else {
			if (FRAME_SOUND == FRAME_SOUND_ON) {
				spriteProfile.setFrame(4);
				spriteProfile.setPosition(ScreenW - spriteProfile.getWidth(), y);
				spriteProfile.paint(g);
			} else {
				spriteProfile.setFrame(5);
				spriteProfile.setPosition(ScreenW - spriteProfile.getWidth(), y);
				spriteProfile.paint(g);
			}
		}

		if (CurrentSelection == policy_sel) {
			g.setColor(0xffffff);
			g.drawString("Privacy Policy", ScreenW / 2, ScreenH - BannerHeight
					- font.getHeight() - 5, Graphics.HCENTER | Graphics.TOP);
		} else {
			g.setColor(0, 0, 153);
			g.drawString("Privacy Policy", ScreenW / 2, ScreenH - BannerHeight
					- font.getHeight() - 5, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * The top banner is anchored by its bottom edge at y = BannerHeight, so it fills
	 * 0..BannerHeight, and the bottom banner starts at ScreenH - BannerHeight. The Midlet's ad
	 * image is used for both when present, the default banner otherwise.
	 */
	public void drawAdvert(Graphics g) {

		if (AppMidlet.adImgV != null)
			g.drawImage(AppMidlet.adImgV, 0, BannerHeight, Graphics.LEFT
					| Graphics.BOTTOM);

		else
			g.drawImage(imageDefaultBanner, 0, BannerHeight, Graphics.LEFT | Graphics.BOTTOM);

		if (AppMidlet.adImgV != null)
			g.drawImage(AppMidlet.adImgV, 0, ScreenH - BannerHeight,
					Graphics.LEFT | Graphics.TOP);
		else
			g.drawImage(imageDefaultBanner, 0, ScreenH - BannerHeight, Graphics.LEFT
					| Graphics.TOP);

		// The selection strip is drawn along the inner edge of whichever banner is selected.
		if (CurrentSelection == TOP_ADVERT)
			g.drawImage(imageBannerSelect, 0, BannerHeight,
					Graphics.LEFT | Graphics.BOTTOM);
		else if (CurrentSelection == BOTTOM_ADVERT)
			g.drawImage(imageBannerSelect, 0,  ScreenH - BannerHeight, Graphics.LEFT
					| Graphics.TOP);

		if (CURRENT_SCREEN == OPTION_SCREEN)
			drawBackButton(g);
	}

	/**
	 * Blocks until the queued repaint has been handled, so the frame is drawn before the call
	 * returns.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	// //////////////////////////////////////////////////////////////////////////
	// /////////// Key Interface.
	// //////////////////////////////////////////////////////////////////////////
	protected void keyPressed(int keyCode) {
		// Every key press plays the selection sound, then goes to the menu handler or to OScreen
		// depending on CURRENT_SCREEN.
		AppMidlet.objsound.play(Sound.SOUND_SELECTION);
		if (SettingsManager.isSoundOn()) {
		}
		if (CURRENT_SCREEN == MENU_SCREEN) {
			key(keyCode);
		} else if (CURRENT_SCREEN == OPTION_SCREEN) {
			OScreen.OptionkeyPressed(keyCode);
		}
	}

	protected void keyReleased(int keyCode) {
		if (CURRENT_SCREEN == MENU_SCREEN) {

		}
		if (CURRENT_SCREEN == OPTION_SCREEN) {

		}
	}

	private void key(int keyCode) {
		// Only these raw key codes are handled; any other code is ignored.
		switch (keyCode) {
		case -3: // left
			handleLeftPressed();
			break;

		case -4: // right
			handleRightPressed();
			break;

		case -1: // up
			handleUpPressed();
			break;

		case -2: // down
			handleDownPressed();
			break;

		case -7: // right soft key
			rightSoftKeyPressed();
			break;

		case -5: // ok / fire
			handleOkPressed();
			break;

		}

	}

	/**
	 * Each OK vibrates for 20 ms and then acts on CurrentSelection.
	 */
	private void handleOkPressed() {
		AppMidlet.objsound.vibrate(20);
		if (CurrentSelection == TOP_ADVERT) {
			Click_Top_Advert();
		}
		else if (CurrentSelection == PLAY) {
			AppMidlet.startGame();
		} else if (CurrentSelection == OPTIONS) {
			// OScreen is reset before it starts receiving painting and input.
			CURRENT_SCREEN = OPTION_SCREEN;
			OScreen.reset();
		} else if (CurrentSelection == EXIT) {
			AppMidlet.exitApp();
		} else if (CurrentSelection == SOUND) {
			// The icon frame is read back from SettingsManager after the toggle, so the drawn
			// state follows the stored value.
			SettingsManager.toggleSoundOn();
			System.out.println(SettingsManager.isSoundOn());
			if (SettingsManager.isSoundOn())
				FRAME_SOUND = FRAME_SOUND_ON;
			else
				FRAME_SOUND = FRAME_SOUND_OFF;
		} else if (CurrentSelection == VIBRATE) {
			SettingsManager.toggleVibrateOn();

			if (SettingsManager.isVibrateOn())
				FRAME_VIBRATION = FRAME_VIBRATION_ON;
			else
				FRAME_VIBRATION = FRAME_VIBRATION_OFF;
		} else if (CurrentSelection == policy_sel) {
			try {
				// Any exception from the platform request is printed and the menu stays as it is.
				AppMidlet.platformRequest(policy);
			}

			catch (Exception ee) {
				ee.printStackTrace();
			}
		}

		// A separate check outside the chain above; the value 7 matches none of the earlier
		// branches.
		if (CurrentSelection == BOTTOM_ADVERT) {
			Click_Bottom_Advert();
		}
	}

	/**
	 * If the current banner ad carries an action, the ad library handles it; otherwise the game's
	 * own site is opened with platformRequest.
	 */
	public void Click_Top_Advert() {
		System.out.println("ad req");
		if (AppMidlet.vservAdBanner.hasAction)
			AppMidlet.vservAdBanner.handleAdAction();
		else
			try {
				AppMidlet.platformRequest("http://www.gamemaker.example");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
	}

	public void Click_Bottom_Advert() {
		if (AppMidlet.vservAdBanner.hasAction)
			AppMidlet.vservAdBanner.handleAdAction();
		else
			try {
				AppMidlet.platformRequest("http://www.gamemaker.example");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
	}

	private void handleRightPressed() {

	}

	private void handleLeftPressed() {

	}

	/**
	 * Moves up with wrap-around, from MinTravelingValue to MaxTravelingValue, for example from 0
	 * to 7 with both banners present.
	 */
	private void handleUpPressed() {
		CurrentSelection = CurrentSelection - 1;
		if (CurrentSelection < MinTravelingValue) {
			CurrentSelection = MaxTravelingValue;
		}
	}

	/**
	 * Moves down with the opposite wrap, for example from 7 back to 0.
	 */
	private void handleDownPressed() {
		CurrentSelection += 1;
		if (CurrentSelection > MaxTravelingValue) {
			CurrentSelection = MinTravelingValue;
		}
		System.out.println("CurrentSelection" + CurrentSelection);
	}

	private void rightSoftKeyPressed() {
	}

	/**
	 * Taps vibrate and play the sound here, and on the menu screen doXY maps the point to an item.
	 * On the Options screen, taps are handled on release by OScreen.pointerReleased.
	 */
	protected void pointerPressed(int x, int y) {
		AppMidlet.objsound.vibrate(20);
		AppMidlet.objsound.play(Sound.SOUND_SELECTION);
		if (CURRENT_SCREEN == MENU_SCREEN)
			doXY(x, y);
		if (CURRENT_SCREEN == OPTION_SCREEN) {
		}
	}

	protected void pointerReleased(int x, int y) {
		if (CURRENT_SCREEN == MENU_SCREEN) {

		}
		if (CURRENT_SCREEN == OPTION_SCREEN) {
			OScreen.pointerReleased(x, y);
		}
	}

	/**
	 * Maps a tap to a selection and then replays OK through keyPressed(-5), so a tap performs the
	 * same action as the key path. Regions are tested in order: the privacy text band between the
	 * two icons, the top banner, the bottom banner, the button column, and then the icon row.
	 */
	private void doXY(int x, int y) {

		// Privacy policy text above the bottom banner
		if (y >= (ScreenH - BannerHeight - font.getHeight() - 5)
				&& y < (ScreenH - BannerHeight)
				&& (x > spriteProfile.getWidth() && x < ScreenW
						- spriteProfile.getWidth())) {
			CurrentSelection = policy_sel;
			keyPressed(-5);
		} else
			// Banner Advert Top
			if (y < BannerHeight && IsBannerAdPresent[0]) {
				CurrentSelection = TOP_ADVERT;
				keyPressed(-5);
			} else if (y >= ScreenH - BannerHeight && IsBannerAdPresent[1]) {
				// This branch runs only when the bottom banner flag is set, so MaxTravelingValue
				// is 7 here.
				CurrentSelection = MaxTravelingValue;
				keyPressed(-5);
			}
			// Else it's the area between the banners
			else {
				// Menu Options Selected
				if (x > ((ScreenW - imageMenuSelection[0].getWidth()) / 2)
						&& x < ((ScreenW + imageMenuSelection[0].getWidth()) / 2)) {
					// Row from y: with startOptionsY 73 and 40-pixel buttons, y = 120 gives (120 -
					// 73) / 45 + 1 = 2, which is OPTIONS. The y >= startOptionsY check is needed
					// because integer division rounds toward zero, so a tap at y = 60 would also
					// give row 1.
					int temp = ((y - startOptionsY) / (imageMenuSelection[0].getHeight() + spacingBetweenOptions)) + 1;
					if (y >= startOptionsY && temp <= MaxImagesOnMenu) {
						CurrentSelection = temp;
						keyPressed(-5);
					}
				} else if (y > startOptionsY + MaxImagesOnMenu
						* imageMenuSelection[0].getHeight()
						&& y < startOptionsY + (spriteProfile.getHeight() + (spriteProfile
								.getHeight() / 2))
								+ MaxImagesOnMenu
								* imageMenuSelection[0].getHeight()) {
					// The icon band starts below the three buttons and spans 1.5 sprite heights.
					// Taps at the left edge pick vibration, taps at the right edge pick sound, and
					// taps in between do nothing.
					if (x < spriteProfile.getWidth()) {
						CurrentSelection = VIBRATE;
						keyPressed(-5);
					} else if (x > ScreenW - spriteProfile.getWidth()) {
						CurrentSelection = SOUND;
						keyPressed(-5);
					}
				}
			}
	}

	protected void hideNotify() {
		super.hideNotify();

	}
}
