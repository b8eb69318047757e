/*
 * Drives the game's periodic animation as a TimerTask: each tick, while the game is resumed, it
 * moves the scene, animates it every few ticks, and times the nitrous boost, the coin smiley and
 * the shield. Each effect keeps its own tick counter, which resets once the counter reaches its
 * delay. It shares state through static fields of DrawableObjects and MainCar. In the game-over
 * state it shows the accident and re-animates the player periodically.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;

import java.util.TimerTask;

class AnimationTimer extends TimerTask
{
    DrawableObjects context;
    /**
     * Tick counters for each timed effect; each goes back to zero when it reaches its delay.
     */
    int count_game_over = 0,count_animate = 0,count_smiley = 0,count_isShieldOn = 0;
    int gameOverDelay,animateDelay,smileyDelay,isShieldOnDelay;
    /**
     * Static, so every new AnimationTimer overwrites the value all instances use.
     */
    static int nosDelay;
    int nosWidthTick;
    public static boolean boolCoinCollidedChangeSmiley;
        
    AnimationTimer(DrawableObjects context)
    {
        this.context = context;
        // Delays are tick counts: milliseconds divided by context.time with integer division, so
        // context.time must be nonzero. With time 50, gameOverDelay is 15 ticks and
        // isShieldOnDelay is 120.
        gameOverDelay = 750/context.time;
        animateDelay = 300/context.time;
        nosDelay = 4000 / context.time;
        smileyDelay = 300 / context.time;
        isShieldOnDelay = 6000 / context.time;
        boolCoinCollidedChangeSmiley = false;
        nosWidthTick = 0;
    }
    
    public void run()
    {
        if(DrawAll.STATE == DrawAll.RESUME_STATE) 
            {
                context.move();
                count_animate ++;
                if(count_animate >= animateDelay)
                {
                    count_animate = 0;
                    context.animate();
                }
                // count_nos is a static field of DrawableObjects, so the boost keeps its progress
                // across ticks; with time 50 it ends after 80 ticks, when the player returns to
                // normal and nosSpeed drops back to 0.
                if(MainCar.CAR_STATE == MainCar.CAR_NITROUS)
                {
                    context.smiley(1);
                    DrawableObjects.nosSpeed = 1;
                    DrawableObjects.count_nos++;
                    nosWidthTick++;
                    // The boost bar, a quarter of nosDelay wide, shrinks by one every fourth tick,
                    // so it runs out as the boost ends.
                    if(nosWidthTick%4 == 0)
                    {
                      nosWidthTick = 0;
                      DrawableObjects.nosWidth--;
                    }
                    if(DrawableObjects.count_nos >= nosDelay)
                    {
                        DrawableObjects.count_nos = 0;
                        context.player.normal();
                        DrawableObjects.nosSpeed = 0;
                        context.smiley(0);
                    } 
                }
                if(boolCoinCollidedChangeSmiley == true)
                {
                    context.smiley(1);
                    count_smiley++;
                    // Equality test: the counter rises by one per tick and resets on match,
                    // clearing the flag.
                    if(count_smiley == smileyDelay)
                    {
                        count_smiley=0;
                        boolCoinCollidedChangeSmiley = false;
                        context.smiley(0);
                    }
                }
                if(MainCar.isShieldOn == true)
                {
                    count_isShieldOn++;
                    // flag the shield as running out during its last quarter
                    if((count_isShieldOn>(isShieldOnDelay - (isShieldOnDelay/4))))
                    {
                        MainCar.isShieldOff = true;
                    }
                    // Strict comparison: with a delay of 120, the warning starts at tick 91 and
                    // the shield ends at tick 121.
                    if(count_isShieldOn>isShieldOnDelay)
                    {
                        count_isShieldOn=0;
                        MainCar.isShieldOn = false;
                        MainCar.isShieldOff = false;
                    }
                }
            }
        if(DrawAll.STATE == DrawAll.GAME_OVER)
        {
            context.player.accident();
            context.smiley(2);
            count_game_over++;
            // With time 50, the player animates again every 15 game-over ticks.
            if(gameOverDelay == count_game_over)
            {
                count_game_over = 0;
                context.player.animate();
            } 
        }
            
    }
}
