package com.belvelio.essentials;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The phone of the tests: starts the Midlet in MicroEmulator inside the test JVM, as a handset
 * would, and works its screens through their own paint, key and pointer methods.
 */
public class Phone {

    public static final int WIDTH = 176, HEIGHT = 220;

    public static Midlet start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Midlet.class.getName()});
        Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(midlet, SplashScreen.class);
        return midlet;
    }

    /** Waits, as setCurrent takes effect on the display's own thread, until that screen shows. */
    public static Canvas waitFor(Midlet midlet, Class screenClass) {
        for (int i = 0; i < 200 && !screenClass.isInstance(screen(midlet)); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        }
        return screen(midlet);
    }

    /** Starts the Midlet and paints the splash, as FrameRate does, until the menu shows. */
    public static Midlet startToMenu() {
        Midlet midlet = start();
        for (int i = 0; i < 400 && screen(midlet) instanceof SplashScreen; i++) {
            paint(screen(midlet));
        }
        waitFor(midlet, MenuScreen.class);
        return midlet;
    }

    public static Canvas screen(Midlet midlet) {
        return (Canvas) Display.getDisplay(midlet).getCurrent();
    }

    /** Paints the canvas into a new image of the screen's size and returns the image. */
    public static Image paint(Canvas canvas) {
        Image image = Image.createImage(WIDTH, HEIGHT);
        call(canvas, "paint", Graphics.class, image.getGraphics());
        return image;
    }

    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The flat colour of a placeholder image. */
    public static int colour(String resource) {
        try {
            return pixel(Image.createImage(resource), 0, 0);
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Whether any pixel of the row band y0..y1 has the colour. */
    public static boolean hasColour(Image image, int y0, int y1, int colour) {
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < WIDTH; x++) {
                if (pixel(image, x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void press(Canvas canvas, int keyCode) {
        call(canvas, "keyPressed", int.class, new Integer(keyCode));
    }

    public static void release(Canvas canvas, int keyCode) {
        call(canvas, "keyReleased", int.class, new Integer(keyCode));
    }

    public static void touch(Canvas canvas, int x, int y) {
        call(canvas, "pointerPressed", int.class, int.class, x, y);
        call(canvas, "pointerReleased", int.class, int.class, x, y);
    }

    public static void swipe(Canvas canvas, int fromX, int toX, int y) {
        call(canvas, "pointerPressed", int.class, int.class, fromX, y);
        call(canvas, "pointerReleased", int.class, int.class, toX, y);
    }

    private static void call(Canvas canvas, String name, Class type, Object argument) {
        invoke(canvas, name, new Class[] {type}, new Object[] {argument});
    }

    private static void call(Canvas canvas, String name, Class typeX, Class typeY, int x, int y) {
        invoke(canvas, name, new Class[] {typeX, typeY}, new Object[] {new Integer(x), new Integer(y)});
    }

    private static void invoke(Canvas canvas, String name, Class[] types, Object[] arguments) {
        try {
            Method method = Canvas.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(canvas, arguments);
        } catch (InvocationTargetException ex) {
            throw new RuntimeException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
