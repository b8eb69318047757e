/*
 * Checks the menu's selection walk, its touches, the options text scroll and the privacy policy
 * request on the 176x220 screen. The Midlet starts once; before each test the menu's screen is set
 * back to MENU_SCREEN and the Midlet shows the menu again, so every test starts from the menu.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The menu's rows, the options text and its rows, and the privacy policy. */
public class MenuTest {

    static Midlet midlet;
    static MenuScreen menu;

    /** The centre of menu row 1 (PLAY) to 3 (EXIT) on the 176x220 screen. */
    static int rowY(int row) {
        // Rows start at y 49 and lie 32 pixels apart, and 13 is added to reach the middle: row 2
        // gives 49 + 32 + 13 = 94.
        return 49 + (row - 1) * 32 + 13;
    }

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
        menu = (MenuScreen) Phone.screen(midlet);
    }

    @Before
    public void showMenu() {
        menu.CURRENT_SCREEN = menu.MENU_SCREEN;
        midlet.showMenu();
        Phone.waitFor(midlet, MenuScreen.class);
    }

    @Test
    public void upAndDownWalkEveryRowAndWrap() {
        // The expected selection after each -2 from PLAY: EXIT, the two settings rows, the policy
        // link and both banners, then back round to PLAY and on to OPTIONS, nine presses in all.
        int[] down = {menu.OPTIONS, menu.EXIT, menu.VIBRATE, menu.SOUND, menu.policy_sel, menu.BOTTOM_ADVERT,
            menu.TOP_ADVERT, menu.PLAY, menu.OPTIONS};
        for (int i = 0; i < down.length; i++) {
            Phone.press(menu, -2);
            assertEquals(down[i], menu.CurrentSelection);
        }
        // The walk ends on OPTIONS, so row 1 paints mainmenu1 and row 2 paints mainmenu2s.
        Image image = Phone.paint(menu);
        assertEquals(Phone.colour("/images/menu/mainmenu1.png"), Phone.pixel(image, Phone.WIDTH / 2, rowY(1)));
        assertEquals(Phone.colour("/images/menu/mainmenu2s.png"), Phone.pixel(image, Phone.WIDTH / 2, rowY(2)));

        // Two -1 presses from OPTIONS go back past PLAY to TOP_ADVERT, so -1 walks the same ring
        // the other way.
        Phone.press(menu, -1);
        Phone.press(menu, -1);
        assertEquals(menu.TOP_ADVERT, menu.CurrentSelection);
        // The highlight lies on the selected banner.
        assertEquals(Phone.colour("/images/lolzselect.png"), Phone.pixel(Phone.paint(menu), 88, MenuScreen.BannerHeight - 1));
        // One more -1 reaches BOTTOM_ADVERT, whose highlight sits on the first row of the bottom
        // banner.
        Phone.press(menu, -1);
        assertEquals(menu.BOTTOM_ADVERT, menu.CurrentSelection);
        assertEquals(Phone.colour("/images/lolzselect.png"), Phone.pixel(Phone.paint(menu), 88, Phone.HEIGHT - MenuScreen.BannerHeight));
    }

    @Test
    public void withoutABannerTheWalkWrapsPastItsRow() {
        try {
            // The flags are static and each screen keeps what they were when it was built: topOnly
            // still stops on the top banner after [0] is cleared. finally sets both back for the
            // other tests.
            MenuScreen.IsBannerAdPresent[1] = false;
            MenuScreen topOnly = new MenuScreen(midlet);
            MenuScreen.IsBannerAdPresent[0] = false;
            MenuScreen none = new MenuScreen(midlet);

            Phone.press(topOnly, -1);
            Phone.press(topOnly, -1);
            assertEquals(topOnly.policy_sel, topOnly.CurrentSelection);
            Phone.press(none, -1);
            assertEquals(none.policy_sel, none.CurrentSelection);
            Phone.press(none, -2);
            assertEquals(none.PLAY, none.CurrentSelection);
        } finally {
            MenuScreen.IsBannerAdPresent[0] = MenuScreen.IsBannerAdPresent[1] = true;
        }
    }

    @Test
    public void aTouchOnARowSelectsAndPressesIt() {
        // A touch on row 2 both selects OPTIONS and opens it; -7 closes it again for the next
        // test.
        Phone.touch(menu, Phone.WIDTH / 2, rowY(2));
        assertEquals(menu.OPTIONS, menu.CurrentSelection);
        assertEquals(menu.OPTION_SCREEN, menu.CURRENT_SCREEN);
        Phone.press(menu, -7);
    }

    @Test
    public void optionsScrollOnePixelAFrameStartOverAndGoBackToPlay() {
        Phone.press(menu, -2);
        Phone.press(menu, -5);
        assertEquals(menu.OPTION_SCREEN, menu.CURRENT_SCREEN);

        Image first = Phone.paint(menu);
        // The first white row between y 35 and 185 marks the top of the options text.
        int top = Phone.firstRow(first, 0xffffff, 35, 185);
        // "[ABOUT U S] ! ! Grab th e": the first "!" ends the row, the second leaves one blank.
        int row = Font.getFont(32, 0, 8).getHeight();
        assertFalse(Phone.hasColour(first, top + row, top + 2 * row - 3, 0xffffff));
        assertTrue(Phone.hasColour(first, top + 2 * row - 3, top + 3 * row, 0xffffff));
        // Each paint moves the text up one pixel. The loop paints until the top row moves down
        // instead, which means the text started over, with 5000 frames as a bound.
        assertEquals(top - 1, Phone.firstRow(Phone.paint(menu), 0xffffff, 35, 185));
        int frames = 0;
        int next = top - 1;
        while (next <= top && frames < 5000) {
            top = next;
            next = Phone.firstRow(Phone.paint(menu), 0xffffff, 35, 185);
            frames++;
        }
        assertTrue("the text starts over", next > top);

        // -7 returns to the menu with PLAY selected; a touch on the bottom-right corner does the
        // same.
        Phone.press(menu, -7);
        assertEquals(menu.MENU_SCREEN, menu.CURRENT_SCREEN);
        assertEquals(menu.PLAY, menu.CurrentSelection);

        Phone.press(menu, -2);
        Phone.press(menu, -5);
        Phone.touch(menu, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertEquals(menu.MENU_SCREEN, menu.CURRENT_SCREEN);
        assertEquals(menu.PLAY, menu.CurrentSelection);
    }

    @Test
    public void okOrATouchOnThePrivacyPolicyOpensIt() {
        // Five presses of -2 from PLAY reach policy_sel, the fifth stop in the walk. OK and a
        // touch just above the bottom banner each open the policy page, so two requests are
        // logged, the second holding its address.
        Phone.requests.clear();
        for (int i = 0; i < 5; i++) {
            Phone.press(menu, -2);
        }
        Phone.press(menu, -5);
        Phone.touch(menu, Phone.WIDTH / 2, Phone.HEIGHT - MenuScreen.BannerHeight - 2);
        assertEquals(2, Phone.requests.size());
        assertEquals("http://www.gamemaker.example/privacy-policy.html", Phone.requests.get(1));
    }
}
