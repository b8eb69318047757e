/*
 * Draws a full-screen advert with Click and Skip buttons in the bottom corners and turns soft keys
 * or taps into actions. Skip switches the shared DrawAll screen state back to the game. Click
 * either opens the developer site or passes the action to the banner, depending on whether the
 * banner has an action and an ad image exists. It then returns to the game as well.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;

import common.Common;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InAppAd {

    private Image Click, Skip;
    /**
     * paint refreshes these from Common each time, so pointerReleased uses the size from the last
     * paint.
     */
    private int ScreenH = Common.SCREEN_HEIGHT, ScreenW = Common.SCREEN_WIDTH;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Midlet AppMidlet;
    DrawAll gameScreen;

    public InAppAd(Midlet m, DrawAll j ) {
        AppMidlet = m;
        gameScreen = j;
    }

    public void reset() {
    }

    /**
     * Call this before paint or pointerReleased, because the constructor does not load Click and
     * Skip. Any failure is swallowed silently. Each button is a quarter of the width by an eighth
     * of the height, so a 240x320 screen gives 60x40.
     */
    public void getRequiredImages() {
        try {
            Click = Common.Resizer(Image.createImage("/images/InAppAd/click.png"), (int) (ScreenW * 0.25), (int) (ScreenH * 0.125));
            Skip = Common.Resizer(Image.createImage("/images/InAppAd/skip.png"), (int) (ScreenW * 0.25), (int) (ScreenH * 0.125));
        } catch (Exception ee) {
        }
    }

    public void paint(Graphics g) {

        ScreenH = Common.SCREEN_HEIGHT;
        ScreenW = Common.SCREEN_WIDTH;
        g.setColor(0, 0, 0);
        // This draws only an outline, not a filled background.
        g.drawRect(0,0, ScreenW, ScreenH);

        if(!AppMidlet.vservAdBanner.hasAction)
        {
        // With no banner action and no ad image, MenuScreen.imageDefaultBanner is shown;
        // Click_Advert pairs this same case with opening the developer site.
        if (Midlet.adImgV == null)
            g.drawImage(MenuScreen.imageDefaultBanner, ScreenW / 2, (ScreenH / 2), Graphics.HCENTER | Graphics.VCENTER);
        else
            g.drawImage(Midlet.adImgV, ScreenW / 2, (ScreenH / 2), Graphics.HCENTER | Graphics.VCENTER);
        }

        else
            g.drawImage(Midlet.adImgV, ScreenW / 2, (ScreenH / 2), Graphics.HCENTER | Graphics.VCENTER);

        // Click is anchored to the bottom-left corner and Skip to the bottom-right.
        g.drawImage(Click, 0, ScreenH, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(Skip, ScreenW, ScreenH, Graphics.RIGHT | Graphics.BOTTOM);
    } //end paint()

    public void InAppkeyPressed(int keyCode) {
        switch (keyCode) {
            case -7: {//right soft key: skip
             gotoCanvasScreen();
                break;
            }
            case -6: {//left soft key: open the advert
                Click_Advert();
                break;
            }
        }
    } //end InAppkeyPressed(int keyCode)

    public void pointerReleased(int x, int y) {
        // The skip area is the bottom-right rectangle the size of Skip, which is x > 180 and y >
        // 280 on 240x320. Any other tap, including one on the Click button, opens the advert.
        if (x > ScreenW - Skip.getWidth() && y > ScreenH - Skip.getHeight()) {
            gotoCanvasScreen();
        } else {
            Click_Advert();
        }
    }

    private void gotoCanvasScreen() {
        DrawAll.CURRENT_SCREEN = DrawAll.GAME_SCREEN;
    }

    public void Click_Advert() {
    // The site is opened through platformRequest only when the banner has no action and there is
    // no ad image; a ConnectionNotFoundException is just printed.
    if(!AppMidlet.vservAdBanner.hasAction){
        if(Midlet.adImgV == null){
            try {
                AppMidlet.platformRequest("http://www.developer.example");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        else
            AppMidlet.vservAdBanner.handleAdAction();
    }//end if
        else
            AppMidlet.vservAdBanner.handleAdAction();

        // Whichever branch ran, the advert screen is left for the game screen.
        DrawAll.CURRENT_SCREEN = DrawAll.GAME_SCREEN;

    }
}
