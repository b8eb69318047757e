/*
 * Runs one racing session: it loads and scales the sprites, owns the road, the player car and
 * pools of cars, coins, nitrous and shield pickups, and ties them together each frame. The
 * constructor loads images before building the objects, and resetAllValues then places every
 * pickup and car at fresh random spots, resets score, speed and lives, reads the stored high score
 * and starts the animation timer. Each frame draw paints the scene, tests pixel-level collisions
 * against the player and updates score, speed, NOS and lives, while move and animate step every
 * object. Many fields are static and shared with the other game classes.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.rms_counter;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawableObjects {

    /**
     * Screen size is read once from Common; every size and HUD position below is derived from
     * these two values.
     */
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    /**
     * Shorter and longer screen side, so sprite sizes follow the short side whether the screen is
     * portrait or landscape.
     */
    int tempscreesx, tempscreeny;

    /**
     * Frame order for the three-frame smiley strip loaded by loadLolAnimation.
     */
    int[] animateArray = {0, 1, 2};

    /**
     * Timer period in milliseconds passed to schedule in startTimer.
     */
    int time = 10;
    /**
     * score starts at 1 in each game and counts coins; points starts at 0 and counts them too.
     */
    static int score, points;
    /**
     * Speed shared with the moving objects; it starts at 1 or 2 and rises by one for every 100
     * score.
     */
    public static int speed;
    public static int nosSpeed;


    /**
     * Pool sizes: four obstacle cars, four coins in each of three coin rows, one nitrous can and
     * one shield.
     */
    public static final int maxItems = 4;
    public static final int maxPoints = 4;
    public static final int maxNitrous = 1;
    public static final int maxShield = 1;
    DrawAll drawAll;

    public Road road;
    public MainCar player;
    Timer Animate;
    Sprite spriteAnimation;
    /**
     * Shared sprites, one per kind, loaded once in getRequiredImages.
     */
    public static Sprite spritePoints, spriteNitrous, spriteLife, spriteShield, spriteEnemy, spriteEnemyBlast;

    public static Image imageFrameScore;
    public static Image imageFrameHighScore;
    public static Image imageFrameNos;
    OtherCars otherItems[];
    Points points_1[];
    Points points_2[];
    Points points_3[];
    Nitrous nitrous_1[];
    Shield shield[];
    /**
     * nosWidth is the width in pixels of the NOS bar drawn in the HUD; a nitrous pickup sets it to
     * a quarter of AnimationTimer.nosDelay.
     */
    static int nosWidth = 0;
    static int count_nos = 0;
    /**
     * Five life slots; a hit clears the lowest true slot and the game ends only after the last
     * slot is gone.
     */
    public static boolean life[] = {true, true, true, true, true};
    /**
     * Frame order for the eight-frame life sprite, stepped once per animate call.
     */
    public static int lifeAnimation[] = {0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * Frame index painted for the smiley in the top-right corner; set through smiley with one of
     * the three constants below.
     */
    public static int frameNoSmiley;
    public static final int SMILEY_NORMAL = 0;
    public static final int SMILEY_LAUGH = 1;
    public static final int SMILEY_ACCIDENT = 2;
    public static int SMILEY_FACE = 0;

    public DrawableObjects(DrawAll drawAll) {
        this.drawAll = drawAll;
        // Normalise orientation: tempscreesx is always the smaller side and tempscreeny the
        // larger.
        if (ScreenW < ScreenH) {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        } else {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }

        // Images are loaded before the road, car and pickups are built.
        getRequiredImages();

        road = new Road(this);
        player = new MainCar(this);
        otherItems = new OtherCars[maxItems];
        for (int i = 0; i < otherItems.length; i++) {
            otherItems[i] = new OtherCars(this);
        }

        points_1 = new Points[maxPoints];
        points_2 = new Points[maxPoints];
        points_3 = new Points[maxPoints];
        for (int i = 0; i < points_1.length; i++) {
            points_1[i] = new Points(this);
            points_2[i] = new Points(this);
            points_3[i] = new Points(this);
        }

        nitrous_1 = new Nitrous[maxNitrous];
        for (int i = 0; i < nitrous_1.length; i++) {
            nitrous_1[i] = new Nitrous(this);
        }

        shield = new Shield[maxShield];
        for (int i = 0; i < shield.length; i++) {
            shield[i] = new Shield(this);
        }
    }

    static int HIGH_SCORE;
    public static String RMS_HIGH_SCORE;

    public void resetAllValues() {

        // Base speed by screen height: a 320 px tall screen starts at 1, a 640 px one at 2.
        if (ScreenH <= 320)
            speed = 1;
        else
            speed = 2;

        nosSpeed = 0;

        road.resetAllValues();
        player.resetAllValues();
        int xCorStoreC[] = new int[maxItems];
        int yCorStoreC[] = new int[maxItems];
        // ExactRandom_forX and ExactRandom_forY are asked through element 0 for one coordinate set
        // for the whole pool, then each item receives its own pair.
        xCorStoreC = otherItems[0].ExactRandom_forX(xCorStoreC);
        yCorStoreC = otherItems[0].ExactRandom_forY(yCorStoreC);
        for (int i = 0; i < maxItems; i++) {
            otherItems[i].resetAllValues(xCorStoreC[i], yCorStoreC[i]);
        }

        // Each coin row gets its own coordinate set, so the three rows are placed independently;
        // the arrays are sized by maxItems, which equals maxPoints.
        int xCorStoreC1[] = new int[maxItems];
        int yCorStoreC1[] = new int[maxItems];
        xCorStoreC1 = points_1[0].ExactRandom_forX(xCorStoreC1);
        yCorStoreC1 = points_1[0].ExactRandom_forY(yCorStoreC1);
        for (int i = 0; i < maxPoints; i++) {
            points_1[i].resetAllValues(xCorStoreC1[i], yCorStoreC1[i]);
        }

        int xCorStoreC2[] = new int[maxItems];
        int yCorStoreC2[] = new int[maxItems];
        xCorStoreC2 = points_2[0].ExactRandom_forX(xCorStoreC2);
        yCorStoreC2 = points_2[0].ExactRandom_forY(yCorStoreC2);
        for (int i = 0; i < maxPoints; i++) {
            points_2[i].resetAllValues(xCorStoreC2[i], yCorStoreC2[i]);
        }

        int xCorStoreC3[] = new int[maxItems];
        int yCorStoreC3[] = new int[maxItems];
        xCorStoreC3 = points_3[0].ExactRandom_forX(xCorStoreC3);
        yCorStoreC3 = points_3[0].ExactRandom_forY(yCorStoreC3);
        for (int i = 0; i < maxPoints; i++) {
            points_3[i].resetAllValues(xCorStoreC3[i], yCorStoreC3[i]);
        }

        int xCorStoreC4[] = new int[maxNitrous];
        int yCorStoreC4[] = new int[maxNitrous];
        xCorStoreC4 = nitrous_1[0].ExactRandom_forX(xCorStoreC4);
        yCorStoreC4 = nitrous_1[0].ExactRandom_forY(yCorStoreC4);
        for (int i = 0; i < maxNitrous; i++) {
            nitrous_1[i].resetAllValues(xCorStoreC4[i], yCorStoreC4[i]);
        }

        int xCorStoreC5[] = new int[maxShield];
        int yCorStoreC5[] = new int[maxShield];
        xCorStoreC5 = shield[0].ExactRandom_forX(xCorStoreC5);
        yCorStoreC5 = shield[0].ExactRandom_forY(yCorStoreC5);
        for (int i = 0; i < maxShield; i++) {
            shield[i].resetAllValues(xCorStoreC5[i], yCorStoreC5[i]);
        }
        smiley(SMILEY_NORMAL);
        // Only the first call creates the timer; later games reuse it.
        startTimer();
        nosWidth = 0;
        // Score restarts at 1, so the first speed-up comes after 99 coins when score reaches 100.
        score = 1;
        points = 0;

        // The high score is stored as a decimal string; an empty value means none yet and gives 0.
        RMS_HIGH_SCORE = rms_counter.Get("HIGH_SCORE");
        if (RMS_HIGH_SCORE.length() == 0) {
            HIGH_SCORE = 0;
        } else {

            try {
                HIGH_SCORE = Integer.parseInt(RMS_HIGH_SCORE);
            } catch (Exception e) {

                // A value that fails to parse leaves HIGH_SCORE at whatever it held before.
                e.printStackTrace();
            }
        }

        // All five lives are restored for the new game.
        for (int i = 0; i < life.length; i++)
            life[i] = true;
    }

    void getRequiredImages() {
        spriteAnimation = loadLolAnimation();
        // The smiley and life sprites get explicit frame sequences so nextFrame and setFrame
        // follow the listed order.
        spriteAnimation.setFrameSequence(animateArray);

        spritePoints = loadPointsSprite();
        spriteShield = loadShieldPowerSprite();
        spriteNitrous = loadNitrousSprite();
        spriteLife = loadLifeAnimationSprite();
        spriteEnemy = loadEnemySprite();
        spriteEnemyBlast = loadEnemyBlastSprite();
        spriteLife.setFrameSequence(lifeAnimation);
        try {
            // The same frame image is scaled three times: width fits the label text in the current
            // font and height is twice the width of "A". On an IOException the field keeps its
            // earlier value.
            imageFrameScore = Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("SCORE:   "), drawAll.font.stringWidth("A") * 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            imageFrameHighScore = Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("highscore:   "), drawAll.font.stringWidth("A") * 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            imageFrameNos = Common.Resizer(Image.createImage("/images/game/frame.png"), drawAll.font.stringWidth("Nos: "), drawAll.font
                    .stringWidth("A") * 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the smiley strip of three square frames sized at 2/9 of the short side. For a 240 px
     * short side: 240 * 0.2222 gives 53, the strip is scaled to 159 x 53, and each frame is 53 x
     * 53. Any exception gives null.
     */
    Sprite loadLolAnimation() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 3, MaxRow_man1_ = 1;
        try {
            Tempy_ = (int) (tempscreesx * 0.2222222222222222);
            {
                // With one row, any value modulo 1 is 0, so this adjustment leaves Tempy_
                // unchanged.
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempy_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/smiley.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds an eight-frame coin strip with square frames of 1/15 of the short side. For 176 px:
     * 176 * 0.0667 gives 11, rounded down to a multiple of 8 gives 8, so the strip is 64 x 11 and
     * each frame 8 x 11.
     */
    Sprite loadPointsSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 8, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.06666666666666667);
            Tempy_ = (int) (tempscreesx * 0.06666666666666667);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            // Tempx_ becomes the width of the whole strip; dividing by the column count below
            // gives back one frame width for the Sprite.
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/points.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two-frame nitrous strip with frames of 1/8 of the short side; for 240 px the frames are 30 x
     * 30 and the strip is 60 x 30.
     */
    Sprite loadNitrousSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 2, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.125);
            Tempy_ = (int) (tempscreesx * 0.125);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/nitrous.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three-frame shield strip with frames of 5/36 of the short side; for 240 px: 240 * 0.1389
     * gives 33, already a multiple of 3, so the frames are 33 x 33.
     */
    Sprite loadShieldPowerSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 3, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.1388888888888889);
            Tempy_ = (int) (tempscreesx * 0.1388888888888889);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/shield_power.png"), Tempx_,
                    Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Four-frame obstacle strip: frame width is 1/6 of the short side and height a quarter of the
     * long side. On 240 x 320 each frame is 40 x 80 and the strip is 160 x 80.
     */
    Sprite loadEnemySprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 4, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.16666666666666669);
            Tempy_ = (int) (tempscreeny * 0.25);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/items.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Four-frame blast strip: width 1/8 of the short side, height 5/16 of the long side; on 240 x
     * 320 each frame is 28 x 100, after 30 is rounded down to 28.
     */
    Sprite loadEnemyBlastSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 4, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.125);
            Tempy_ = (int) (tempscreeny * 0.3125);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/enemy_blast.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Eight-frame life strip sized like the coin strip; any exception gives null without a stack
     * trace.
     */
    Sprite loadLifeAnimationSprite() {
        int Tempx_ = 0, Tempy_ = 0;
        int MaxCol_man1_ = 8, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempscreesx * 0.06666666666666667);
            Tempy_ = (int) (tempscreesx * 0.06666666666666667);
            {
                if ((Tempx_ % MaxCol_man1_) != 0) {
                    int Tempx1_ = Tempx_ % MaxCol_man1_;
                    Tempx_ -= Tempx1_;
                }
                if ((Tempy_ % MaxRow_man1_) != 0) {
                    int Tempy1_ = Tempy_ % MaxRow_man1_;
                    Tempy_ -= Tempy1_;
                }
            }
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/life.png"), Tempx_, Tempy_);
            Sprite TempSprite = new Sprite(Tempimage, (Tempx_ / MaxCol_man1_), (Tempy_ / MaxRow_man1_));
            return TempSprite;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Paints one frame and resolves every pickup and crash against the player. The road comes
     * first and the HUD and smiley last so they sit on top.
     */
    public void draw(Graphics g) {
        g.setFont(drawAll.font);
        road.drawRoad(g);


        g.setColor(255, 69, 0);
        // Orange divider 4 px wide, centred on DrawAll.GAME_AREA and running the full screen
        // height.
        g.fillRect(DrawAll.GAME_AREA - 2, 0, 4, ScreenH);


        for (int i = 0; i < points_1.length; i++) {
            points_1[i].draw(g);


            // The collision flag makes a coin count once; without it every frame of overlap would
            // add score and play the sound again.
            if (points_1[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_1[i].collision) {
                points_1[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;

                score++;
                // A speed step and the mid-game billboard come each time score reaches a multiple
                // of 100, at 100, 200 and so on.
                if (score % 100 == 0) {
                    speed++;
                    drawAll.AppMidlet.showMidBillboard();
                }
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
            points_2[i].draw(g);
            if (points_2[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_2[i].collision) {
                points_2[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;
                score++;
                if (score % 100 == 0) {
                    speed++;
                    drawAll.AppMidlet.showMidBillboard();
                }
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
            points_3[i].draw(g);
            if (points_3[i].spritePoints.collidesWith(player.spritePlayer, true) && !points_3[i].collision) {
                points_3[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;

                score++;
                if (score % 100 == 0) {
                    speed++;
                    drawAll.AppMidlet.showMidBillboard();
                }
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
        }


        for (int i = 0; i < nitrous_1.length; i++) {
            nitrous_1[i].draw(g);
            if (nitrous_1[i].spriteNitrous.collidesWith(player.spritePlayer, true) && !nitrous_1[i].collision) {
                // Moving the can to ScreenH puts it at the bottom edge of the screen right after
                // it is picked up.
                nitrous_1[i].posY = ScreenH;
                nitrous_1[i].collision = true;
                player.nitrous();
                count_nos = 0;
                // count_nos is reset and the HUD bar is filled to a quarter of nosDelay.
                nosWidth = AnimationTimer.nosDelay / 4;
            }
        }


        for (int i = 0; i < shield.length; i++) {
            shield[i].draw(g);

            if (shield[i].spriteShield.collidesWith(player.spritePlayer, true) && !shield[i].collision) {
                shield[i].posY = ScreenH;
                shield[i].collision = true;

                // Picking up the shield sets a flag on MainCar; the obstacle loop below reads it
                // on the next crash.
                MainCar.isShieldOn = true;
            }
        }


        for (int i = 0; i < otherItems.length; i++) {
            otherItems[i].draw(g);

            // A crash with the shield on blows up the obstacle instead of costing anything;
            // without it the smiley shows the accident face and GAME_OVER takes a life or ends the
            // game.
            if (player.spritePlayer.collidesWith(otherItems[i].spriteItem, true) && !otherItems[i].collision) {
                otherItems[i].collision = true;

                if (MainCar.isShieldOn) {

                    System.out.println("collision");

                    otherItems[i].isBlast = true;
                    otherItems[i].blast();
                } else {
                    smiley(SMILEY_ACCIDENT);
                    GAME_OVER();
                }

            }
        }


        player.draw(g);
        drawLife(g);
        // GAME_OVER, the state set in GAME_OVER(), shows the score and high score
        // centred below the game-over image instead of the in-play panel.
        if (DrawAll.STATE != DrawAll.GAME_OVER) {

            g.setColor(255, 255, 255);
            // Centring on half the frame width puts the frame's left edge at x = 1; the label is
            // centred on the same point so it sits inside the frame.
            g.drawImage(imageFrameScore, imageFrameScore.getWidth() / 2 + 1, MenuScreen.BannerHeight + 1,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString("Score:" + score, imageFrameScore.getWidth() / 2 + 1, MenuScreen.BannerHeight + 1,
                    Graphics.HCENTER | Graphics.TOP);


            // The NOS frame sits one life-sprite height plus 4 px below the banner, under the
            // score frame.
            g.drawImage(imageFrameNos, imageFrameNos.getWidth() / 2 + 1, MenuScreen.BannerHeight + 2
                    + spriteLife.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("NOS:", imageFrameNos.getWidth() / 2 + 2, MenuScreen.BannerHeight + 2
                    + spriteLife.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);


            // The NOS bar is 7 px tall, starts just right of the NOS frame and is as wide as
            // nosWidth, so 0 draws nothing.
            g.fillRect(imageFrameNos.getWidth() + 1, MenuScreen.BannerHeight + drawAll.font.getHeight() / 2
                            + spriteLife.getHeight(),
                    nosWidth, 7);
        } else if (DrawAll.STATE == DrawAll.GAME_OVER) {
            g.setColor(255, 255, 255);
            // Score and high score frames are stacked, 2 px apart, centred horizontally and
            // starting half the game-over image height below the screen centre.
            g.drawImage(imageFrameHighScore, ScreenW / 2, ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2, Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString("Score:" + score, ScreenW / 2, ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2, Graphics.HCENTER
                    | Graphics.TOP);

            g.drawImage(imageFrameHighScore, ScreenW / 2, ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2
                            + imageFrameHighScore.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Highscore:" + HIGH_SCORE, ScreenW / 2, ScreenH / 2 + DrawAll.imageGameOver.getHeight()
                    / 2 + imageFrameHighScore.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
        }

        // The smiley is drawn in the top-right corner just under the banner, with the frame chosen
        // by smiley.
        spriteAnimation.setFrame(frameNoSmiley);
        spriteAnimation.setPosition(ScreenW - spriteAnimation.getWidth(), MenuScreen.BannerHeight + 1);
        spriteAnimation.paint(g);
    }

    /**
     * Lives form a right-aligned row under the smiley. x moves on for every slot, so a lost life
     * leaves a gap; since slots clear from index 0, the gaps open from the left.
     */
    private void drawLife(Graphics g) {
        int x = (ScreenW - life.length * spriteLife.getWidth());
        int y = MenuScreen.BannerHeight + spriteAnimation.getHeight() + 1;
        for (int i = 0; i < life.length; i++) {
            if (life[i]) {
                spriteLife.setPosition(x, y);
                spriteLife.paint(g);
            }
            x += spriteLife.getWidth();
        }
    }

    public void moveLeft() {
        player.goLeft();
    }

    public void moveRight() {
        player.goRight();
    }

    public void moveStraight() {
        player.goStraight();
    }

    /**
     * Only stores the frame index; it appears at the next draw.
     */
    public void smiley(int frame) {
        frameNoSmiley = frame;
    }

    /**
     * Steps the animation frame of every shared and pooled object, each coin row included.
     */
    void animate() {
        spriteLife.nextFrame();
        for (int i = 0; i < points_1.length; i++) {
            points_1[i].animate();
            points_2[i].animate();
            points_3[i].animate();
        }
        for (int i = 0; i < otherItems.length; i++) {
            otherItems[i].animate();

        }
        for (int i = 0; i < nitrous_1.length; i++) {
            nitrous_1[i].animate();
        }

        for (int i = 0; i < shield.length; i++) {
            shield[i].animate();
        }

        player.animate();
    }

    /**
     * Steps every obstacle, coin, pickup, the road and the player by one movement tick.
     */
    void move() {

        for (int i = 0; i < otherItems.length; i++) {
            otherItems[i].move();

        }

        for (int i = 0; i < points_1.length; i++) {
            points_1[i].move();
            points_2[i].move();
            points_3[i].move();
        }

        for (int i = 0; i < nitrous_1.length; i++) {
            nitrous_1[i].move();
        }

        for (int i = 0; i < shield.length; i++) {
            shield[i].move();
        }

        road.move();
        player.move();
    }

    /**
     * Acts only while the game runs. Lives are cleared from index 0 upward, and the game ends only
     * once the last slot is already false. With five lives, hits one to five each clear a slot and
     * play SOUND_BANG, and the sixth hit ends the game.
     */
    public void GAME_OVER() {
        // Crashes outside RESUME_STATE are ignored, so nothing changes once the game is over.
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            // while the last life is still present, lose one life instead of ending the game
            if (life[life.length - 1]) {
                for (int i = 0; i < life.length; i++) {
                    if (life[i]) {
                        life[i] = false;
                        break;
                    }
                }
                // A lost life gives a 500 ms vibration and the bang sound; the return keeps the
                // game-over branch from running.
                Display.getDisplay(drawAll.AppMidlet).vibrate(500);
                drawAll.AppMidlet.objsound.play(Sound.SOUND_BANG);
                return;
            } else {
                // The state change makes draw switch to the final score panel and stops later
                // calls to this method.
                DrawAll.STATE = DrawAll.GAME_OVER;
                // Other sounds are stopped first so the game-over sound is not mixed with them.
                drawAll.AppMidlet.objsound.stop();
                drawAll.AppMidlet.objsound.play(Sound.SOUND_GAME_OVER);
                Display.getDisplay(drawAll.AppMidlet).vibrate(1000);


                // The record is written only when beaten, as a decimal string under the same key
                // resetAllValues reads.
                if (score > HIGH_SCORE) {
                    HIGH_SCORE = score;
                    rms_counter.Set("HIGH_SCORE", "" + HIGH_SCORE);
                }
            }
        }
    }

    /**
     * The first tick runs 100 ms after scheduling and later ticks every time milliseconds. While
     * Animate is non-null, calls from resetAllValues in later games schedule nothing, so timers do
     * not stack.
     */
    void startTimer() {
        if (Animate == null) {
            Animate = new Timer();
            Animate.schedule(new AnimationTimer(this), 100, time);
        }
    }
}
