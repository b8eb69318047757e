/*
 * Checks two things. First, turning the screen to 220x176 shows the orientation picture, freezes
 * the splash counter, and pauses the game, ignoring OK and touch, until 176x220 returns. Second,
 * FrameRate, run by hand one tick at a time, asks for a new banner ad at fixed ticks, and at the
 * end of its interval shows the mid billboard over the menu and moves AD_STATE from First_AD to
 * Second_AD.
 */
package com.belvelio.resource_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.Phone;
import com.belvelio.essentials.SplashScreen;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import vInAppAdEngine.VservAd;

/** The ads with 002's FrameRate, a screen size change with 002's SplashScreen and DrawAll. */
public class TimedAdAndSizeTest {

    @Test
    public void aNewSizeShowsTheOrientationPictureAndStopsTheScreensUntilItReturns() {
        Midlet midlet = Phone.start();
        Canvas splash = Phone.screen(midlet);
        int orientation = Phone.colour("/images/loading/orientation.png");
        Phone.paint(splash);
        Phone.turn(220, 176, splash);
        Object count = Phone.field(splash, "Count");
        assertEquals(orientation, Phone.pixel(Phone.paint(splash), 5, 5));
        // The splash's Count field is the same after a paint while turned, so the splash does not
        // advance.
        assertEquals(count, Phone.field(splash, "Count"));
        Phone.turn(176, 220, splash);
        assertEquals(Phone.colour("/images/loading/logo.png"), Phone.pixel(Phone.paint(splash), 88, 110));

        Phone.toMenu(midlet);
        DrawAll game = Phone.play(midlet);
        Phone.press(game, -5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.turn(220, 176, game);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(orientation, Phone.pixel(Phone.paint(game), 5, 5));
        // While turned, both OK and a centre touch leave the game paused. After turning back, OK
        // resumes it.
        Phone.press(game, -5);
        Phone.touch(game, 88, 110);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.turn(176, 220, game);
        Phone.press(game, -5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    @Test
    public void frameRateAsksForAnAdEveryTwelveSecondsAndAfterItsIntervalShowsTheMidBillboard() {
        Midlet midlet = Phone.startToMenu();
        MenuScreen menu = (MenuScreen) Phone.screen(midlet);
        // AD_STATE is set so that the FrameRate made below starts in its first-ad phase, whatever
        // an earlier test left behind.
        Midlet.AD_STATE = Midlet.First_AD;
        FrameRate frames = new FrameRate(midlet, (SplashScreen) Phone.field(midlet, "screenSplashScreen"), menu,
                (DrawAll) Phone.field(midlet, "gameScreen"));
        int requests = 0;
        // Each pass runs one tick. A replaced vservAdBanner object counts as one ad request.
        // Requests must fall where (i - 235) % 240 == 0, that is at ticks 235, 475 and so on.
        // Exactly two of them fall before adIntervalTicks, so the interval ends after tick 475 and
        // no later than 715.
        for (int i = 1; i < frames.adIntervalTicks; i++) {
            VservAd ad = midlet.vservAdBanner;
            frames.run();
            if (ad != midlet.vservAdBanner) {
                requests++;
                assertEquals(0, (i - 235) % 240);
            }
        }
        assertEquals(2, requests);
        assertNull(midlet.vservDisplayableMidWrapper);
        frames.run();
        assertSame(menu, midlet.vservDisplayableMidWrapper);
        assertSame(menu, Phone.waitFor(midlet, MenuScreen.class));
        assertEquals(Midlet.Second_AD, Midlet.AD_STATE);
        // The new interval is 120000 divided by AppTimerSpeed. For example, an AppTimerSpeed of 50
        // would give 2400 ticks.
        assertEquals(120 * 1000 / Midlet.AppTimerSpeed, frames.adIntervalTicks);
    }
}
