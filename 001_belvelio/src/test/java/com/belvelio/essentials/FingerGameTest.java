/*
 * Plays the game on a Midlet started once, with a new game opened before each test, and paints
 * every frame by hand because Phone stops the frame timer. Score, lives, level, high score and
 * game state are statics, read and set directly, and the private enemy array is reached by
 * reflection. The tests place enemies by hand to force hits, then check how the score, the level,
 * game over and pausing follow.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The finger game: 001's DrawAll over 004's drawables. */
public class FingerGameTest {

    /**
     * Shared by every test: the Midlet lives for the whole class, while game and objects are
     * replaced by newGame before each test.
     */
    static Midlet midlet;
    static DrawAll game;
    static DrawableObjects objects;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
    }

    @Before
    public void newGame() {
        // Phone.play calls startGame and waits until DrawAll is the current screen, so objects is
        // read from the game now showing.
        game = Phone.play(midlet);
        objects = game.drawableObjects;
    }

    static Enemy[] enemies() {
        // Read anew on each call, since reset builds a fresh array whose length changes with the
        // level, as the level table test shows.
        return (Enemy[]) Phone.field(objects, "enemies");
    }

    /**
     * Puts the target on the player, the others far below, shoots with 5 and paints the hit. The
     * animation timer may take the gun back between the key and the paint; then it shoots again.
     */
    static void shootAt(Enemy enemy) {
        // The collision flag ends the loop as soon as a shot lands, and the cap of three keeps a
        // miss from looping for good.
        for (int shots = 0; shots < 3 && !enemy.collision; shots++) {
            for (Enemy other : enemies()) {
                other.posY = 2 * Phone.HEIGHT;
            }
            enemy.posX = objects.player.posX - 10;
            enemy.posY = objects.player.posY - 10;
            Phone.press(game, 53);
            Phone.paint(game);
        }
        // One more frame after the hit; the score checks after each shootAt call rely on it.
        Phone.paint(game);
    }

    static void endGame(int score) {
        // With every life cleared and the first enemy 100 pixels above the top, the game's own
        // timers are expected to reach GAME_OVER within await's five seconds. The score is set
        // beforehand so that value is the one the game over keeps.
        Arrays.fill(DrawableObjects.life, false);
        DrawableObjects.score = score;
        enemies()[0].posY = -100;
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.GAME_OVER));
    }

    @Test
    public void theFirstKeyStartsKeysMoveUntilReleasedAndAHitScoresTwo() {
        // A new game starts in INTRO_STATE with the ready picture at the centre, 88,110 of the
        // 176x220 screen.
        assertEquals(DrawAll.INTRO_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/ready.png"), Phone.pixel(Phone.paint(game), 88, 110));
        Player player = objects.player;
        // The first key only leaves the intro state; after it the player's x is 10.
        Phone.press(game, 56);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.sleep(100);
        assertEquals(10, player.posX);

        // Each row holds a key code and the expected signs of the x and y change while it is held;
        // the last four codes move the same ways as the first four.
        int[][] keys = {{50, 0, -1}, {56, 0, 1}, {52, -1, 0}, {54, 1, 0}, {116, 0, -1}, {98, 0, 1}, {102, -1, 0},
            {104, 1, 0}};
        for (int[] key : keys) {
            int x = player.posX, y = player.posY;
            Phone.press(game, key[0]);
            Phone.sleep(100);
            Phone.release(game, key[0]);
            // Only the sign is checked, so the distance covered in 100 ms does not matter; the
            // second check, 100 ms after release, shows that movement stops on release.
            assertEquals(key[1], Integer.signum(player.posX - x));
            assertEquals(key[2], Integer.signum(player.posY - y));
            x = player.posX;
            y = player.posY;
            Phone.sleep(100);
            assertTrue(x == player.posX && y == player.posY);
        }

        // From 0, one hit makes 2.
        shootAt(enemies()[0]);
        assertEquals(2, DrawableObjects.score);
        // other is put at 80,100, near the touch point, and left gets its flag cleared and is put
        // by the player again; after the touch and two frames the score has risen by another 2, to
        // 4.
        Enemy other = enemies()[1];
        other.posX = 80;
        other.posY = 100;
        Enemy left = enemies()[0];
        left.collision = false;
        left.posX = player.posX - 10;
        left.posY = player.posY - 10;
        Phone.touch(game, 100, 120);
        // A touch moves the player to the touch x minus half the sprite width, so the sprite is
        // centred on it.
        assertEquals(100 - player.spritePlayer.getWidth() / 2, player.posX);
        Phone.paint(game);
        Phone.paint(game);
        assertEquals(4, DrawableObjects.score);

        // Ten lives; other, freed and set 40 pixels above the top, is expected to cost life[0]
        // within five seconds, while life[9] is still there.
        assertEquals(10, DrawableObjects.life.length);
        other.collision = false;
        other.posY = -40;
        assertTrue(Phone.await(() -> !DrawableObjects.life[0]));
        assertTrue(DrawableObjects.life[9]);
    }

    @Test
    public void aHundredPointsLevelUpBuildTheNextLevelAndShowTheMidBillboard() {
        // Any first key leaves the intro, here -5.
        Phone.press(game, -5);
        // From 98 one hit of 2 reaches 100, bringing LEVEL_UP and its picture, then level 2 with
        // SPEED 1 and three enemies, the second row of the level table.
        DrawableObjects.score = 98;
        shootAt(enemies()[0]);
        assertEquals(DrawAll.LEVEL_UP, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/level_up.png"), Phone.pixel(Phone.paint(game), 88, 110));
        assertTrue(Phone.await(() -> DrawableObjects.level == 2));
        assertEquals(1, DrawableObjects.SPEED);
        assertEquals(3, enemies().length);

        // A pause during the picture, then play on to the next hundred.
        Phone.press(game, -1);
        // The pair is expected to leave the game playing again, ready for the next shot.
        Phone.press(game, -2);
        Phone.sleep(100);
        // 198 plus 2 reaches the next hundred; the game is then expected to stop in PAUSE_STATE,
        // with the game canvas both current and held as vservDisplayableMidWrapper.
        DrawableObjects.score = 198;
        shootAt(enemies()[0]);
        assertTrue(Phone.await(() -> DrawableObjects.level == 3));
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.PAUSE_STATE));
        assertSame(game, midlet.vservDisplayableMidWrapper);
        assertSame(game, Phone.screen(midlet));
    }

    @Test
    public void eachLevelHasItsSpeedAndNumberOfTargets() {
        // Rows give SPEED and enemy count for levels 1 to 13 in turn: level starts at 0 and each
        // reset is expected to step it up by one and build that level.
        int[][] table = {{2, 2}, {1, 3}, {2, 2}, {2, 3}, {3, 2}, {3, 3}, {3, 4}, {2, 4}, {4, 2}, {2, 3}, {4, 3},
            {4, 4}, {4, 4}};
        DrawableObjects.level = 0;
        for (int[] level : table) {
            objects.reset();
            assertEquals(level[0], DrawableObjects.SPEED);
            assertEquals(level[1], enemies().length);
        }
    }

    @Test
    public void withNoLifeLeftTheGameEndsKeepsTheHighScoreAndOkOrATouchStartsAgain() {
        // The test expects no high score at its start.
        assertEquals(0, DrawableObjects.HIGH_SCORE);
        Phone.press(game, -5);
        // Ending at 40 paints game_over at the centre and some text in colour 0x191919 between
        // rows 144 and 160.
        endGame(40);
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/game/game_over.png"), Phone.pixel(screen, 88, 110));
        assertTrue(Phone.hasColour(screen, 144, 160, 0x191919));
        // Neither the mid billboard nor hiding the canvas may move the game out of GAME_OVER. -5
        // then starts a new game in PAUSE_STATE with score 0, the high score 40 and the first life
        // back.
        midlet.showMidBillboard();
        game.hideNotify();
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        Phone.press(game, -5);
        Phone.waitFor(midlet, DrawAll.class);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(0, DrawableObjects.score);
        assertEquals(40, DrawableObjects.HIGH_SCORE);
        assertTrue(DrawableObjects.life[0]);

        // A lower score, 10, leaves both the high score and its stored string at 40; a touch
        // restarts here instead of -5.
        Phone.press(game, -5);
        endGame(10);
        Phone.touch(game, 88, 110);
        assertEquals(40, DrawableObjects.HIGH_SCORE);
        assertEquals("40", rms_counter.Get("HIGH_SCORE"));

        // A stored value that is not a number is expected to leave the high score in memory at 40;
        // the stored "40" is put back afterwards for later tests.
        rms_counter.Set("HIGH_SCORE", "forty");
        objects.resetAllValues();
        assertEquals(40, DrawableObjects.HIGH_SCORE);
        rms_counter.Set("HIGH_SCORE", "40");
    }

    @Test
    public void aSelectedBannerPausesBackGoesToTheMenuAndHidingPauses() {
        // -5 leaves the intro and -1 pauses, painting pause.png and the banner highlight on the
        // last row of the top banner; after that -2 and -1 each switch between pause and play.
        Phone.press(game, -5);
        Phone.press(game, -1);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/pause.png"), Phone.pixel(Phone.paint(game), 88, 110));
        assertEquals(Phone.colour("/images/lolzselect.png"), Phone.pixel(Phone.paint(game), 88, MenuScreen.BannerHeight - 1));
        Phone.press(game, -2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.press(game, -2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.press(game, -1);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);

        // -7 during play goes to the menu and leaves the game paused, and so does a touch on the
        // bottom-right corner in the next round.
        Phone.press(game, -7);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        newGame();
        Phone.press(game, -5);
        Phone.touch(game, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        newGame();
        Phone.press(game, -5);
        assertFalse(DrawAll.STATE == DrawAll.PAUSE_STATE);
        // The pause here arrives from the display thread after the switch, so it is awaited, not
        // checked at once.
        midlet.showMenu();
        assertTrue(Phone.await(() -> DrawAll.STATE == DrawAll.PAUSE_STATE));
    }
}
