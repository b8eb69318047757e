/*
 * Runs as a timer task that repaints the splash, menu and game screens on every tick. It counts
 * ticks to request an ad at fixed intervals. While Midlet.logic is set, it shows a mid-game
 * billboard after an interval that depends on the ad state. After the first billboard it switches
 * to the second state, which uses a longer interval.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.SplashScreen;

import common.Common;

import java.util.TimerTask;

public class FrameRate extends TimerTask {

    SplashScreen refreshSplashScreen;
    MenuScreen refreshScreenMenuScreen;
    DrawAll gameScreen;
    int VcounterAdReq;
    /**
     * The counter starts at 5 and is checked with equality, so the first request comes five ticks
     * early.
     */
    int Vcount = 5;
    Midlet midletContext;
    int adElapsedTicks = 0;
    int adIntervalTicks;

    public FrameRate(Midlet midletContext, SplashScreen screenSplashScreen, MenuScreen screenMenuScreen, DrawAll gameScreen) {
        refreshSplashScreen = screenSplashScreen;
        refreshScreenMenuScreen = screenMenuScreen;
        this.gameScreen = gameScreen;
        this.midletContext = midletContext;
        // The multiplication happens before the division; at 100 ms per tick this gives 120 ticks
        // for the request and 250 ticks for the first billboard.
        VcounterAdReq = 12 * 1000 / Midlet.AppTimerSpeed;
        adIntervalTicks = 25 * 1000 / Midlet.AppTimerSpeed;
    }

    public void run() {
        refreshSplashScreen.mypaint();
        refreshScreenMenuScreen.mypaint();
        gameScreen.mypaint();
         Vcount++;
         if (VcounterAdReq == Vcount) {
                    Vcount = 0;
                    midletContext.VadRequest();
                    System.out.println("req");
         }

        if(Midlet.logic)
        {
            adElapsedTicks++;
            if (adElapsedTicks >= adIntervalTicks && Midlet.AD_STATE == Midlet.First_AD) {
                   adElapsedTicks = 0;

                if(Common.toDo_OVI())
                done();

               }
            if (adElapsedTicks >= adIntervalTicks && Midlet.AD_STATE == Midlet.Second_AD) {
                   adElapsedTicks = 0;

               if(Common.toDo_OVI())
                done();
            }
        }
    }

    public void change_AD_STATE() {
        Midlet.AD_STATE = Midlet.Second_AD;
        // At 100 ms per tick this gives 1200 ticks, which is 120 seconds.
        adIntervalTicks = 120 * 1000 / Midlet.AppTimerSpeed;
    }

    public void done() {

                midletContext.showMidBillboard();
                change_AD_STATE();

    }
}
