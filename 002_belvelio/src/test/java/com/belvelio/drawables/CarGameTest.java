/*
 * Drives the first car game on a midlet that is started to the menu once. Before each test a new
 * game is opened, and its DrawableObjects is read by field name. Tests put cars or pickups
 * straight onto the player's position and paint frames so that the game detects the contact. They
 * then check static state shared through DrawableObjects, MainCar and DrawAll: score, speed,
 * lives, the nitrous bar, the high score and the game state. Because this state is static, a
 * test's leftovers (score, lives, state) can reach the next test unless the new game resets them.
 */
package com.belvelio.drawables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.Phone;
import com.belvelio.essentials.rms_counter;

import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The first car game. */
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
    }

    /** Paints the two frames in which the car meets what was put on it. */
    static void meet() {
        Phone.paint(game);
        Phone.paint(game);
    }

    static void crash(OtherCars other) {
        // collision is cleared so that a car which has already hit the player counts again.
        other.collision = false;
        other.posX = objects.player.posX;
        other.posY = objects.player.posY;
        meet();
    }

    @Test
    public void okRunsTheGameArrowsAndSwipesSteerAndATakenCoinScoresOne() {
        // A new game opens paused. The road offset is unchanged after 100 ms, which shows that
        // nothing moves until -5 resumes the game.
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        int road = objects.road.roadY[0];
        Phone.sleep(100);
        assertEquals(road, objects.road.roadY[0]);
        Phone.press(game, -5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);

        MainCar car = objects.player;
        // Steering here jumps between lanes: -4 puts the car at trackArray[1] and -3 back at
        // trackArray[0]. A swipe from x 40 to 100 and its reverse do the same.
        Phone.press(game, -4);
        assertEquals(MainCar.trackArray[1], car.posX);
        Phone.press(game, -3);
        assertEquals(MainCar.trackArray[0], car.posX);
        Phone.swipe(game, 40, 100, 110);
        assertEquals(MainCar.trackArray[1], car.posX);
        Phone.swipe(game, 100, 40, 110);
        assertEquals(MainCar.trackArray[0], car.posX);

        OtherCars other = objects.otherItems[0];
        int y = other.posY;
        Phone.sleep(100);
        // binarySearch only gives a right answer if trackArray is sorted ascending. A result of 0
        // or more means the other car sits on a lane.
        assertTrue(other.posY > y && Arrays.binarySearch(MainCar.trackArray, other.posX) >= 0);
        assertTrue(objects.road.roadY[0] != road);

        Points coin = objects.points_1[0];
        coin.posX = car.posX;
        coin.posY = car.posY;
        // Sounds are stopped so that the STARTED check below can only come from this coin.
        midlet.objsound.stop();
        int score = DrawableObjects.score;
        meet();
        meet();
        assertEquals(score + 1, DrawableObjects.score);
        assertEquals(Player.STARTED, ((Player) Phone.field(midlet.objsound, "soundPoints")).getState());
        assertTrue(Arrays.binarySearch(MainCar.trackArrayCoin, objects.points_2[0].posX) >= 0);

        int speed = DrawableObjects.speed;
        // The score is set to 99, so this one coin brings it to 100 and speed rises by exactly
        // one. The wait of 600 ms shows that the rise happens once and is not repeated on later
        // ticks.
        DrawableObjects.score = 99;
        coin.collision = false;
        coin.posX = car.posX;
        coin.posY = car.posY;
        meet();
        assertEquals(speed + 1, DrawableObjects.speed);
        Phone.sleep(600);
        assertEquals(speed + 1, DrawableObjects.speed);
    }

    @Test
    public void nitrousFillsTheBarAndSpeedsUpUntilTheBarRunsOut() {
        Phone.press(game, -5);
        Nitrous nitrous = objects.nitrous_1[0];
        nitrous.posX = objects.player.posX;
        nitrous.posY = objects.player.posY;
        meet();
        assertEquals(MainCar.CAR_NITROUS, MainCar.CAR_STATE);
        assertTrue(DrawableObjects.nosWidth > 90);
        assertTrue(Phone.await(() -> DrawableObjects.nosSpeed == 1));
        assertTrue(Phone.await(() -> MainCar.CAR_STATE == MainCar.CAR_NORMAL));
        assertEquals(0, DrawableObjects.nosSpeed);
        assertTrue(DrawableObjects.nosWidth <= 0);
    }

    @Test
    public void aCrashCostsALifeTheNextAfterTheLastEndsTheGameAndOkOrATouchStartsAgain() {
        Phone.press(game, -5);
        Phone.press(game, -4);
        crash(objects.otherItems[0]);
        assertFalse(DrawableObjects.life[4]);
        assertTrue(DrawableObjects.life[3]);

        // With every life emptied, the next crash ends the game. The first crash cleared life[4]
        // and left life[3], so lives are lost from the top index down.
        Arrays.fill(DrawableObjects.life, false);
        DrawableObjects.score = 30;
        crash(objects.otherItems[0]);
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/gameover.png"), Phone.pixel(Phone.paint(game), 88, 110));
        // The high score is kept as the string "30" under the key HIGH_SCORE, which is why the new
        // game below reads 30 back.
        assertEquals("30", rms_counter.Get("HIGH_SCORE"));
        // On the game-over screen, -2 moves the selection down to the bottom banner without
        // leaving GAME_OVER. -1 moves it back, and -5 then starts a new game paused, with life[4]
        // refilled.
        Phone.press(game, -2);
        assertEquals(DrawAll.GAME_OVER, DrawAll.STATE);
        assertEquals(Phone.colour("/images/lolzselect.png"), Phone.pixel(Phone.paint(game), 88, Phone.HEIGHT - MenuScreen.BannerHeight));
        Phone.press(game, -1);
        Phone.press(game, -5);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(30, DrawableObjects.HIGH_SCORE);
        assertTrue(DrawableObjects.life[4]);
        Phone.press(game, -5);
        Phone.press(game, -4);
        assertEquals(MainCar.trackArray[1], objects.player.posX);

        Arrays.fill(DrawableObjects.life, false);
        // A score of 5 is below the stored 30, so ending this game must leave HIGH_SCORE at 30. A
        // touch at the screen centre restarts in the same way as OK.
        DrawableObjects.score = 5;
        crash(objects.otherItems[1]);
        Phone.touch(game, 88, 110);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(30, DrawableObjects.HIGH_SCORE);
    }

    @Test
    public void thePauseButtonTogglesAndBackGoesToTheMenu() {
        Phone.press(game, -5);
        // -6 toggles pause both ways, and so does a touch at the bottom-left corner.
        Phone.press(game, -6);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(Phone.colour("/images/game/pause.png"), Phone.pixel(Phone.paint(game), 88, 110));
        Phone.press(game, -6);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        Phone.touch(game, 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        Phone.touch(game, 2, Phone.HEIGHT - 2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);

        // -7 and a touch at the bottom-right corner each leave for the menu. newGame is called
        // again in between, because the first exit closed the game screen.
        Phone.press(game, -7);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
        newGame();
        Phone.touch(game, Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertTrue(Phone.waitFor(midlet, MenuScreen.class) instanceof MenuScreen);
    }
}
