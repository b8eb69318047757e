/*
 * Runs the app's lifecycle, switches between the splash, menu and game screens, and handles banner
 * and billboard ads through the listener and interface callbacks it implements. constructorMainApp
 * builds the three screens and the sound object, then starts one repeating frame timer.
 * startMainApp shows the splash screen and requests a banner, while showMenu and startGame reset a
 * screen before making it current. Received banner images go into the static adImgV, which
 * MenuScreen draws. showMidBillboard records the current screen in vservDisplayableMidWrapper so
 * that resumeMainApp can return to it.
 */
package com.belvelio.essentials;

import com.belvelio.resource_manager.FrameRate;
import com.belvelio.resource_manager.Sound;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

public class Midlet extends MIDlet implements
		VservAdListener, VservInterface {

	public static final int First_AD = 1;
	public static final int Second_AD = 2;
	/**
	 * Reset to First_AD in startMainApp.
	 */
	public static int AD_STATE = First_AD;
	
	
	private Timer refreshScreenTimer;
	private SplashScreen screenSplashScreen;
	private MenuScreen screenMenuScreen;
	private DrawAll gameScreen;
	
	/**
	 * Period in milliseconds of the frame timer started in startRefreshScreen.
	 */
	public static int AppTimerSpeed = 50;
	
	
	/**
	 * Screen to return to after a mid billboard; set by showMidBillboard and made current by
	 * resumeMainApp.
	 */
	public Displayable	vservDisplayableMidWrapper;  
	public VservAd			vservAdBanner;              
	private VservManager	vservManagerBanner;         
	/**
	 * Static so MenuScreen.drawAdvert can read it without a reference; null until an ad arrives or
	 * fails.
	 */
	public static Image adImgV; 
	public String strAdVser;  
	
	private Timer requestAdTimer;
	
	
	
	public Sound objsound;
	
	public static boolean logic = true;

	public static final int LOADING_SCREEN = 0;
	public static final int MENU_SCREEN = 1;
	public static final int GAME_SCREEN = 2;
	/**
	 * Updated by startMainApp, showMenu and startGame; showMidBillboard reads it to choose the
	 * return screen.
	 */
	public static int CURRENT_SCREEN = LOADING_SCREEN;
	private String bannerId="YOUR_BANNER_ZONE_ID";
	private String billBoardId="YOUR_BILLBOARD_ZONE_ID";
	

	/**
	 * startApp also runs on each resume after a pause. Only the first call requests the start
	 * billboard; a resumed MIDlet goes on with the screens it has.
	 */
	public void startApp() {
		if (screenSplashScreen != null) {
			return;
		}

		
		// Start billboard settings: zone id, shown at start, skippable, and a proceed time of 30,
		// all passed as strings.
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId",billBoardId);
		vservConfigTableAd.put("showAt","start");
		vservConfigTableAd.put("viewMandatory", "false");
		vservConfigTableAd.put("proceedTime", "30");
		new vAdEngine.VservManager(this, vservConfigTableAd);
	}
	
	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	
	private void startRefreshScreen(){
		
		// The null check keeps a second call from starting another timer. The task receives the
		// three screen references here, so the screens must already exist. The first run comes
		// after 10 ms.
		if(refreshScreenTimer == null){
			refreshScreenTimer = new Timer();
			
			refreshScreenTimer.schedule(new FrameRate(this, screenSplashScreen, screenMenuScreen, gameScreen),10, AppTimerSpeed);
			
		}
	}

	public void showMenu(){
		CURRENT_SCREEN = MENU_SCREEN;
		// Values are reset before the canvas becomes current, so the first frame shows Play
		// selected and the current settings.
		screenMenuScreen.resetsAllValues();
		Display.getDisplay(this).setCurrent(screenMenuScreen);

	}
	public void startGame(){
		CURRENT_SCREEN = GAME_SCREEN;
		gameScreen.resetsAllValues();
		Display.getDisplay(this).setCurrent(gameScreen);
		
	}
	
	public void resumeMainApp(){
		/**
		 * @see vserv method on returning to application.
		 */
		Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
	}
	
	
	public void vservAdReceived(Object obj)  {
		System.out.println("rec");
		// Image ads fill adImgV for the menu banners and text ads go to strAdVser; other types are
		// ignored.
		if(((VservAd)obj).getAdType().equals("image")){
			adImgV = (Image)((VservAd)obj).getAd();
		}else if(((VservAd)obj).getAdType().equals("text")){
			strAdVser = (String)((VservAd)obj).getAd();
		}
	}
	
	
	public void vservAdFailed(Object obj) {
		System.out.println("failed");
			// On failure the default banner image takes the ad slot, so MenuScreen keeps drawing a
			// banner.
			adImgV = MenuScreen.imageDefaultBanner;
	
	}
	
	/*-------------------------------------------------------------------------------------------------
	 * Function		: VadRequest
	 * Parameter	: void 
	 * Return		: void
	 * Purpose		: This function makes the request to the Vserv Ads and associated to the global data.
	-------------------------------------------------------------------------------------------------*/
	
	public void VadRequest()
	{
		System.out.println("rec");
		vservAdBanner  = new VservAd(this);   
		vservAdBanner.requestAd(); 
	}
	
	
	public void constructorMainApp() {
		
		// Screens are built before startRefreshScreen, because the timer task takes them when it
		// is created.
		screenSplashScreen = new SplashScreen(this);
		screenMenuScreen = new MenuScreen(this);
		gameScreen = new DrawAll(this);
		objsound = new Sound(this);
		startRefreshScreen();
	}
	
	
	public void startMainApp(){
		/**--------------------------------------
		 * @see Vserv Banner Configurations.
		   -------------------------------------- */
		CURRENT_SCREEN = LOADING_SCREEN;
		AD_STATE = First_AD;
		Display.getDisplay(this).setCurrent(screenSplashScreen);
		Hashtable vservConfigTable = new Hashtable();  
		vservConfigTable.put("appId",bannerId);  
		
		vservManagerBanner = new VservManager(this, vservConfigTable);
		vservAdBanner = new VservAd(this);   
		vservAdBanner.requestAd(); 
	
	}
	
	public void showMidBillboard(){
		// A finished game stays on GAME_OVER.
		if (DrawAll.STATE != DrawAll.GAME_OVER) {
			DrawAll.STATE = DrawAll.PAUSE_STATE;
		}
		// Picks the displayable to return to; any other CURRENT_SCREEN value leaves the previous
		// choice in place.
		if (CURRENT_SCREEN == MENU_SCREEN) {
			vservDisplayableMidWrapper = screenMenuScreen;
		}
		else if (CURRENT_SCREEN == GAME_SCREEN){
			vservDisplayableMidWrapper = gameScreen;
		}
		else if (CURRENT_SCREEN == LOADING_SCREEN)
		{
			vservDisplayableMidWrapper = screenSplashScreen;
		}
		
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId",billBoardId);
		vservConfigTableAd.put("showAt","mid");
		vservConfigTableAd.put("viewMandatory", "false");
		vservConfigTableAd.put("proceedTime", "15");
		new vAdEngine.VservManager(this, vservConfigTableAd);
		
		 		
	}
	
	public void exitApp()
	{
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId",billBoardId);
		vservConfigTableAd.put("showAt","end");
		vservConfigTableAd.put("viewMandatory", "false");
		vservConfigTableAd.put("proceedTime", "30");
		new vAdEngine.VservManager(this, vservConfigTableAd);
		// The app is destroyed right after the end billboard is requested, through notifyDestroyed
		// in destroyApp.
		destroyApp(true);
	}
	
	
}
