/*
 * Runs the scrolling About, Help and Disclaimer screen that MenuScreen shows. Each paint wraps the
 * three texts into rows again and draws them one under another between the two banners. The whole
 * block is lifted by ReduceHeightBy, which grows by one pixel per frame while this screen is
 * current and goes back to zero once the text has scrolled off. reset() sets the starting offset
 * to the banner height. Key and pointer handlers go back to the menu through MenuScreen's fields
 * or pass clicks to its adverts.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {
    MenuScreen MS;
    /**
     * These start from the shared screen size and are read again at each paint, so pointerReleased
     * tests against the size from the latest frame.
     */
    private int ScreenH = Common.SCREEN_HEIGHT, ScreenW = Common.SCREEN_WIDTH;
    int Aboutj, Abouty;
    int Helpj, Helpy;
    int Disclaimerj, Disclaimery;
    /**
     * This is how far, in pixels, the text block has scrolled up: reset() sets it to the banner
     * height and paint adds one per frame.
     */
    int ReduceHeightBy = 0;
    String AboutText = "[ABOUT U S] ! ! Grab"
            + " th" + " e ! Coin ! Version"
	    + " 1." + "0. 0 ! B" + " y ! " +
            "Acme Games";
    String HelpText = "[ HELP  ] ! ! 1. Launch application by " +
            "clicking the app ico n. ! 2." +
            " Select Play to begi n. ! 3." +
            " Click 2, 8, 4," +
            " 6 to finger in " +
            "differnt direction s. ! 4. Or you can " +
            "just touch the screen.";
    String Disclaimer = "[ " +
            "DISCLAIMER  ] ! This " +
            "is app is just for " +
            "fun and ententainmen t. " +
            "!We take no respons" +
            "ibility of the data " +
            "within.";
    String[] AboutArray;
    String[] Helparray;
    String[] DisclaimerArray;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public Options(MenuScreen MS) {
        this.MS = MS;
    }

    public void reset() {
        ReduceHeightBy = MS.BannerHeight;
    }

    public void paint(Graphics g) {
	ScreenH = Common.SCREEN_HEIGHT;
	ScreenW = Common.SCREEN_WIDTH;
        // The wrap width leaves four margins of 8% each, so on a 240 px wide screen WidthSPACE is
        // 19 and rows are wrapped to 240 - 76 = 164 px.
        int WidthSPACE = (int) (ScreenW * 0.08);
        AboutArray = Common.Text_Row_Conversion(AboutText, font, ScreenW - 4 * WidthSPACE);
        Helparray = Common.Text_Row_Conversion(HelpText, font, ScreenW - 4 * WidthSPACE);
        DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, ScreenW - 4 * WidthSPACE);
        // Text starts 50 px above the bottom and moves up as ReduceHeightBy grows.
        Abouty = ScreenH - 50;

        Aboutj = 0;
        g.setColor(255, 255, 255);
        // The clip keeps rows out of the top and bottom banner bands while they scroll.
        g.setClip(0, MS.BannerHeight, ScreenW, ScreenH - 2 * MS.BannerHeight);
        while (Aboutj < AboutArray.length) {
            g.drawString(AboutArray[Aboutj], ScreenW / 2, Abouty - ReduceHeightBy, Graphics.HCENTER | Graphics.TOP);
            Abouty += font.getHeight();
            Aboutj++;
        }


        // After the loop Aboutj equals the row count, so the gap before the help block is that
        // count squared in pixels: 4 rows leave 16 px.
        Helpy = Abouty + AboutArray.length * Aboutj;
        Helpj = 0;
        while (Helpj < Helparray.length) {
            if (Helpj == 0) {
                g.drawString(Helparray[Helpj], ScreenW / 2, Helpy - ReduceHeightBy, Graphics.HCENTER | Graphics.TOP);
            } else {
                // Only the first row of each later block is centred; the rest start at x = 2 with
                // anchor 0, which MIDP treats as TOP | LEFT.
                g.drawString(Helparray[Helpj], 2, Helpy - ReduceHeightBy, 0);
            }
            Helpy += font.getHeight();
            Helpj++;
        }

        Disclaimery = Helpy + Helparray.length * Helpj;
        Disclaimerj = 0;
        while (Disclaimerj < DisclaimerArray.length) {
            if (Disclaimerj == 0) {
                g.drawString(DisclaimerArray[Disclaimerj], ScreenW / 2, Disclaimery - ReduceHeightBy, Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery - ReduceHeightBy, 0);
            }
            Disclaimery += font.getHeight();
            Disclaimerj++;
        }
        // Scrolling only advances while this screen is current, so a paint made while another
        // screen shows leaves the offset as it was.
        if (MS.CURRENT_SCREEN == MS.OPTION_SCREEN) {
            ReduceHeightBy = ReduceHeightBy + 1;
        }

        // Disclaimery now lies just below the last row, so once the end of the text rises above y
        // = 50 the scroll starts again from the bottom.
        if (Disclaimery - ReduceHeightBy < 50) {
            ReduceHeightBy = 0;
            Abouty = ScreenH - 50;
        }
        // The full clip comes back so that the back button can be drawn in the bottom banner band.
        g.setClip(0, 0, ScreenW, ScreenH);
        MS.drawBackButton(g);
    }

    /**
     * Only these two key codes do anything; every other code is ignored.
     */
    public void OptionkeyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                gotoMenuScreen();
                break;

            case -5:
                HandleOK();
                break;
        }
    }

    void HandleOK() {
        MS.Click_Top_Advert();
        MS.Click_Bottom_Advert();
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // The back-button corner is tested first, so a tap there goes back to the menu even when a
        // bottom banner ad is present.
        if (x > ScreenW - MS.imageBackButton.getWidth() && y > ScreenH - MS.imageBackButton.getHeight()) {
            gotoMenuScreen();
        } else if ((y < MS.BannerHeight) && (MS.IsBannerAdPresent[0])) {
            MS.Click_Top_Advert();
        } else if ((y >= (ScreenH - MS.BannerHeight)) && (MS.IsBannerAdPresent[1])) {
            MS.Click_Bottom_Advert();
        }
    }

    private void gotoMenuScreen() {
        MS.CURRENT_SCREEN = MS.MENU_SCREEN;
        MS.CurrentSelection = MS.PLAY;
    }
}
