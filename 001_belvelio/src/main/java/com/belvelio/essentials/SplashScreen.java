/*
 * Shows a full-screen canvas at launch: a logo with a "Developed By" line first, then a splash
 * image, then a switch to the menu. It has no timer of its own. Each mypaint call from the app
 * timer forces a paint, and paint both draws the current phase and moves Count on through
 * ChangeWithTimer. sizeChanged writes the new size into Common and rescales both images.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

    private Midlet AppMidlet;
    private int ScreenH = Common.SCREEN_HEIGHT,
            ScreenW = Common.SCREEN_WIDTH;

    private Image imageSplashPage, imageLogo;
    private int MaxCountLimit = 8; //Time Scale for the length of time to show the splash screen.
    private int Count = 0;
    private String URL = "www.acmegames.example";

    private int TEMP_SCREEN_WIDTH, TEMP_SCREEN_HEIGHT;

    /**
     * The parameters are not used; width and height are read from the canvas again and stored in
     * Common for the other screens.
     */
    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
        Common.SCREEN_WIDTH = ScreenW = getWidth();
        Common.SCREEN_HEIGHT = ScreenH = getHeight();
        Temp_Width_Height();
        getRequiredImages();
    }

    public SplashScreen(Midlet appMidlet) {
        AppMidlet = appMidlet;
        // Full-screen mode is set before sizeChanged so that getWidth and getHeight give the whole
        // display.
        setFullScreenMode(true);
        sizeChanged(getWidth(), getHeight());
    }

    /**
     * TEMP_SCREEN_WIDTH always gets the shorter side, so the logo keeps the same size in portrait
     * and landscape.
     */
    void Temp_Width_Height() {
        if (ScreenW < ScreenH) {
            TEMP_SCREEN_WIDTH = ScreenW;
            TEMP_SCREEN_HEIGHT = ScreenH;
        } else {
            TEMP_SCREEN_WIDTH = ScreenH;
            TEMP_SCREEN_HEIGHT = ScreenW;
        }
    }

    private void getRequiredImages() {
        try {
            imageSplashPage = Common.Resizer(Image.createImage("/images/loading/splash_page.png"), ScreenW, ScreenH);
            // The logo is a square 5/12 of the shorter side: on a 240 x 320 screen that is 100 x
            // 100 px.
            imageLogo = Common.Resizer(Image.createImage("/images/loading/logo.png"), (int) (0.4166666666666667 * TEMP_SCREEN_WIDTH), (int) (0.4166666666666667 * TEMP_SCREEN_WIDTH));
        } catch (Exception ee) {
            System.out.println("SPLASH SCREEN RESOURCE ERROR");
        }
    }

    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);
        // The division runs first, in integers: with AppTimerSpeed 100 the limit is 10 * 8 = 80
        // ticks and the logo shows for the first 40. If AppTimerSpeed is above 1000, the limit is
        // 0.
        if (Count < (1000 / Midlet.AppTimerSpeed * MaxCountLimit) / 2) {
            g.setColor(25, 25, 25);
            g.drawString("Developed By", ScreenW / 2, (ScreenH / 2 - imageLogo.getHeight() / 2) - 10, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(imageLogo, (ScreenW / 2), ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawImage(imageSplashPage, (ScreenW / 2), ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        ChangeWithTimer();
    }

    public void ChangeWithTimer() {
        // Count is never reset, so once it reaches the limit every further paint calls showMenu
        // again.
        if (Count < 1000 / Midlet.AppTimerSpeed * MaxCountLimit) {
            Count++;
        } else {
            goToMenuScreen();
        }
    }

    public void mypaint() {
        repaint();
        // serviceRepaints makes paint, and with it the Count step, finish inside the timer call.
        serviceRepaints();
    }

    private void goToMenuScreen() {
        AppMidlet.showMenu();
    }
}
