package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Enemy car in one of the four lanes. The enemy and blast sprites are shared statics, so draw sets
 * frame and position before each paint.
 */
public class OtherCars {

    private int ScreenH = Common.SCREEN_HEIGHT;
    private int  ScreenW = Common.SCREEN_WIDTH;
    int posX;
    int posY;
    int tempscreesx;
    int tempscreeny;

    /** Sprite reference for the other carX */
    Sprite spriteItem;

    /** Sprite reference for the other carX Blast Animation */
    Sprite spriteBlastAnimation;
    int frame,frameDestroy;

    //Local Reference to the parent class
    DrawableObjects drawableObjects_Context;

    public boolean isBlast;
    public boolean collision;

    /**
     * Indexed by lane. Lanes 0 and 3 drift left by 2 and 3 px per move; lanes 1 and 2 drift right
     * by 3 and 2.
     */
    int[] deltaSpeedWhenBlast = {-2,+3,+2,-3};

    /**
     * Constructor
     *
     * @param drawableObjects_Context
     *            The parent object
     */
    public OtherCars(DrawableObjects drawableObjects_Context)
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

    /** position the carX on some track with a y-location off screen above */
    public void resetAllValues(int x, int y)
    {
        x--;
        isBlast = false;

        // x arrives as 1..4 from ExactRandom_forX, so x-1 indexes the lane table that
        // MainCar.resetAllValues must have filled.
        posX  =   MainCar.trackArray[x];
        posY  = -y;
        // The lane index also picks the car's sprite frame and its drift in deltaSpeedWhenBlast.
        frame = x;

        // Clears collision and blast state so the recycled car starts fresh.
        collision = false;
        frameDestroy = 0;

    } // reset

    void reset()
    {
        int[] tempX = new int[4];
        int[] tempY = new int[4];

        // now randomize all carX and carY Values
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
        spriteItem          = DrawableObjects.spriteEnemy;
        spriteBlastAnimation =DrawableObjects.spriteEnemyBlast;
    }

    /**
     * Draw all the stuff
     *
     * @param g
     *            The Graphics object
     */
    public void draw(Graphics g)
    {
        spriteItem.setFrame(frame);
        spriteItem.setPosition(posX,posY);
        spriteItem.paint(g);

        // The blast overlay is painted over the car at the same position.
        if(isBlast)
        {
            spriteBlastAnimation.setFrame(frameDestroy);
            spriteBlastAnimation.setPosition(posX,posY);
            spriteBlastAnimation.paint(g);
        }
    }

    public void animate()
    {
        // Cycles frames 0..3, so the blast sheet needs at least four frames.
        if(isBlast)
        { frameDestroy++; if(frameDestroy>3) frameDestroy = 0; }
    }

    /*
     * Moves down by the current speed, drifts sideways while blasting,
     * and resets once below the screen
    */
    public void move()
    {
        posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;

        // Cars reset as soon as they pass the bottom edge. Reset clears isBlast, so the drift
        // below is skipped for the new car.
        if ( posY > ScreenH )
        { reset(); }
        
        if(isBlast)
        {
            posX += deltaSpeedWhenBlast[frame];
        }
    }

    public void blast()
    {
        // Plays sound 6; it does not set isBlast.
        drawableObjects_Context.drawAll.AppMidlet.objsound.play(6);
    }

    /** Method to generate random number without Duplicates */
    public int[] ExactRandom_forX(int[] a)
    {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found = false;
        // The array must be zero-filled and no longer than 4. Zeros count as taken, so only 1..4
        // are drawn, and a longer array never fills.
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
            { UnfilledArray = false; }
        } // while( UnfilledArray )
        return a;
    } //ExactRandom

    /** Method to generate random number without Duplicates */
    public int[] ExactRandom_forY(int[] a)
    {
        int i = 0;
        boolean UnfilledArray = true;
        boolean Found = false;
        while ( UnfilledArray )
        {
            // Distinct start heights in sprite height..1.5*ScreenH - 1. With ScreenH 320 and
            // height 40 that is 40..479.
            int RandomNumber = random(spriteItem.getHeight(), ScreenH + (ScreenH / 2));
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
            {
                Found = false;
            }
            else
            {
                // value not exist so load
                a[i] = RandomNumber;
                i++;
            } //if ( Found )

            // Toggle out of loop if array is full
            if ( i > a.length - 1 )
            { UnfilledArray = false; }
        }// while ( UnfilledArray )
        return a;
    } //ExactRandom_forY

    // Method to Generate random numbers within a specific range
    public static int random(int st, int end)
    {
        // Returns st..end-1. end equal to st throws ArithmeticException.
        return st + ( Math.abs(new Random().nextInt()) % ( end - st ) );
    }
}
