/*
 * Turns the screen to 220x176 while the splash still shows and checks that the shared width and
 * the images of all three screens follow. The menu and the game are painted before their images
 * are checked; the splash is not.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import common.Common;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** 001's screens: at a new screen size they reload their images at the new width. */
public class SizeTest {

    @Test
    public void theScreensReloadTheirImagesAtTheNewWidth() {
        Midlet midlet = Phone.start();
        SplashScreen splash = (SplashScreen) Phone.screen(midlet);
        MenuScreen menu = (MenuScreen) Phone.field(midlet, "screenMenuScreen");
        DrawAll game = (DrawAll) Phone.field(midlet, "gameScreen");
        Phone.turn(220, 176, splash, menu, game);
        assertEquals(220, Common.SCREEN_WIDTH);
        assertEquals(220, ((Image) Phone.field(splash, "imageSplashPage")).getWidth());
        Phone.paint(menu);
        assertEquals(220, ((Image) Phone.field(menu, "imageMenuBg")).getWidth());
        Phone.paint(game);
        assertEquals(220, DrawAll.imageGameBackGround.getWidth());
    }
}
