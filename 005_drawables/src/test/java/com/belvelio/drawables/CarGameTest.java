/*
 * Drives the second car game. Before each test a new game is opened, resumed with -5, and allowed
 * to finish any laugh left from before. meet clears the field, puts one item on the player and
 * paints, so that each test sees only that item's effect. Steering here moves the car continuously
 * while a key is held or after a swipe. The tests check scoring with the smiley, speed-up with the
 * mid billboard, nitrous, lives and game over with the high score, and the shield, which blasts
 * cars without costing a life.
 */
package com.belvelio.drawables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.Phone;
import com.belvelio.essentials.rms_counter;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The second car game, with its shield and smiley. */
public class CarGameTest {

    static Midlet midlet;
    static DrawAll game;
    static DrawableObjects objects;

    @BeforeClass
    public static void start() {
        midlet = Phone.startToMenu();
    }

    @Before
    public void newGame() {
        game = Phone.play(midlet);
        objects = (DrawableObjects) Phone.field(game, "drawableObjects");
        // Every test begins with the game running rather than paused.
        Phone.press(game, -5);
        // A laugh left by the last game runs out first, so that it hides none of this game's faces.
        assertTrue(Phone.await(() -> !AnimationTimer.boolCoinCollidedChangeSmiley));
    }

    /**
     * Puts the cars and every pickup far above, so that none joins in by chance, then the item on
     * the car, and paints the frames in which they meet.
     */
    static void meet(Object item) {
        for (OtherCars other : objects.otherItems) {
            other.posY = -10 * Phone.HEIGHT;
        }
        for (int i = 0; i < DrawableObjects.maxPoints; i++) {
            objects.points_1[i].posY = -10 * Phone.HEIGHT;
            objects.points_2[i].posY = -10 * Phone.HEIGHT;
            objects.points_3[i].posY = -10 * Phone.HEIGHT;
        }
        objects.nitrous_1[0].posY = objects.shield[0].posY = -10 * Phone.HEIGHT;
        // Phone.put sets fields by name, so one helper can place cars, coins, nitrous and shields
        // alike.
        Phone.put(item, "posX", objects.player.posX);
        Phone.put(item, "posY", objects.player.posY);
        Phone.paint(game);
        Phone.paint(game);
    }

    @Test
    public void arrowsAndSwipesSteerAndACoinScoresOneAndMakesTheSmileyLaugh() {
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        MainCar car = objects.player;
        int x = car.posX;
        // A held key keeps moving the car and release stops it, unlike the lane jumps of the first
        // car game.
        Phone.press(game, -4);
        Phone.sleep(50);
        assertTrue(car.posX > x);
        Phone.release(game, -4);
        x = car.posX;
        Phone.sleep(50);
        assertEquals(x, car.posX);
        Phone.press(game, -3);
        Phone.sleep(50);
        assertTrue(car.posX < x);
        Phone.release(game, -3);
        // A swipe starts the car moving in its direction, and 50 ms later it has moved further.
        Phone.swipe(game, 40, 100, 110);
        x = car.posX;
        Phone.sleep(50);
        assertTrue(car.posX > x);
        Phone.swipe(game, 100, 40, 110);
        x = car.posX;
        Phone.sleep(50);
        assertTrue(car.posX < x);

        // Sounds are stopped so that the STARTED state of soundPoints comes from this coin.
        midlet.objsound.stop();
        int score = DrawableObjects.score;
        meet(objects.points_3[1]);
        assertEquals(score + 1, DrawableObjects.score);
        assertEquals(Player.STARTED, ((Player) Phone.field(midlet.objsound, "soundPoints")).getState());
        assertTrue(Phone.await(() -> DrawableObjects.frameNoSmiley == DrawableObjects.SMILEY_LAUGH));

        int speed = DrawableObjects.speed;
        // The wrapper is cleared first. A score of 99 makes this coin reach 100, which raises
        // speed by one and shows the mid billboard over a paused game. After resuming, 600 ms pass
        // with no second rise and no second billboard.
        midlet.vservDisplayableMidWrapper = null;
        DrawableObjects.score = 99;
        objects.points_3[1].collision = false;
        meet(objects.points_3[1]);
        assertEquals(speed + 1, DrawableObjects.speed);
        assertSame(game, midlet.vservDisplayableMidWrapper);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        midlet.vservDisplayableMidWrapper = null;
        Phone.press(game, -5);
        Phone.sleep(600);
        assertEquals(speed + 1, DrawableObjects.speed);
        assertEquals(null, midlet.vservDisplayableMidWrapper);
    }

    @Test
    public void nitrousFillsTheBarAndSpeedsUpUntilTheBarRunsOut() {
        meet(objects.nitrous_1[0]);
        assertEquals(MainCar.CAR_NITROUS, MainCar.CAR_STATE);
        // This is the double overload of assertEquals, so the bar is accepted within 2 either side
        // of 100.
        assertEquals(100, DrawableObjects.nosWidth, 2);
        assertTrue(Phone.await(() -> DrawableObjects.nosSpeed == 1));
        // The smiley laughs while nitrous is active.
        assertEquals(DrawableObjects.SMILEY_LAUGH, DrawableObjects.frameNoSmiley);
        assertTrue(Phone.await(() -> DrawableObjects.nosWidth <= 0));
        assertTrue(Phone.await(() -> MainCar.CAR_STATE == MainCar.CAR_NORMAL, 1));
        assertEquals(0, DrawableObjects.nosSpeed);
    }

    @Test
    public void aCrashCostsALifeAndAfterTheLastEndsTheGameWithTheScores() {
        meet(objects.otherItems[0]);
        // In this game lives are lost from index 0 upward, so the first crash clears life[0] and
        // keeps life[1].
        assertFalse(DrawableObjects.life[0]);
        assertTrue(DrawableObjects.life[1]);
        assertEquals(DrawableObjects.SMILEY_ACCIDENT, DrawableObjects.frameNoSmiley);

        Arrays.fill(DrawableObjects.life, false);
        DrawableObjects.score = 30;
        meet(objects.otherItems[1]);
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        Image screen = Phone.paint(game);
        assertEquals(Phone.colour("/images/game/gameover.png"), Phone.pixel(screen, 88, 110));
        // The painted game-over screen has a white pixel in the band from 144 to 180, and the high
        // score of 30 is stored as a string.
        assertTrue(Phone.hasColour(screen, 144, 180, 0xffffff));
        assertEquals("30", rms_counter.Get("HIGH_SCORE"));
        // OK starts a new game paused, with life[4] refilled and the smiley back to normal.
        Phone.press(game, -5);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(30, DrawableObjects.HIGH_SCORE);
        assertTrue(DrawableObjects.life[4]);
        assertEquals(DrawableObjects.SMILEY_NORMAL, DrawableObjects.frameNoSmiley);
    }

    @Test
    public void aShieldBlastsTheCarsItMeetsAtNoLifeUntilItRunsOut() {
        // A car met while the shield is on is blasted and life[0] stays. Once the shield has fully
        // ended, the next car costs life[0].
        meet(objects.shield[0]);
        assertTrue(MainCar.isShieldOn);
        meet(objects.otherItems[2]);
        assertTrue(objects.otherItems[2].isBlast);
        assertTrue(DrawableObjects.life[0]);

        assertTrue(Phone.await(() -> !MainCar.isShieldOn && !MainCar.isShieldOff, 10));
        meet(objects.otherItems[3]);
        assertFalse(DrawableObjects.life[0]);
    }
}
