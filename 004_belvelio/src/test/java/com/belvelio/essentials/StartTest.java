package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Midlet starts through the splash into the menu. */
public class StartTest {

    @Test
    public void startsThroughTheSplashToTheMenuWithPlaySelected() {
        MenuScreen menu = (MenuScreen) Phone.screen(Phone.startToMenu());
        assertEquals(menu.PLAY, menu.CurrentSelection);
    }
}
