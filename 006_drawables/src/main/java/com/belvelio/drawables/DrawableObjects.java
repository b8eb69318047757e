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

/**
 *
 * Defins all the drawable Objects
 *
 */
public class DrawableObjects {

    // *** Define variables
    int tempscreesx,
            tempscreeny;
    private int ScreenH = Common.SCREEN_HEIGHT,
            ScreenW = Common.SCREEN_WIDTH;
    int time = 30;
    public static int score,
            HIGH_SCORE;
    public static String RMS_HIGH_SCORE;
    public static int level = 1;

    // *** Animation Timer
    Timer Animate;
    //Class Objects
    DrawAll drawAll;
    public Player player;
    Background[] background;
    Enemy[] enemies;
    // Sprite Objects
    public static Sprite spriteEnemy[], spriteLife;
    public static int maxEnemySprites = 3, //DIFFERENT ENEMY FRAMES 
            maxEnemy, //TOTEL NUMBER ENEMYS
            SPEED; //SPEED 

    // *** maximum number of background images
    public static final int maxBg = 2; //TWO BACKGROUNDS

    //LIFE ANIMATION SEQUENCE
    public static boolean life[] = {true, true, true, true, true, true, true, true, true, true};
    public static int lifeAnimation[] = {0, 1, 2, 3, 4, 5, 6, 7};

