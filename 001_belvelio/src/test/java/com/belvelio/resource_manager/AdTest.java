/*
 * Tests the banner ads, the timed ad action and the in-app ad on a Midlet started once. FrameRate
 * objects are built by hand and their run is called directly, one tick at a time, so tick counts
 * are exact. Ads are fake VservAd objects with a fixed type and content that count handleAdAction
 * calls. Before each test the menu is shown, and the action count and the platform requests Phone
 * logged are cleared.
 */
package com.belvelio.resource_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.Phone;
import com.belvelio.essentials.SplashScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vInAppAdEngine.VservAd;

/** 001's FrameRate and DrawAll: banner ads, the timed action, the in-app ad. */
public class AdTest {

    static Midlet midlet;
    static MenuScreen menu;
    /**
     * Counts handleAdAction calls on the fake ads and is cleared before each test.
     */
    static int actions;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
        menu = (MenuScreen) Phone.screen(midlet);
    }

    @Before
    public void showMenu() {
        midlet.showMenu();
        actions = 0;
        Phone.requests.clear();
    }

    /** An ad as the ad server would hand it over. */
    static VservAd ad(final String type, final Object content, boolean action) {
        VservAd ad = new VservAd(midlet) {
            public String getAdType() {
                return type;
            }

            public Object getAd() {
                return content;
            }

            public void handleAdAction() {
                actions++;
            }
        };
        // With hasAction true, a touch on a banner runs handleAdAction instead of opening the
        // site, as the banner test checks.
        ad.hasAction = action;
        return ad;
    }

    static FrameRate frames() {
        // Each call builds a new FrameRate over the Midlet's private splash, menu and game
        // screens, so its tick counts start from zero.
        return new FrameRate(midlet, (SplashScreen) Phone.field(midlet, "screenSplashScreen"), menu,
                (DrawAll) Phone.field(midlet, "gameScreen"));
    }

    static void run(FrameRate frames, int ticks) {
        for (int i = 0; i < ticks; i++) {
            frames.run();
        }
    }

    @Test
    public void frameRateAsksForAnAdEveryTwelveSeconds() {
        FrameRate frames = frames();
        VservAd first = midlet.vservAdBanner;
        // A new banner ad comes after 235 ticks, then every 240: 239 more keep it and the next one
        // replaces it. At 50 ms a tick, 240 ticks is twelve seconds.
        run(frames, 235);
        VservAd second = midlet.vservAdBanner;
        assertNotSame(first, second);
        run(frames, 239);
        assertSame(second, midlet.vservAdBanner);
        run(frames, 1);
        assertNotSame(second, midlet.vservAdBanner);
    }

    @Test
    public void anImageAdShowsInBothBannersATextAdIsKeptAFailureLeavesTheDefault() {
        Image image = Image.createImage(Phone.WIDTH, 50);
        Graphics g = image.getGraphics();
        g.setColor(0x123456);
        g.fillRect(0, 0, Phone.WIDTH, 50);
        // An image ad is painted in both banners, 5 pixels from the top and 5 from the bottom.
        midlet.vservAdReceived(ad("image", image, false));
        Image screen = Phone.paint(menu);
        assertEquals(0x123456, Phone.pixel(screen, 5, 5));
        assertEquals(0x123456, Phone.pixel(screen, 5, Phone.HEIGHT - 5));

        // A text ad only has its text kept in strAdVser.
        midlet.vservAdReceived(ad("text", "Play now", false));
        assertEquals("Play now", midlet.strAdVser);

        // This request is expected to fail and bring back the default inapp banner in both places.
        midlet.VadRequest();
        screen = Phone.paint(menu);
        int banner = Phone.colour("/images/loading/inapp.png");
        assertEquals(banner, Phone.pixel(screen, 5, 5));
        assertEquals(banner, Phone.pixel(screen, 5, Phone.HEIGHT - 5));
    }

    @Test
    public void okOrATouchOnABannerRunsTheAdActionOrOpensTheSite() {
        // With the default banner, -1 from PLAY selects the top banner and -5 presses it, and a
        // touch on the bottom banner presses that one; each opens the site, so two requests are
        // logged.
        midlet.VadRequest();
        Phone.press(menu, -1);
        Phone.press(menu, -5);
        Phone.touch(menu, 5, Phone.HEIGHT - 5);
        assertEquals(2, Phone.requests.size());
        assertEquals("http://www.gamemaker.example", Phone.requests.get(1));

        // An ad with an action makes a touch on the top banner call handleAdAction and log no
        // further request.
        midlet.vservAdBanner = ad(null, null, true);
        Phone.touch(menu, 5, 5);
        assertEquals(1, actions);
        assertEquals(2, Phone.requests.size());
    }

    @Test
    public void afterItsIntervalFrameRateRunsTheBannerActionWhereToDoOviAgrees() {
        // From First_AD, an action ad set after 480 ticks runs on tick 500, not tick 499. Then the
        // state is Second_AD and the interval becomes 90000 / AppTimerSpeed ticks.
        Midlet.AD_STATE = Midlet.First_AD;
        FrameRate frames = frames();
        run(frames, 480);
        midlet.vservAdBanner = ad(null, null, true);
        run(frames, 19);
        assertEquals(0, actions);
        run(frames, 1);
        assertEquals(1, actions);
        assertEquals(Midlet.Second_AD, Midlet.AD_STATE);
        assertEquals(90000 / Midlet.AppTimerSpeed, frames.adInterval);

        String platform = System.getProperty("microedition.platform");
        try {
            System.setProperty("microedition.platform", "Nokia6300/07.21");
            frames = frames();
            run(frames, 480);
            midlet.vservAdBanner = ad(null, null, true);
            run(frames, 20);
            assertEquals(1, actions);
        } finally {
            System.setProperty("microedition.platform", platform);
        }
    }

    @Test
    public void theInAppAdPausesTheGameAndSkipOrClickReturnsToIt() {
        // The in-app ad needs a running game, so -5 first leaves the intro; In_App_Update then
        // pauses it and paints the ad, with click and skip images in the bottom corners.
        DrawAll game = Phone.play(midlet);
        Phone.press(game, -5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        game.In_App_Update();
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/InAppAd/click.png"), Phone.pixel(screen, 2, Phone.HEIGHT - 2));
        assertEquals(Phone.colour("/images/InAppAd/skip.png"), Phone.pixel(screen, Phone.WIDTH - 2, Phone.HEIGHT - 2));
        assertEquals(Phone.colour("/images/loading/inapp.png"), Phone.pixel(screen, Phone.WIDTH / 2, Phone.HEIGHT / 2));
        // -7 returns to the game with the default ad. After an action ad is set, the three returns
        // below run its action twice between them.
        Phone.press(game, -7);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);

        midlet.vservAdBanner = ad(null, null, true);
        game.In_App_Update();
        Phone.press(game, -6);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);
        game.In_App_Update();
        Phone.touch(game, Phone.WIDTH / 2, Phone.HEIGHT / 2);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);
        game.In_App_Update();
        Phone.touch(game, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);
        assertEquals(2, actions);
    }
}
