/*
 * Walks the menu selection from PLAY past OPTIONS to EXIT with two presses of -2, then presses -5
 * and expects Phone to have seen notifyDestroyed.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** OK on EXIT ends the MIDlet. */
public class ExitTest {

    @Test
    public void okOnExitEndsTheMidlet() {
        Midlet midlet = Phone.startToMenu();
        MenuScreen menu = (MenuScreen) Phone.screen(midlet);
        Phone.press(menu, -2);
        Phone.press(menu, -2);
        Phone.press(menu, -5);
        assertTrue(Phone.destroyed);
    }
}
