package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;

import java.util.TimerTask;

/**
 * Runs every DrawableObjects.time ms (30 ms), so the counts are ticks. 200/30 gives 6 ticks per
 * animation frame, and 1500/30 gives 50 ticks for the level-up pause.
 */
class AnimationTimer extends TimerTask {

    DrawableObjects context;
    int delay, count_delay = 0;
    int gameOverDelay;
    int count_game_over = 0;
    int levelUpDelay;
    int count_levelUp = 0;

    AnimationTimer(DrawableObjects context) {
        this.context = context;
        delay = 200 / this.context.time;
        gameOverDelay = 1500 / context.time;
        levelUpDelay = 1500 / context.time;
    }

    @Override
    public void run() {
        // game running
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            // A level-up left by a pause does not carry its count into the next one.
            count_levelUp = 0;
            context.move();
            count_delay++;
            if (count_delay >= delay) {
                count_delay = 0;
                context.animate();
            }
        }
        // level up
        if (DrawAll.STATE == DrawAll.LEVEL_UP) {
            // The level is rebuilt on the third tick of LEVEL_UP, once per pause.
            if (count_levelUp == 2) {
                context.reset();
            }
            count_levelUp++;
            if (count_levelUp >= levelUpDelay) {
                count_levelUp = 0;
                context.drawAll.AppMidlet.showMidBillboard();
            }
        }
        // game over
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            count_game_over++;
            if (count_game_over >= gameOverDelay) {
                count_game_over = 0;
            }
        }
    }
}
