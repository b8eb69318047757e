/*
 * Exercises the tap-and-shoot game on a midlet that is started to the menu once, with a new game
 * opened before each test. The tests move the player with keys and touches, shoot, set enemy
 * positions, scores and lives by hand, and check DrawAll's static STATE and CURRENT_SCREEN and the
 * pictures it paints. They cover level-up, game over and restart with the mid billboard, pause and
 * the menu, the in-app ad, turning the screen, and randomEnemy's spread of enemy kinds.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.drawables.Enemy;
import com.belvelio.drawables.Player;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tap-and-shoot game with 004's DrawAll. */
public class ShootGameTest {

    static Midlet midlet;
    static DrawAll game;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
    }

    @Before
    public void newGame() {
        game = Phone.play(midlet);
    }

    /**
     * The enemies array is read by field name, and its elements are changed in place by the tests.
     */
    static Enemy[] enemies() {
        return (Enemy[]) Phone.field(game.drawableObjects, "enemies");
    }

    static void endGame() {
        Arrays.fill(DrawableObjects.life, false);
        enemies()[0].posY = -100;
        // The await result is asserted, so the test fails rather than going on if GAME_OVER is
        // never reached.
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.GAME_OVER));
    }

    @Test
    public void keysMoveUntilReleasedAndATouchMovesThereAndShoots() {
        // A new game first shows the ready picture, and key code 50 starts it.
        assertEquals(Phone.colour("/images/game/ready.png"), Phone.pixel(Phone.paint(game), 88, 110));
        Player player = game.drawableObjects.player;
        Phone.press(game, 50);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        // Movement lasts only while a key is held: after 104 is held for 100 ms, posX is past 10,
        // and once it is released posX stays the same.
        Phone.press(game, 104);
        Phone.sleep(100);
        Phone.release(game, 104);
        int x = player.posX;
        assertTrue(x > 10);
        Phone.sleep(100);
        assertEquals(x, player.posX);
        Phone.press(game, 103);
        assertEquals(Player.frameGunShoot, Player.frameGunState);

        // Every enemy is put two screens down, out of play, and then one is placed at (80, 100) to
        // be hit. A score of 98 makes this one hit bring LEVEL_UP.
        for (Enemy enemy : enemies()) {
            enemy.posY = 2 * Phone.HEIGHT;
        }
        enemies()[0].posX = 80;
        enemies()[0].posY = 100;
        DrawableObjects.score = 98;
        Phone.touch(game, 100, 120);
        // A touch centres the player on its x. For example, a sprite 20 pixels wide touched at 100
        // gives posX 90.
        assertEquals(100 - player.spritePlayer.getWidth() / 2, player.posX);
        Phone.paint(game);
        Phone.paint(game);
        assertEquals(DrawAll.LEVEL_UP, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/level_up.png"), Phone.pixel(Phone.paint(game), 88, 110));
        assertTrue(Phone.await(() -> DrawableObjects.level == 2));
    }

    @Test
    public void afterTheLastLifeOkOrATouchStartsANewGameAndShowsTheMidBillboard() {
        Phone.press(game, -5);
        endGame();
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/game/game_over.png"), Phone.pixel(screen, 88, 110));
        assertTrue(Phone.hasColour(screen, 144, 160, 0x191919));
        // The wrapper is cleared, so assertSame can only pass if this restart sets it to the game.
        midlet.vservDisplayableMidWrapper = null;
        Phone.press(game, -5);
        assertSame(game, midlet.vservDisplayableMidWrapper);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertTrue(DrawableObjects.life[0]);

        // This waits until the game is the screen again after the billboard before pressing OK.
        Phone.waitFor(midlet, DrawAll.class);
        Phone.press(game, -5);
        endGame();
        midlet.vservDisplayableMidWrapper = null;
        Phone.touch(game, 88, 110);
        assertSame(game, midlet.vservDisplayableMidWrapper);
        assertTrue(DrawableObjects.life[0]);
    }

    @Test
    public void thePauseButtonTogglesBannersPauseBackGoesToTheMenuAndHidingPauses() {
        Phone.press(game, -5);
        Phone.press(game, -6);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/pause.png"), Phone.pixel(Phone.paint(game), 88, 110));
        Phone.press(game, -6);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.touch(game, 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.touch(game, 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        // -1 from the running game pauses it and highlights the top banner. -2 resumes it.
        Phone.press(game, -1);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/lolzselect.png"), Phone.pixel(Phone.paint(game), 88, MenuScreen.BannerHeight - 1));
        Phone.press(game, -2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);

        // Going back to the menu with -7 leaves the game paused.
        Phone.press(game, -7);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        newGame();
        Phone.press(game, -5);
        Phone.touch(game, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
        newGame();
        Phone.press(game, -5);
        // Showing the menu from outside the game also pauses it. await allows for the pause coming
        // a little later.
        midlet.showMenu();
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.PAUSE_STATE));
    }

    @Test
    public void theInAppAdPausesTheGameAndSkipOrClickReturns() {
        Phone.press(game, -5);
        // In_App_Update pauses the game and paints click at the bottom-left and skip at the
        // bottom-right. Touching skip returns to GAME_SCREEN.
        game.In_App_Update();
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/InAppAd/click.png"), Phone.pixel(screen, 2, Phone.HEIGHT - 2));
        assertEquals(Phone.colour("/images/InAppAd/skip.png"), Phone.pixel(screen, Phone.WIDTH - 2, Phone.HEIGHT - 2));
        Phone.touch(game, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);
        // The tap on Skip is taken once: its release is not also the back button's.
        Phone.sleep(200);
        assertSame(game, Phone.screen(midlet));
        game.In_App_Update();
        // -6 also closes the ad and returns to GAME_SCREEN.
        Phone.press(game, -6);
        assertEquals(DrawAll.GAME_SCREEN, DrawAll.CURRENT_SCREEN);
    }

    @Test
    public void aNewSizeShowsTheOrientationPicturePausesAndIgnoresInputUntilItReturns() {
        Phone.press(game, -5);
        Phone.turn(220, 176, game);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/loading/orientation.png"), Phone.pixel(Phone.paint(game), 5, 5));
        // While turned, -6 and a touch on the pause corner both leave the game paused.
        Phone.press(game, -6);
        Phone.touch(game, 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.turn(176, 220, game);
        Phone.press(game, -6);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    /**
     * The timeout makes a randomEnemy that never fills all three slots fail instead of hanging the
     * run.
     */
    @Test(timeout = 5000)
    public void randomEnemyPlacesEachOfTheThreeKindsOnce() {
        int[] kinds = enemies()[0].randomEnemy(new int[3]);
        Arrays.sort(kinds);
        assertArrayEquals(new int[] {0, 1, 2}, kinds);
    }
}
