/*
 * Stand-in for MIDP's Sprite, with only the members that the games call. MicroEmulator 2.0.4's
 * own Sprite finds a frame by the row count where it needs the column count when it tests
 * collisions pixel by pixel, so on a sheet whose columns and rows differ in number it reads
 * outside the image and throws; here a frame is found as when it is painted.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private Image image;
    private int columns;
    private int[] sequence;
    private int frame;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        sequence = new int[columns * (image.getHeight() / frameHeight)];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = i;
        }
    }

    public void setFrameSequence(int[] sequence) {
        this.sequence = sequence;
        frame = 0;
    }

    public void setFrame(int index) {
        if (index < 0 || index >= sequence.length) {
            throw new IndexOutOfBoundsException("frame " + index);
        }
        frame = index;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            int f = sequence[frame];
            g.drawRegion(image, (f % columns) * getWidth(), (f / columns) * getHeight(), getWidth(), getHeight(), 0,
                    getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Whether the two sprites overlap; pixel by pixel, where both have a pixel that is not
     * fully transparent.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (!isVisible() || !other.isVisible() || width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    /** The pixels of the current frame that lie on the screen area left, top, width, height. */
    private int[] pixels(int left, int top, int width, int height) {
        int f = sequence[frame];
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, (f % columns) * getWidth() + left - getX(), (f / columns) * getHeight() + top - getY(),
                width, height);
        return rgb;
    }
}
