/*
 * Tests the tap-and-shoot game built on DrawableObjects. One midlet is started to the menu for the
 * whole class, and each test plays a fresh game from it. The tests set enemy positions and the
 * static score, level and life fields directly, then paint, touch or press keys. They assert on
 * static state, sometimes waiting for it to change.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.drawables.Enemy;
import com.belvelio.drawables.Player;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tap-and-shoot game with 006's DrawableObjects. */
public class ShootGameTest {

    /**
     * Shared by every test; only the game is replaced before each one.
     */
    static Midlet midlet;
    static DrawAll game;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
    }

    @Before
    public void newGame() {
        game = Phone.play(midlet);
        Phone.press(game, -5);
    }

    /**
     * Fetched anew on each call, because the array's length changes between levels, as the first
     * test checks.
     */
    static Enemy[] enemies() {
        return (Enemy[]) Phone.field(game.drawableObjects, "enemies");
    }

    @Test
    public void aHitScoresTwoAHundredBuildsTheNextLevelAndAnEscapeCostsALife() {
        // Twice the screen height puts every enemy out of play before the scripted moves.
        for (Enemy enemy : enemies()) {
            enemy.posY = 2 * Phone.HEIGHT;
        }
        Player player = game.drawableObjects.player;
        Phone.paint(game);
        enemies()[1].posX = player.posX - 10;
        enemies()[1].posY = player.posY - 10;
        // 98 plus one hit worth two gives the 100 that the test expects to bring level 2.
        DrawableObjects.score = 98;
        Phone.touch(game, 150, 150);
        enemies()[0].posX = player.posX - 10;
        enemies()[0].posY = player.posY - 10;
        Phone.paint(game);
        Phone.paint(game);
        assertEquals(100, DrawableObjects.score);
        assertFalse(enemies()[1].collision);
        assertEquals(DrawAll.LEVEL_UP, DrawAll.STATE);
        assertTrue(Phone.await(() -> DrawableObjects.level == 2));
        assertEquals(1, DrawableObjects.SPEED);
        assertEquals(3, enemies().length);

        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.PAUSE_STATE));
        Phone.waitFor(midlet, DrawAll.class);
        Phone.press(game, -5);
        // Above the top of the screen, enemy 1 should escape and clear life[0].
        enemies()[1].posY = -100;
        assertTrue(Phone.await(() -> !DrawableObjects.life[0]));
        assertEquals(10, DrawableObjects.life.length);
    }

    @Test
    public void eachLevelHasItsSpeedAndNumberOfTargets() {
        // Row n holds the expected {SPEED, enemy count} after the n-th reset, counting from level
        // 0.
        int[][] table = {{2, 2}, {1, 3}, {2, 2}, {2, 3}, {3, 2}, {3, 3}, {3, 4}, {2, 4}, {4, 2}, {2, 3}, {4, 3},
            {4, 4}, {4, 4}};
        DrawAll.STATE = DrawAll.PAUSE_STATE;
        DrawableObjects.level = 0;
        for (int[] level : table) {
            game.drawableObjects.reset();
            assertEquals(level[0], DrawableObjects.SPEED);
            assertEquals(level[1], enemies().length);
        }
    }

    @Test
    public void afterTheLastLifeTheScoresShowTheHighScoreIsKeptAndOkStartsAgain() {
        // With every life gone, the next escape ends the game, and 40 is the score expected as the
        // stored high score.
        Arrays.fill(DrawableObjects.life, false);
        DrawableObjects.score = 40;
        enemies()[0].posY = -100;
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.GAME_OVER));
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/game/game_over.png"), Phone.pixel(screen, 88, 110));
        assertTrue(Phone.hasColour(screen, 144, 160, 0xffffff));
        assertEquals("40", rms_counter.Get("HIGH_SCORE"));

        // After game over, this press should start again with score 0, the high score kept and
        // life[9] restored.
        Phone.press(game, -5);
        assertEquals(0, DrawableObjects.score);
        assertEquals(40, DrawableObjects.HIGH_SCORE);
        assertFalse(DrawAll.STATE == DrawAll.GAME_OVER);
        assertTrue(DrawableObjects.life[9]);
    }
}
