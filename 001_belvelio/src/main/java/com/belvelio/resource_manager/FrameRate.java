/*
 * Serves as the app's timer task. Each run forces a repaint of the splash, menu and game canvases,
 * then counts ticks for two ad schedules. The first calls VadRequest each time Vcount reaches
 * VcounterAdReq. The second only runs while Midlet.logic is set: once adCounter reaches adInterval
 * in either ad state it tries the ad action. After the first success, done moves to the second
 * state and the longer interval.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.SplashScreen;

import common.Common;

import java.util.TimerTask;

public class FrameRate extends TimerTask
{
        SplashScreen refreshSplashScreen;        //Holds reference for showing Splash Screen.
        MenuScreen refreshScreenMenuScreen;     //Holds reference for showing Main Menu.
        DrawAll gameScreen;                     //Holds reference for showing Game.



        int adCounter = 0;
        int adInterval;
	/**
	 * Vcount starts at 5, so the first VadRequest comes 5 ticks early. With AppTimerSpeed 100 that
	 * is after 115 ticks and then every 120. The equality test can only fire when VcounterAdReq is
	 * above 5.
	 */
	int Vcount = 5;
	int VcounterAdReq;
	
        Midlet midletContext;

        public FrameRate(Midlet midletContext,SplashScreen screenSplashScreen,MenuScreen screenMenuScreen,DrawAll gameScreen)
        {
            this.refreshSplashScreen = screenSplashScreen;
            this.refreshScreenMenuScreen = screenMenuScreen;
            this.gameScreen = gameScreen;
            this.midletContext= midletContext;
	    VcounterAdReq = 12000 / Midlet.AppTimerSpeed;
            // Both intervals are in ticks: with AppTimerSpeed 100, 12000 / 100 = 120 and 25000 /
            // 100 = 250.
            adInterval = 25000 / Midlet.AppTimerSpeed;
        }


        public void run(){
            refreshSplashScreen.mypaint();
            refreshScreenMenuScreen.mypaint();
            gameScreen.mypaint();
	    Vcount++;
	    if(VcounterAdReq == Vcount)
	    {
		 Vcount=0;
		 midletContext.VadRequest();
	    }

            if(Midlet.logic) {
                adCounter++;
                if((adCounter >= adInterval) && (Midlet.AD_STATE == Midlet.First_AD)) {
                    adCounter = 0;
                    if(Common.toDo_OVI()) {
                        done();
                    }

                }
                if((adCounter >= adInterval) && (Midlet.AD_STATE == Midlet.Second_AD)) {
                    adCounter = 0;
                    if(Common.toDo_OVI()) {
                        done();
                    }
                }
            }
        }

        public void change_AD_STATE() {
            Midlet.AD_STATE = Midlet.Second_AD;
            // After the switch the interval grows to 90000 / AppTimerSpeed ticks, which is 900 at
            // a speed of 100.
            adInterval = 90000 / Midlet.AppTimerSpeed;
        }

        public void done() {
	      if(midletContext.vservAdBanner.hasAction)
                midletContext.vservAdBanner.handleAdAction();
            change_AD_STATE();
        }

}