    // *** Constructor
    public DrawableObjects(DrawAll drawAll) {
        // *** drawAll object
        this.drawAll = drawAll;
        // *******************
        if (ScreenW < ScreenH) {
            //SCREEN ROATATION
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        // *******************
        getRequiredImages();
        // *******************
        player = new Player(this);
        background = new Background[maxBg];
        for (int i = 0; i < maxBg; i++) {
            // Backgrounds are numbered from 1.
            background[i] = new Background(this, i + 1);
        }
    }

    //**** Reset and initialize all values befor staring game.
    public void resetAllValues() {
        // ******* reset score and level np
        score = 0;
        // Set to 0 because reset() increments it before building the level, so a new game starts
        // at level 1.
        level = 0;
        //************ read and set high score
        RMS_HIGH_SCORE = rms_counter.Get("HIGH_SCORE");
        // An empty stored value means no high score has been saved yet.
        if (RMS_HIGH_SCORE.length() == 0) {
            HIGH_SCORE = 0;
        } else {
            try {
                HIGH_SCORE = Integer.parseInt(RMS_HIGH_SCORE);
            } catch (Exception e) {
                // If parsing fails, HIGH_SCORE keeps whatever value it held before.
                e.printStackTrace();
            }
        }
        //***********
        // ******* reset all object
        player.resetAllValues();

        //**** Start the animation timer again
        startTimer();
        // **********
        reset();
        //***********
        for (int i = 0; i < life.length; i++) {
            life[i] = true;
        }
    }

    public void reset() {
        //****Increment the level counter
        level++;
        //**** check level
        checkLevel();
    }

    private void checkLevel() {

        // ******* check level and create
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

    //**** Create a new level
    private void createLevel(int speed, int maxEnemies) {
        // Draw, animate and move loop up to maxEnemy, so it must equal the length of the new
        // enemies array.
        SPEED = speed;
        //**** create the enemy array
        maxEnemy = maxEnemies;
        enemies = null;
        enemies = new Enemy[maxEnemy];
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i] = new Enemy(this);
        }
        //**** generate random array 
        int[] tempX_ = new int[maxEnemy];
        int[] tempY_ = new int[maxEnemy];
        // Positions use the width of spriteEnemy[0], so getRequiredImages must have run before any
        // level is created.
        tempX_ = ExactRandom_forX(tempX_);
        tempY_ = ExactRandom_forY(tempY_);
        //**************************
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].resetAllValues(tempX_[i], tempY_[i]);
        }
    }

    //**********************************************************************
    // *** Loads images to sprites
    //**********************************************************************
    void getRequiredImages() {
        //**** Enemy
        spriteEnemy = new Sprite[maxEnemySprites];
        for (int i = 0; i < maxEnemySprites; i++) {
            spriteEnemy[i] = loadEnemySprite(i + 1);
        }
        //**** LIFE
        spriteLife = loadLifeAnimationSprite();
        // The sequence uses frames 0 to 7, which must stay within the eight columns of the life
        // image.
        spriteLife.setFrameSequence(lifeAnimation);
    }

    //**********************************************************************
    // *** Load Points
    //**********************************************************************
    Sprite loadPointsSprite() {
        // *** Define variables 
        int Tempx_ = 0,
                Tempy_ = 0,
                MaxCol_man1_ = 1,
                MaxRow_man1_ = 1;
        // **********
        try {
            /**
             * Calculation of image width and height by scrren width and height
             * because every device have different resolutions
             */
            Tempx_ = (int) (tempscreesx * 0.066666666666666666666666666666667);
            Tempy_ = (int) (tempscreesx * 0.066666666666666666666666666666667);
            // *** Make size divisible by the column and row count
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = (Tempx_ % MaxCol_man1_);
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = (Tempy_ % MaxRow_man1_);
                Tempy_ = Tempy_ - Tempy1_;
            }
            //**** Multiply with the column and row count
            Tempx_ = (Tempx_ * MaxCol_man1_);
            Tempy_ = (Tempy_ * MaxRow_man1_);
            // **************
            //**** Get image
            Image Tempimage = Image.createImage("/images/game/points.png");
            Tempimage = Common.Resizer(Tempimage, Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
                    Tempy_ / MaxRow_man1_);
            // *************
            return TempSprite;
            // *************
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //**********************************************************************
    // *** Load Enemy sprite
    //**********************************************************************
    Sprite loadEnemySprite(int temp) {
        // *** Define variables 
        int Tempx_ = 0,
                Tempy_ = 0,
                MaxCol_man1_ = 3,
                MaxRow_man1_ = 3;
        // **********
        try {
            /**
             * Calculation of image width and height by scrren width and height
             * because every device have different resolutions
             */
            Tempx_ = (int) (tempscreesx * 0.17777777777777777777777777777778);
            Tempy_ = (int) (tempscreesx * 0.17777777777777777777777777777778);
            // *** Make size divisible by the column and row count
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = (Tempx_ % MaxCol_man1_);
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = (Tempy_ % MaxRow_man1_);
                Tempy_ = Tempy_ - Tempy1_;
            }
            //**** Multiply with the column and row count
            Tempx_ = (Tempx_ * MaxCol_man1_);
            Tempy_ = (Tempy_ * MaxRow_man1_);
            // **************
            //**** Get image
            Image Tempimage = Image.createImage("/images/game/enemy_" + temp + ".png");
            Tempimage = Common.Resizer(Tempimage, Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
                    Tempy_ / MaxRow_man1_);
            // *************
            return TempSprite;
            // *************
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //**********************************************************************
    // *** Load life animation sprite
    //**********************************************************************
    Sprite loadLifeAnimationSprite() {
        // *** Define variables
        int Tempx_ = 0,
                Tempy_ = 0,
                MaxCol_man1_ = 8,
                MaxRow_man1_ = 1;
        // **********
        try {
            /**
             * Calculation of image width and height by scrren width and height
             * because every device have different resolutions
             */
            Tempx_ = (int) (tempscreesx * 0.066666666666666666666666666666667);
            Tempy_ = (int) (tempscreesx * 0.066666666666666666666666666666667);
            // *** Make size divisible by the column and row count
            if ((Tempx_ % MaxCol_man1_) != 0) {
                int Tempx1_ = (Tempx_ % MaxCol_man1_);
                Tempx_ = Tempx_ - Tempx1_;
            }
            if ((Tempy_ % MaxRow_man1_) != 0) {
                int Tempy1_ = (Tempy_ % MaxRow_man1_);
                Tempy_ = Tempy_ - Tempy1_;
            }
            //**** Multiply with the column and row count
            Tempx_ = (Tempx_ * MaxCol_man1_);
            Tempy_ = (Tempy_ * MaxRow_man1_);
            // **************
            //**** Get image
            Image Tempimage = Image.createImage("/images/game/life.png");
            Tempimage = Common.Resizer(Tempimage, Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
                    Tempy_ / MaxRow_man1_);
            // *************
            return TempSprite;
            // *************
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // *** Increse the score
    private void scoreUp() {
        // Each hit adds 2, so every 50 hits the score lands exactly on a multiple of 100 and the
        // state becomes LEVEL_UP.
        score = score + 2;
        drawAll.AppMidlet.objsound.play(4);
        //**** Update the level if score divides by 100
        if (score % 100 == 0) {
            DrawAll.STATE = DrawAll.LEVEL_UP;
        }
    }

    public void GAME_OVER() {
        // Lives are lost only while the game runs.
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            //COLL BOTH SHIPS DECRESE LIFE
            if (life[life.length - 1]) {
                for (int i = 0; i < life.length; i++) {
                    if (life[i]) {
                        //DECRESE LIFE
                        life[i] = false;
                        break;
                    }
                }
                //DIE EFFECT
                Display.getDisplay(drawAll.AppMidlet).vibrate(500);
                drawAll.AppMidlet.objsound.play(6);
            } else {
                DrawAll.STATE = DrawAll.GAME_OVER;
                //DIE EFFECT
                drawAll.AppMidlet.objsound.stop();
                drawAll.AppMidlet.objsound.play(3);
                Display.getDisplay(drawAll.AppMidlet).vibrate(1000);
                //************* Save high score
                if (score > HIGH_SCORE) {
                    HIGH_SCORE = score;
                    rms_counter.Set("HIGH_SCORE", HIGH_SCORE + "");
                }
            }
        }
    }

    //**********************************************************************
    // *** Draw Bg, player, enemy, gun and other elements
    //**********************************************************************
    public void draw(Graphics g) {
        /*
         * Draw background and then player and other elements
         *
         */
        // *** Draw Bg
        background[0].draw(g);
        // The hit test below needs the player's sprite at this frame's place.
        player.spritePlayer.setPosition(player.posX, player.posY);

        // *** Draw enemies
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].draw(g);
            //**** Check singe gun collision with enemy sprite
            if (enemies[i].spriteEnemy.collidesWith(player.spritePlayer,
                    true)) {
                // A hit counts once per enemy, and only while frameGunState is frameGunShoot.
                if (!enemies[i].collision) {
                    if (Player.frameGunState == Player.frameGunShoot) {
                        enemies[i].collision = true;
                        scoreUp();
                    }
                }
            }
        }

        /*
         * Draw player sprite
         */
        player.draw(g);
        /*
         * Draw lives
         */
        drawLife(g);
        // Drawn after the enemies, player and lives, so the second background covers them, while
        // the gun and score stay on top.
        background[1].draw(g);
        //**** Draw gun
        player.drawGun(g);
        // *** Draw score
        drawScore(g);
    }

    private void drawLife(Graphics g) {
        int x, y;
        // The row of lives ends at the right edge. For example, 10 lives 16 pixels wide start at
        // ScreenW - 160. x advances even for lost lives, so they leave gaps.
        x = (ScreenW - (life.length * spriteLife.getWidth()));
        y = MenuScreen.BannerHeight + (spriteLife.getHeight() / 2);
        for (int i = 0; i < life.length; i++) {
            if (life[i]) {
                spriteLife.setPosition(x, y);
                spriteLife.paint(g);
            }
            x = x + spriteLife.getWidth();
        }
    }

    private void drawScore(Graphics g) {
        g.setColor(255, 255, 255);
        if (DrawAll.STATE != DrawAll.GAME_OVER) {
            int temp = MenuScreen.BannerHeight + 2;
            g.drawString("SCORE :" + score, 1, temp, Graphics.LEFT | Graphics.TOP);
            g.setColor(255, 255, 255);
        }

        // Final scores show only on GAME_OVER, below the middle of the screen by half the game-over
        // image height.
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            /* 
             * Your score and high score
             */
            g.setColor(255, 255, 255);
            g.drawString("Your score:" + score, 0, (ScreenH / 2) + (DrawAll.imageGameOver.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
            // The high score is right-aligned by measuring its text width with drawAll.font.
            g.drawString("High Score:" + HIGH_SCORE, ScreenW - (drawAll.font.stringWidth("High Score:" + HIGH_SCORE)), (ScreenH / 2) + (DrawAll.imageGameOver.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
        }
    }

    //**********************************************************************
    // *** Animate the sprites
    //**********************************************************************
    void animate() {
        //*** Animate player
        player.animate();
        //**** Animate LIFE
        spriteLife.nextFrame();
        //**** Animate enemies
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].animate();
        }
    }

    //**********************************************************************
    // *** Move the sprite
    //**********************************************************************
    void move() {
        //*** Move the player sprite
        player.move();
        //*** Move the background
        for (int i = 0; i < maxBg; i++) {
            background[i].animate();
        }
        //**** Move enemies
        for (int i = 0; i < maxEnemy; i++) {
            enemies[i].move();
        }
    }

    //**********************************************************************
    // *** Start the animation timer
    //**********************************************************************
    void startTimer() {
        /**
         * 	*** Check if animattimer is null, and create new animation
         * timer
         */
        if (Animate == null) {
            // The timer is only created when none exists, so later restarts reuse the one already
            // running. It starts after 100 ms and fires every time ms, 30 by default.
            Animate = new Timer();
            Animate.schedule(new AnimationTimer(this), 100, (long) time);
        }
    }



    /*
	 *	CODE FOR 
	 *  random x & ranodm y
     */
    public int[] ExactRandom_forX(int[] a) {
        int i = 0;
        boolean UnfilledArray = true, Found = false;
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
                a[i++] = RandomNumber;
            }
            // Draws repeat until every slot holds a distinct value, so the range must hold at
            // least a.length values or the loop never ends. The fresh array is zero-filled, so a
            // draw of 0 counts as already taken and is never placed.
            if ((i > a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    public int[] ExactRandom_forY(int[] a) {
        int i = 0;
        boolean UnfilledArray = true, Found = false;
        while (UnfilledArray) {
            // Start positions run from ScreenH to 2 * ScreenH - 1, so every enemy begins below the
            // visible screen. ScreenH is positive, so the zero-filled slots never match a draw.
            int RandomNumber = random(ScreenH, 2 * ScreenH);
            for (int j = 0; j < a.length; j++) {
                if (a[j] == RandomNumber) {
                    Found = true;
                    break;
                }
            }
            if (Found) {
                Found = false;
            } else {
                a[i++] = RandomNumber;
            }
            if ((i > a.length - 1)) {
                UnfilledArray = false;
            }
        }
        return a;
    }

    /*
	 * This method is used for getting random number between the given 
	 * starting (st) and ending (end) point
	 *
     */
    public static int random(int st, int end) {
        // Gives a value from st up to end minus one; end must be greater than st. For example,
        // random(0, 200) gives 0 to 199.
        return st + (Math.abs(new Random().nextInt()) % (end - st));
    }
}
