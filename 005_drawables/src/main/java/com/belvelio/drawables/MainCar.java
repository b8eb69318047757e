/*
 * Loads the player car and its shield as sprite sheets sized from the shorter screen side, then
 * lays out four lane positions and keeps the car's position, animation frame and movement state.
 * The constructor loads the images, and resetAllValues must run after it and before draw or move,
 * because lanes and the starting position are computed from the loaded car sprite's size. The lane
 * arrays and the state flags are static, so OtherCars and Shield read the lanes that the last
 * reset computed. goLeft, goRight and goStraight only set MOVE_STATE, and each move call then
 * shifts posX by the current speed.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainCar
{

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    int tempscreesx;
    int tempscreeny;

    /** Local Reference to the parent class */
    DrawableObjects drawableobjects;

    /** Sprite ref for Player */
    Sprite spritePlayer;

    /** Sprite ref for the shield animation */
    Sprite spriteShield;

    /** Timer for the main car */
    Timer mainCarTimer = null;

    /** width of a single track */
    int trackWidth;

    /** CAR STATUS **/
    final static public int CAR_NORMAL  = 1;
    final static public int CAR_NITROUS = 2;

    /**
     * Static, so it is one value for every MainCar and is readable from other classes; normal and
     * nitrous switch it.
     */
    static public int CAR_STATE   = CAR_NORMAL;

    static public boolean isShieldOn  = false;
    static public  boolean  isShieldOff   = false;

    /** MOVE STATUS **/
    final static public int MOVE_LEFT  = 1;
    final static public int MOVE_RIGHT = 2;

    static public int MOVE_STATE = 0;


    /** KEEPS TRACK OF ALL THE LANES AVAILABLES **/
    public static int[] trackArray;

    /**
     * Each entry is the matching trackArray lane shifted right by an eighth of a lane; Shield
     * places pickups here.
     */
    public static int[] trackArrayCoin;

    /** TEMPORARY VALUES IN MOVING PLAYER **/
    int posX;
    int posY;
    int i   = 0;

    /** FRAME POSITION WITHIN THE ANIMATION **/
    int frameI;
    int frameJ;

    /** FRAME SEQUENCES FOR NORMAL, NITROUS AND ACCIDENT ANIMATION **/
    int[][] animationFrame = { {0,1,2,3}, {4,5,6,7}, {8,9,10,11}};

    int[] animationFrameShield=  {0,1};

    /**
     * Constructor
     *
     * @param drawableobjects
     *            The parent object
     */
    public MainCar(DrawableObjects drawableobjects)
    {

        this.drawableobjects = drawableobjects;

        // Sizing uses the shorter side, so the sprites come out the same in portrait and
        // landscape.
        if ( ScreenW < ScreenH )
        {
            tempscreesx = ScreenW;
            tempscreeny = ScreenH;
        }
        else
        {
            tempscreesx = ScreenH;
            tempscreeny = ScreenW;
        }
        getRequiredImages();
    }

    public void resetAllValues()
    {
        // With GAME_AREA 200, each lane is 50 wide.
        trackWidth = DrawAll.GAME_AREA / 4;
        trackArray = new int[4];
        trackArrayCoin = new int[4];
        frameI = frameJ = 0;
        MOVE_STATE = 0;
        isShieldOff   = false;

        // set the position of all trackArray
        int k = 0;
        // Lanes start half a car width into each lane strip: with a 48-wide car and 50-wide lanes
        // this gives 24, 74, 124, 174.
        for ( int i = 0; i < trackArray.length; i++ )
        {
            trackArray[i] = k + spritePlayer.getWidth() / 2;
            k += trackWidth;
        } // for

        // With 50-wide lanes this adds 6, giving 30, 80, 130, 180.
        for(int i=0; i<trackArrayCoin.length; i++)
        { trackArrayCoin[i] = trackArray[i]+(trackWidth/8); }

        // set the X & Y position
        posX = ( ScreenW / 2 ) - spritePlayer.getWidth() / 2;
        // Places the car one and a half car heights above the banner at the bottom of the screen.
        posY = ScreenH - MenuScreen.BannerHeight - spritePlayer.getHeight()
               - spritePlayer.getHeight() / 2;

        CAR_STATE  = CAR_NORMAL;
        isShieldOn = false;
    }

    /**
     * Loads the required image resources
     */
    private void getRequiredImages()
    {
        spritePlayer = loadCarSprite();
        spriteShield = loadShieldSprite();
        spriteShield.setFrameSequence(animationFrameShield);
    }

    Sprite loadCarSprite()
    {
        int Tempx_     = 0;
        int Tempy_     = 0;
        int MaxCol_man1_ = 4;
        int MaxRow_man1_ = 3;

        Sprite TempSprite;
        Image Tempimage; // general purposed image

        try
        {

            // A frame is about 25/120 of the shorter side; with 240 that is 50 pixels.
            Tempx_ = (int) ( tempscreesx * ( 25d/120d ) );
            Tempy_ = (int) ( tempscreesx * ( 25d/120d ) );

            // Rounds down to a multiple of the column count, so 50 becomes 48 for 4 columns; the
            // row step also gives 48 for 3 rows.
            if ( (Tempx_ % MaxCol_man1_) != 0 )
            {
                int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ = Tempx_ - Tempx1_;
            }

            if ( (Tempy_ % MaxRow_man1_) != 0 )
            {
                int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ = Tempy_ - Tempy1_;
            }

            // Scales the single-frame size up to the whole sheet, for example 192 by 144 for 4
            // columns and 3 rows, so the Sprite splits it into equal 48 by 48 frames.
            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;

            Tempimage = Common.Resizer(Image.createImage("/images/game/player.png"), Tempx_, Tempy_);
            TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);

            return TempSprite;

        }
        catch ( Exception e )
        {
            // Any failure while loading or resizing the image is printed, and null returned.
            e.printStackTrace();
            return null;
        }
    }

    Sprite loadShieldSprite()
    {
        int Tempx_     = 0;
        int Tempy_     = 0;
        int MaxCol_man1_ = 2;
        int MaxRow_man1_ = 1;

        Sprite TempSprite;
        Image Tempimage; // general purposed image

        try
        {

            // Same sizing as the car; with 240 a frame is 50 by 50 on a 100 by 50 sheet of 2
            // frames.
            Tempx_ = (int) ( tempscreesx * ( 25d/120d ) );
            Tempy_ = (int) ( tempscreesx * ( 25d/120d ) );

            if ( (Tempx_ % MaxCol_man1_) != 0 )
            {
                int Tempx1_ = Tempx_ % MaxCol_man1_;
                Tempx_ = Tempx_ - Tempx1_;
            }

            if ( (Tempy_ % MaxRow_man1_) != 0 )
            {
                int Tempy1_ = Tempy_ % MaxRow_man1_;
                Tempy_ = Tempy_ - Tempy1_;
            }

            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;

            Tempimage = Common.Resizer(Image.createImage("/images/game/shield.png"), Tempx_, Tempy_);
            TempSprite = new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);

            return TempSprite;

        }
        catch ( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draw all the stuff
     *
     * @param g
     *            The graphics object to draw to
     */
    public void draw(Graphics g)
    {

        // frameI picks the row (0 normal, 1 nitrous, 2 accident) and frameJ the column, so row 1,
        // column 2 shows frame 6.
        spritePlayer.setFrame(animationFrame[frameI][frameJ]);
        spritePlayer.setPosition(posX, posY);
        spritePlayer.paint(g);

        // The shield is drawn over the car at the same position, only while isShieldOn is set.
        if(isShieldOn == true)
        {   spriteShield.setPosition(posX,posY); spriteShield.paint(g); }
    }

    public void goLeft()
    {
        MOVE_STATE = MOVE_LEFT;
    }

    public void goRight()
    {
        MOVE_STATE = MOVE_RIGHT;
    }

    public void goStraight()
    {   
	System.out.println("goStraight");
        MOVE_STATE = 0;
    }

    public void accident()
    {
        frameI = 2;
    }

    /**
     * Sets both the shared state and the animation row, so the drawn frames follow the state.
     */
    public void nitrous()
    {   CAR_STATE = CAR_NITROUS; frameI = 1; }

    public void normal()
    {  CAR_STATE = CAR_NORMAL; frameI = 0; }

    public void animate()
    {

        // Cycles frameJ through 0..3, the four columns of every animationFrame row.
        frameJ++;

        if ( frameJ > 3 )
        { frameJ = 0; }

        // The shield only steps its frame while isShieldOff is true. resetAllValues clears that
        // flag.
        if( isShieldOff == true )
        spriteShield.nextFrame();
    }

    public void move()
    {
        // left track
        if ( MOVE_STATE == MOVE_LEFT )
        {
            // At or past the left edge the car is held at 1 instead of stepping further left.
            if ( posX <= 0 )
            { posX = 1; }
            else
            { posX = posX - DrawableObjects.speed - DrawableObjects.nosSpeed; }
        } // if

        // right track
        if ( MOVE_STATE == MOVE_RIGHT )
        {
            // Past the right edge the car is pulled back to one pixel inside it; otherwise it
            // steps right by the current speed.
            if ( posX > ScreenW - spritePlayer.getWidth() )
            { posX = ScreenW - spritePlayer.getWidth() - 1; }
            else
            { posX = posX + DrawableObjects.speed + DrawableObjects.nosSpeed; }

        } // if
    }
}
