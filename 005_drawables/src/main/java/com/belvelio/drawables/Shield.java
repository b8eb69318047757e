package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Falling shield pickup placed on the shield lanes. All instances share
 * DrawableObjects.spriteShield, so draw sets the position just before painting.
 */
public class Shield
{

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int  ScreenW = Common.SCREEN_WIDTH;
    int posX;
    int posY;
    int tempscreesx;
    int tempscreeny;

    int frame;

    int[] frameSequence = {0,1,2};

    /** Local Reference to the parent class */
    DrawableObjects drawableObjects_Context;

    /** Sprite ref for the shield pickup */
    Sprite spriteShield;

    public boolean collision;

    /**
     * Constructor
     *
     * @param drawableObjects_Context
     *            The parent object
     */
    public Shield(DrawableObjects drawableObjects_Context)
    {

        this.drawableObjects_Context = drawableObjects_Context;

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

    /**
     * Place the shield on some track with a y-location off screen above
     */
    public void resetAllValues(int x, int y)
    {
        collision = false;

        x--;

        // x arrives as 1..4, so x-1 indexes trackArrayCoin, the lanes shifted right by
        // trackWidth/8. MainCar.resetAllValues must have filled it.
        posX  = MainCar.trackArrayCoin[x];
        // y is how far above the top edge the shield starts.
        posY  = -y;
        frame = x;

    } // reset

    void reset()
    {
        int[] tempX = new int[4];
        int[] tempY = new int[4];

        // now randomize all X and Y Values
        tempX = ExactRandom_forX(tempX);
        tempY = ExactRandom_forY(tempY);

        // set the value now
        resetAllValues(tempX[0], tempY[0]);
    } // reset

    /**
     * Loads the required image resources
     */
    private void getRequiredImages()
    {
        spriteShield = DrawableObjects.spriteShield;
        // The three-frame sequence is set on the shared sprite and applies to every user of it.
        spriteShield.setFrameSequence(frameSequence);
    }

    /**
     * Draw all the stuff
     *
     * @param g
     *            The Graphics object
     */
    public void draw(Graphics g)
    {
         spriteShield.setPosition(posX,posY);
         spriteShield.paint(g);
    }

    /**
     * Method to animate this shield
     */
    public void animate()
    {
        // Advances the shared sprite, so several instances animating in one tick advance it
        // several times.
        spriteShield.nextFrame();
    }

    /*
     * Moves down by the current speed and resets once far below the screen
    */
    public void move()
    {
        posY += DrawableObjects.speed + DrawableObjects.nosSpeed;
        // The reset waits until three screen heights down, which leaves a gap before the shield
        // comes back.
        if ( posY > 3 * ScreenH )   {  reset();   }
    }

    /** Method to generate random number without Duplicates */
    public int[] ExactRandom_forX(int[] a)
    {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found         = false;

        // The array must be zero-filled and no longer than 4. Zeros count as taken, so random(0,5)
        // only adds 1..4. A longer array never fills.
        while ( UnfilledArray )
        {
            int RandomNumber = random(0, 5);
            // check whether the value is already exists
            for ( int j = 0; j < a.length; j++ )
            {
                if ( a[j] == RandomNumber )
                {
                    Found = true;
                    break;
                }
            }
            // Value exists, so recalculate
            if ( Found )
            { Found = false; }
            else
            {
                // value not exist so load
                a[i] = RandomNumber;
                i++;
            }
            // Toggle out of loop if array is full
            if ( i > a.length - 1 )
            {  UnfilledArray = false; }
        } //while ( UnfilledArray )
        return a;
    } //ExactRandom

    /** Method to generate random number without Duplicates */
    public int[] ExactRandom_forY(int[] a)
    {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found         = false;

        while ( UnfilledArray )
        {

            // Distinct start heights in sprite height..1.5*ScreenH - 1. With ScreenH 320 and
            // height 30 that is 30..479.
            int RandomNumber = random(spriteShield.getHeight(), ScreenH + (ScreenH / 2));

            // check whether the value is already exists
            for ( int j = 0; j < a.length; j++ )
            {
                if ( a[j] == RandomNumber )
                {
                    Found = true;
                    break;
                }
            }

            // Value exists, so recalculate
            if ( Found )
            { Found = false; }
            else
            {
                // value not exist so load
                a[i] = RandomNumber;
                i++;
            } //if ( Found )

            // Toggle out of loop if array is full
            if ( i > a.length - 1 )
            {  UnfilledArray = false; }

        } // while ( UnfilledArray )
        return a;
    } //ExactRandom_forY

    // Method to Generate random numbers within a specific range
    public static int random(int st, int end)
    {
        // Returns st..end-1. end equal to st throws ArithmeticException.
        return st + ( Math.abs(new Random().nextInt()) % ( end - st ) );
    }
}
