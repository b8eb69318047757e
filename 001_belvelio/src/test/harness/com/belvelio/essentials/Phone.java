package com.belvelio.essentials;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * The phone of the tests: starts the Midlet in MicroEmulator inside the test JVM, as a handset
 * would, and works its screens through their own paint, key and pointer methods.
 */
public class Phone {

    public static final int WIDTH = 176, HEIGHT = 220;

    /** What the Midlet asked of the platform: the pages it opened, its vibrations, its end. */
    public static final Vector<String> requests = new Vector<String>();
    public static final Vector<Integer> vibrations = new Vector<Integer>();
    public static boolean destroyed;

    private static Common emulator;

    public static Midlet start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Midlet.class.getName()});
        Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        emulator = (Common) MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, (proxy, method, arguments) -> {
                    if (method.getName().equals("platformRequest")) {
                        requests.add((String) arguments[0]);
                        return Boolean.FALSE;
                    }
                    if (method.getName().equals("notifyDestroyed")) {
                        destroyed = true;
                    }
                    return method.invoke(emulator, arguments);
                }));
        final Device device = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class[] {Device.class}, (proxy, method, arguments) -> {
                    if (method.getName().equals("vibrate")) {
                        vibrations.add((Integer) arguments[0]);
                    }
                    return method.invoke(device, arguments);
                }));
        waitFor(midlet, SplashScreen.class);
        stopFrames(midlet);
        return midlet;
    }

    /** Stops the Midlet's own frame timer, so that a test paints each frame itself. */
    private static void stopFrames(Midlet midlet) {
        ((java.util.Timer) field(midlet, "refreshScreenTimer")).cancel();
    }

    /** A field of the object that its class keeps to itself. */
    public static Object field(Object object, String name) {
        try {
            return declared(object, name).get(object);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Sets a field of the object that its class keeps to itself. */
    public static void put(Object object, String name, Object value) {
        try {
            declared(object, name).set(object, value);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static java.lang.reflect.Field declared(Object object, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Waits, as setCurrent takes effect on the display's own thread, until that screen shows and
     * the screens have heard that they are shown or hidden.
     */
    public static Canvas waitFor(final Midlet midlet, final Class screenClass) {
        await(() -> screenClass.isInstance(screen(midlet)));
        sleep(100);
        return screen(midlet);
    }

    /** Gives the phone's screen a new size, as when the handset is turned, and tells the canvases. */
    public static void turn(int width, int height, Canvas... canvases) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayRectangle(new Rectangle(0, 0, width, height));
        for (Canvas canvas : canvases) {
            try {
                Method sizeChanged = Displayable.class.getDeclaredMethod("sizeChanged", Display.class);
                sizeChanged.setAccessible(true);
                sizeChanged.invoke(canvas, Display.getDisplay(current()));
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /** The Midlet that runs now. */
    public static Midlet current() {
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts a new Midlet in the same phone, with the same record store, up to its menu. */
    public static Midlet restart() {
        emulator.initMIDlet(true);
        Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(midlet, SplashScreen.class);
        stopFrames(midlet);
        return toMenu(midlet);
    }

    /** Starts the Midlet and takes it to the menu. */
    public static Midlet startToMenu() {
        return toMenu(start());
    }

    /** Opens the game, as PLAY does. */
    public static DrawAll play(Midlet midlet) {
        midlet.startGame();
        return (DrawAll) waitFor(midlet, DrawAll.class);
    }

    /** Paints the splash, as FrameRate does, until the menu shows. */
    public static Midlet toMenu(Midlet midlet) {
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

    /** The first row of y0..y1 holding a pixel of the colour, or -1. */
    public static int firstRow(Image image, int colour, int y0, int y1) {
        int[] rgb = new int[WIDTH * HEIGHT];
        image.getRGB(rgb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < WIDTH; x++) {
                if ((rgb[y * WIDTH + x] & 0xffffff) == colour) {
                    return y;
                }
            }
        }
        return -1;
    }

    public static boolean hasColour(Image image, int y0, int y1, int colour) {
        return firstRow(image, colour, y0, y1) >= 0;
    }

    /** Waits up to five seconds for the condition, which the game's own timers bring about. */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        return await(condition, 5);
    }

    public static boolean await(java.util.function.BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            sleep(10);
        }
        return condition.getAsBoolean();
    }

    public static void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void press(Canvas canvas, int keyCode) {
        call(canvas, "keyPressed", int.class, keyCode);
    }

    public static void release(Canvas canvas, int keyCode) {
        call(canvas, "keyReleased", int.class, keyCode);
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
        invoke(canvas, name, new Class[] {typeX, typeY}, new Object[] {x, y});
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
