/*
 * Shows a full-screen splash canvas that draws a "Developed By" logo with a URL for the first half
 * of its run and a splash page for the second half. Each paint advances a tick count, and once the
 * limit is reached it asks the midlet to show the menu. The constructor records the real screen
 * size into Common and loads the images first. If the screen size later differs from the recorded
 * one, paint shows an orientation image instead, and the count stops until the size matches again.
 */
package com.belvelio.essentials;

import common.Common;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

    private Midlet AppMidlet;
    /**
     * These start from Common, but the constructor replaces them with the canvas's real size and
     * writes that size back to Common.
     */
    private int ScreenH = Common.SCREEN_HEIGHT, ScreenW = Common.SCREEN_WIDTH;
    private Image imageSplashPage, imageLogo;
    /**
     * The run length is (1000 / Midlet.AppTimerSpeed) * MaxCountLimit ticks, and the division
     * truncates first; a speed of 100 gives 10 * 8 = 80 ticks, with the logo shown for the first
     * 40.
     */
    private int MaxCountLimit = 8;
    private int Count = 0;
    private String URL = "www.developer.example";
    public static Image imageOrientation;
    //ORIENTATION CHANGE
    private boolean booleanOrientation;

    /**
     * Orientation counts as correct only when the new size equals the size recorded at
     * construction.
     */
    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
        if(CurrentScreenWidth == ScreenW && CurrentScreenHeight == ScreenH)
            booleanOrientation = true;
        else
            booleanOrientation = false;
    }

    public SplashScreen(Midlet appMidlet) {
        // Full-screen mode is set before the size is read, so getWidth and getHeight cover the
        // whole display.
        this.setFullScreenMode(true);
        AppMidlet = appMidlet;
        booleanOrientation = true;
        Common.SCREEN_WIDTH = ScreenW = getWidth();
        Common.SCREEN_HEIGHT = ScreenH = getHeight();
        getRequiredImages();
        loadOrientationChangeImage();
    }

    private void getRequiredImages() {
        try {
            imageSplashPage = Common.Resizer(Image.createImage("/images/loading/splash_page.png"), ScreenW, ScreenH);
            imageLogo = Common.Resizer(Image.createImage("/images/loading/logo.png"), ScreenW-ScreenW/4, 50);
        } catch (Exception ee) {
            System.out.println("SPLASH SCREEN RESOURCE ERROR");
        }
    }

    public void loadOrientationChangeImage() {
        try {
            // The height and width are passed in swapped order compared with the splash page call.
            imageOrientation = Common.Resizer(Image.createImage("/images/loading/orientation.png"), ScreenH, ScreenW);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);

        if (!booleanOrientation) {
            drawOrientationChanged(g);
        } else {
            // developer logo for the first half of the splash time, then the splash page
            if (Count < (1000 / Midlet.AppTimerSpeed) * MaxCountLimit /2) {
                g.setColor(25, 25, 25);
                // The caption sits one logo height above the centre and the URL one logo height
                // below it.
                g.drawString("Developed By", ScreenW / 2, (ScreenH / 2) - imageLogo.getHeight(), Graphics.TOP | Graphics.HCENTER);
                g.drawImage(imageLogo, ScreenW / 2, (ScreenH / 2), Graphics.HCENTER | Graphics.VCENTER);
                g.drawString(URL, ScreenW / 2, (ScreenH / 2) + imageLogo.getHeight(), Graphics.TOP | Graphics.HCENTER);

            }
            else {
                 g.drawImage(imageSplashPage, ScreenW / 2, (ScreenH / 2), Graphics.HCENTER | Graphics.VCENTER);
         }

           // The count advances only on paints that show the splash, so frames spent on the
           // orientation image do not use up splash time.
           ChangeWithTimer();
        }
      
    }

    private void drawOrientationChanged(Graphics g) {
        g.drawImage(imageOrientation, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void ChangeWithTimer() {

        // Once Count reaches the limit, every later call invokes goToMenuScreen.
        if (Count < (1000 / Midlet.AppTimerSpeed) * MaxCountLimit) {
            Count++;
        }
        else {
            goToMenuScreen();
        }
    }

    /**
     * Repaints synchronously; a timer calls this on each tick, and that is what moves Count
     * forward.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    private void goToMenuScreen() {
        AppMidlet.showMenu();
    }
}
