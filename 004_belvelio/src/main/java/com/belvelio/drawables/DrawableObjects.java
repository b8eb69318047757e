/*
 * Owns the game world: it loads the shared enemy and life sprites, builds the player and two
 * backgrounds, creates each level's enemies, and runs a Timer whose AnimationTimer calls move on
 * every tick and animate every few ticks. Scoring happens inside draw: each enemy is painted, then
 * tested against the player's sprite, and a hit made while the gun shows its shoot frame raises
 * the score. Enemies that escape call GAME_OVER, which spends one of ten lives before ending the
 * game and saving a new high score. Score, level, speed, enemy count and lives are static, so
 * every class reads the same values, and enemies exist only once resetAllValues has run.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.rms_counter;

import common.Common;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawableObjects {

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    /**
     * Shorter and longer screen side whatever the orientation; sprite sizes come from the shorter
     * one, so they match in portrait and landscape.
     */
    int tempscreesx;
    int tempscreeny;
    /**
     * Timer period in milliseconds; AnimationTimer also divides its tick counts by it.
     */
    int time = 30;
    public static int score = 0;
    public static int HIGH_SCORE = 0;
    public static String RMS_HIGH_SCORE;
    public static int level = 1;
    Timer Animate;
    DrawAll drawAll;
    public Player player;
    Background[] background;
    Enemy[] enemies;
    /**
     * Shared by all enemies; each Enemy points at one of these and sets frame and position just
     * before painting.
     */
    public static Sprite[] spriteEnemy;
    public static int maxEnemySprites = 3;
    public static int maxEnemy;
    public static int SPEED;
    public static final int maxBg = 2;
    public static Sprite spriteLife;
    /**
     * One flag per life, spent from index 0 upward; drawLife leaves a gap wherever a flag is
     * false.
     */
    public static boolean life[] = {true, true, true, true, true, true, true, true, true, true};
    /**
     * Frame sequence for the eight-frame life sprite, stepped once per animate call.
     */
    public static int lifeAnimation[] = {0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * Sprites are loaded before the player and backgrounds are built; enemies are only created
     * later, by resetAllValues.
     */
    public DrawableObjects(DrawAll drawAll) {
        this.drawAll = drawAll;
        if (ScreenW < ScreenH) {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        this.getRequiredImages();
        player = new Player(this);
        background = new Background[maxBg];
        for (int i = 0; i < maxBg; i++) {
            background[i] = new Background(this, (i + 1));
        }
    }

    /**
     * Starts a new game. Level is set to 0 so that the increment in reset lands on level 1. An
     * empty stored value means a high score of 0, while one that fails to parse leaves HIGH_SCORE
     * at its previous value. Lives are refilled last.
     */
    public void resetAllValues() {
        score = 0;
        level = 0;
        RMS_HIGH_SCORE = rms_counter.Get("HIGH_SCORE");
        if (RMS_HIGH_SCORE.length() == 0) {
            HIGH_SCORE = 0;
        } else {
            try {
                HIGH_SCORE = Integer.parseInt(RMS_HIGH_SCORE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        player.resetAllValues();
        // startTimer schedules only once, so calling resetAllValues for each new game does not
        // stack timers.
        startTimer();
        reset();
        for (int i = 0; i < life.length; i++) {
            life[i] = true;
        }
    }

    /**
     * Moves to the next level and rebuilds its enemies; AnimationTimer calls this during LEVEL_UP.
     */
    public void reset() {
        level++;
        checkLevel();
    }

    /**
     * Every level from 12 up uses speed 4 with four enemies; a level below 1 matches no branch and
     * keeps the previous enemies.
     */
    private void checkLevel() {
        // createLevel(speed, number of enemies) for each level
        if (level == 1) {
            createLevel(2, 2);
        } else if (level == 2) {
            createLevel(1, 3);
        } else if (level == 3) {
            createLevel(2, 2);
        } else if (level == 4) {
            createLevel(2, 3);
        } else if (level == 5) {
            createLevel(3, 2);
        } else if (level == 6) {
            createLevel(3, 3);
        } else if (level == 7) {
            createLevel(3, 4);
        } else if (level == 8) {
            createLevel(2, 4);
        } else if (level == 9) {
            createLevel(4, 2);
        } else if (level == 10) {
            createLevel(2, 3);
        } else if (level == 11) {
            createLevel(4, 3);
        } else if (level >= 12) {
            createLevel(4, 4);
        }
    }

    /**
     * Example: createLevel(3, 4) sets SPEED to 3 and builds four new Enemy objects, then gives
     * them four distinct x values in [0, ScreenW - enemy width) and four distinct y values in
     * [ScreenH, 2*ScreenH), so every enemy starts below the visible screen.
     */
    private void createLevel(int speed, int maxEnemies) {
        SPEED = speed;
        maxEnemy = maxEnemies;
        enemies = null;
        enemies = new Enemy[maxEnemy];
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i] = new Enemy(this);
        }
        int tempX_[] = new int[maxEnemy];
        int tempY_[] = new int[maxEnemy];
        tempX_ = ExactRandom_forX(tempX_);
        tempY_ = ExactRandom_forY(tempY_);
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].resetAllValues(tempX_[i], tempY_[i]);
        }
    }

    /**
     * Enemy image i+1 goes to slot i, so enemy_1 to enemy_3 fill slots 0 to 2.
     */
    void getRequiredImages() {
        spriteEnemy = new Sprite[maxEnemySprites];
        for (int i = 0; i < maxEnemySprites; i++) {
            spriteEnemy[i] = loadEnemySprite(i + 1);
        }
        spriteLife = loadLifeAnimationSprite();
        spriteLife.setFrameSequence(lifeAnimation);
    }

    /**
     * Sizing pattern shared by the three loaders: take a share of the shorter screen side as the
     * frame size, round it down to a multiple of the column and row counts, then multiply by them
     * to get the whole sheet size the image is resized to. Any failure is printed and yields null.
     */
    Sprite loadPointsSprite() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 1;
        int MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.06666666666666667);
            Tempy_ = (int) (tempscreesx * 0.06666666666666667);
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ = Tempy_ - Tempy1_;
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;

            Image Tempimage;
            Tempimage = Common.Resizer(Image.createImage("/images/game/points.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    Sprite loadEnemySprite(int temp) {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 3;
        int MaxRow_man1_ = 3;
        try {
            // Example on a 240-pixel short side: 64 is rounded down to 63, the sheet becomes 189
            // by 189, and each of the 3 by 3 frames is 63 by 63.
            Tempx_ = (int) (tempscreesx * 0.26666666666666666);
            Tempy_ = (int) (tempscreesx * 0.26666666666666666);
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ = Tempy_ - Tempy1_;
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;

            Image Tempimage;
            Tempimage = Common.Resizer(Image.createImage("/images/game/enemy_" + temp + ".png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    Sprite loadLifeAnimationSprite() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 8;
        int MaxRow_man1_ = 1;
        try {
            // Example on a 240-pixel short side: 16 is already a multiple of 8, so the sheet is
            // 128 by 16 with eight frames of 16 by 16.
            Tempx_ = (int) (tempscreesx * 0.06666666666666667);
            Tempy_ = (int) (tempscreesx * 0.06666666666666667);
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ = Tempy_ - Tempy1_;
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;

            Image Tempimage;
            Tempimage = Common.Resizer(Image.createImage("/images/game/life.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
            return TempSprite;
        } catch (Exception e) {
            return null;
        }
    }

    private void scoreUp() {
        // Each hit is worth two points, so LEVEL_UP is reached every 50 hits.
        score += 2;
        drawAll.AppMidlet.objsound.play(4);
        if ((score % 100) == 0) {
            // level up
            DrawAll.STATE = DrawAll.LEVEL_UP;
        }
    }

    /**
     * Called by an enemy that escapes past the top, and ignored in any other state. Lives are
     * cleared from index 0 upward, and the game ends only once the last flag is already false:
     * with ten lives the first ten escapes each cost a life and the eleventh ends the game.
     */
    public void GAME_OVER() {
        // only while the game is running
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            if (life[life.length - 1]) {
                for (int i = 0; i < life.length; i++) {
                    if (life[i]) {
                        life[i] = false;
                        break;
                    }
                }
                Display.getDisplay(drawAll.AppMidlet).vibrate(500);
                drawAll.AppMidlet.objsound.play(6);
            } else {
                // game over
                DrawAll.STATE = DrawAll.GAME_OVER;

                drawAll.AppMidlet.objsound.stop();
                drawAll.AppMidlet.objsound.play(3);

                Display.getDisplay(drawAll.AppMidlet).vibrate(1000);
                // The high score is written to the record store only when beaten, as a decimal
                // string that resetAllValues parses back.
                if (score > HIGH_SCORE) {
                    HIGH_SCORE = score;
                    rms_counter.Set("HIGH_SCORE", HIGH_SCORE + "");
                }
            }
        }
    }

    /**
     * Layering: background[0], then enemies, then background[1] over them, then lives, player, gun
     * and score on top.
     */
    public void draw(Graphics g) {
        background[0].draw(g);
        // The hit test below needs the player's sprite at this frame's place.
        player.spritePlayer.setPosition(player.posX, player.posY);
        // Each enemy is tested right after its own draw, because enemies share Sprite objects and
        // only then does the sprite hold this enemy's frame and position.
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].draw(g);
            // An enemy scores only while the gun is on frameGunShoot, and only once, because
            // collision is set right after.
            if (enemies[i].spriteEnemy.collidesWith(player.spritePlayer, true) && !enemies[i].collision) {
                if (Player.frameGunState == Player.frameGunShoot) {
                    enemies[i].collision = true;
                    scoreUp();
                }
            }
        }
        background[1].draw(g);
        drawLife(g);

        player.draw(g);
        player.drawGun(g);
        drawScore(g);
    }

    /**
     * Lives form one right-aligned row below the banner, one frame width apart; with 16-pixel
     * frames on a 240-wide screen the first starts at x = 240 - 160 = 80.
     */
    private void drawLife(Graphics g) {
        int x = ScreenW - life.length * spriteLife.getWidth();
        int y = MenuScreen.BannerHeight + spriteLife.getHeight() / 2;
        for (int i = 0; i < life.length; i++) {
            if (life[i]) {
                spriteLife.setPosition(x, y);
                spriteLife.paint(g);
            }
            x += spriteLife.getWidth();
        }
    }

    /**
     * During play only the running score is shown at the top left; on the game-over screen the
     * score and the high score share one line, left- and right-aligned, half the game-over image's
     * height below the middle of the screen.
     */
    private void drawScore(Graphics g) {
        //draw score
        g.setColor(25, 25, 25);
        if (DrawAll.STATE != DrawAll.GAME_OVER) {
            int yy = MenuScreen.BannerHeight + 2;
            g.drawString("SCORE :" + score, 1, yy, Graphics.TOP | Graphics.LEFT);
            g.setColor(25, 25, 25);
        }
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            g.setColor(25, 25, 25);

            g.drawString("Your score:" + score,
                    0,
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2,
                    Graphics.TOP | Graphics.LEFT);
            g.drawString("High Score:" + HIGH_SCORE,
                    ScreenW - drawAll.font.stringWidth("High Score:" + HIGH_SCORE),
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2,
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Called once every delay ticks by AnimationTimer, so frames change more slowly than things
     * move.
     */
    void animate() {
        player.animate();
        spriteLife.nextFrame();
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].animate();
        }
    }

    /**
     * Called on every timer tick while the game runs.
     */
    void move() {
        player.move();
        for (int i = 0; i < maxBg; i++) {
            background[i].animate();
        }
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].move();
        }
    }

    /**
     * Ticks start after 100 ms and repeat every time milliseconds on the Timer's own thread.
     */
    void startTimer() {
        if (Animate == null) {
            Animate = new Timer();
            Animate.schedule(new AnimationTimer(this), 100, time);
        }
    }

    /**
     * Draws values in [0, ScreenW - enemy width) and keeps only those not already in the array,
     * looping until every slot holds one, so the result has a.length distinct x positions. The
     * width comes from slot 0; all three enemy sprites are loaded at the same size.
     */
    public int[] ExactRandom_forX(int[] a) {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found = false;

        while (UnfilledArray) {
            int RandomNumber = random(0, ScreenW - spriteEnemy[0].getWidth());
            for (int j = 0; j < a.length; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i] = RandomNumber;
                i++;
            }

            if (i > (a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    /**
     * Same method for y, drawing from [ScreenH, 2*ScreenH), which lies below the visible screen.
     */
    public int[] ExactRandom_forY(int[] a) {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found = false;

        while (UnfilledArray) {
            int RandomNumber = random(ScreenH, (2 * ScreenH));
            for (int j = 0; j < a.length; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i] = RandomNumber;
                i++;
            }

            if (i > (a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    /**
     * Returns a value in [st, end); random(0, 3) yields 0, 1 or 2. A new Random is made on each
     * call.
     */
    public static int random(int st, int end) {
        return st + (Math.abs(new Random().nextInt()) % (end - st));
    }
}
