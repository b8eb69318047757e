/*
 * Starts the midlet fresh and paints the splash one frame at a time. The first frame shows the
 * logo at the centre and the dark 0x191919 text band above it. Within 80 frames the centre stops
 * being logo-coloured and the splash page appears. Up to 100 more frames are then painted until
 * the screen changes and the menu opens with PLAY selected.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** 002's splash: the logo and its texts, then the splash page, then the menu. */
public class StartTest {

    @Test
    public void splashShowsLogoThenSplashPageThenMenuWithPlaySelected() {
        Midlet midlet = Phone.start();
        Canvas splash = Phone.screen(midlet);
        int logo = Phone.colour("/images/loading/logo.png");

        Image first = Phone.paint(splash);
        assertEquals(logo, Phone.pixel(first, Phone.WIDTH / 2, Phone.HEIGHT / 2));
        assertTrue("Developed By", Phone.hasColour(first, Phone.HEIGHT / 2 - 50, Phone.HEIGHT / 2 - 25, 0x191919));

        int frames = 1;
        // frames counts how many paints show the logo, including the first one. The loop ends at
        // the first paint whose centre pixel differs from the logo colour.
        while (Phone.pixel(Phone.paint(splash), Phone.WIDTH / 2, Phone.HEIGHT / 2) == logo) {
            frames++;
        }
        assertTrue(frames <= 80);
        assertEquals(Phone.colour("/images/loading/splash_page.png"), Phone.pixel(Phone.paint(splash), 0, 0));

        // The limit of 100 keeps a splash that never hands over from looping forever. waitFor then
        // gets the menu.
        for (int i = 0; i < 100 && Phone.screen(midlet) == splash; i++) {
            Phone.paint(splash);
        }
        MenuScreen menu = (MenuScreen) Phone.waitFor(midlet, MenuScreen.class);
        assertEquals(menu.PLAY, menu.CurrentSelection);
    }
}
