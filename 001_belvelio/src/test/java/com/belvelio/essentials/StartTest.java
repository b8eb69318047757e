/*
 * Follows the start frame by frame, since Phone stops the frame timer: the logo with its text
 * above, then the splash page, then the menu with PLAY selected. A second startApp must leave that
 * menu in place.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The start billboard hands over to the splash, which hands over to the menu. */
public class StartTest {

    @Test
    public void splashShowsLogoThenSplashPageThenMenuWithPlaySelected() {
        Midlet midlet = Phone.start();
        Canvas splash = Phone.screen(midlet);
        int logo = Phone.colour("/images/loading/logo.png");
        int page = Phone.colour("/images/loading/splash_page.png");

        Image first = Phone.paint(splash);
        assertEquals(logo, Phone.pixel(first, Phone.WIDTH / 2, Phone.HEIGHT / 2));
        assertTrue("Developed By", Phone.hasColour(first, 0, Phone.HEIGHT / 2 - 36, 0x191919));

        // 8 s at 50 ms a frame is 160 frames, the logo showing for the first 80.
        int frames = 1;
        // Counts the paints while the centre still shows the logo; the paint above is frame 1.
        while (Phone.pixel(Phone.paint(splash), Phone.WIDTH / 2, Phone.HEIGHT / 2) == logo) {
            frames++;
        }
        assertTrue(frames <= 80);
        assertEquals(page, Phone.pixel(Phone.paint(splash), Phone.WIDTH / 2, Phone.HEIGHT / 2));
        assertTrue(Phone.screen(midlet) instanceof SplashScreen);

        // At most 100 more paints; the switch to the menu lands on the display thread, so waitFor
        // follows.
        for (int i = 0; i < 100 && Phone.screen(midlet) == splash; i++) {
            Phone.paint(splash);
        }
        MenuScreen menu = (MenuScreen) Phone.waitFor(midlet, MenuScreen.class);
        assertEquals(menu.PLAY, menu.CurrentSelection);

        // Calling startApp again, as on a resume, must not replace the menu; 200 ms lets any
        // display change land.
        midlet.startApp();
        Phone.sleep(200);
        assertSame(menu, Phone.screen(midlet));
    }
}
