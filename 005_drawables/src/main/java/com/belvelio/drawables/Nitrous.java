package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Falling nitrous pickup. All instances share DrawableObjects.spriteNitrous, so draw sets the
 * position just before painting.
 */
public class Nitrous
{

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int  ScreenW = Common.SCREEN_WIDTH;
    int posX;
    int posY;
    int tempscreesx;
    int tempscreeny;

    int frame;

    int[] frameSequence = {0,1};

    /** Local Reference to the parent class */
    DrawableObjects drawableObjects_Context;

    /** Sprite ref for the nitrous pickup */
    Sprite spriteNitrous;

    public boolean collision;

    /**
     * Constructor
     *
     * @param drawableObjects_Context
     *            The parent object
     */
    public Nitrous(DrawableObjects drawableObjects_Context)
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
     * Place the nitrous at a random x with a y-location off screen above
     */
    public void resetAllValues(int x, int y)
    {
        collision = false;

        x--;

        // random excludes its end, so posX lies in 0..ScreenW - width - 2. With ScreenW 240 and
        // width 30 that is 0..208. The lane value x does not affect posX here.
        posX  = random(0 , ( ScreenW - spriteNitrous.getWidth() - 1 ) );
        // y is how far above the top edge the pickup starts.
        posY  = -y;
        frame = x;

    } // reset

    void reset()
    {
        // Only the first entry of each array is used.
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
        spriteNitrous = DrawableObjects.spriteNitrous;
        // This sets the sequence on the shared sprite, so it applies to every user of it.
        spriteNitrous.setFrameSequence(frameSequence);
    }

    /**
     * Draw all the stuff
     *
     * @param g
     *            The Graphics object
     */
    public void draw(Graphics g)
    {
         spriteNitrous.setPosition(posX,posY);
         spriteNitrous.paint(g);
    }

    /**
     * Method to animate this nitrous
     */
    public void animate()
    {
        // Advances the shared sprite, so several instances animating in one tick advance it
        // several times.
        spriteNitrous.nextFrame();
    }

    /*
     * Moves down by the current speed and resets once far below the screen
    */
    public void move()
    {
        posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;

        // The reset waits until three screen heights down, which leaves a gap before the pickup
        // comes back.
        if ( posY > 3 * ScreenH )
        {  reset();  }
    }

    /** Method to generate random number without Duplicates */
    public int[] ExactRandom_forX(int[] a)
    {   
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found         = false;

        // The array must be zero-filled and no longer than 4. Zeros count as taken, so random(0,5)
        // only adds 1..4, giving a permutation of 1..4. A longer array never fills.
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

            // Yields distinct values in sprite height..1.5*ScreenH - 1. With ScreenH 320 and
            // height 30 that is 30..479.
            int RandomNumber = random(spriteNitrous.getHeight(), ScreenH + (ScreenH / 2));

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
        // The result lies in st..end-1. end must exceed st; equal values throw
        // ArithmeticException.
        return st + ( Math.abs(new Random().nextInt()) % ( end - st ) );
    }
}
