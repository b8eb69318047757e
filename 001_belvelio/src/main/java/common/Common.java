package common;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The screen size that every screen writes and every drawable reads, and the helpers they share.
 */
public class Common {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * A new image of exactly width x height, each pixel taken from the nearest source pixel, so
     * transparency is kept.
     */
    public static Image Resizer(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    /**
     * Splits text at spaces into rows no wider than width. A word "!" ends the row; a word wider
     * than a row stands on a row alone.
     */
    public static String[] Text_Row_Conversion(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = null;
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.equals("!")) {
                rows.addElement(row == null ? "" : row);
                row = null;
            } else if (row == null) {
                row = word;
            } else if (font.stringWidth(row + " " + word) > width) {
                rows.addElement(row);
                row = word;
            } else {
                row = row + " " + word;
            }
        }
        if (row != null) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    /**
     * Whether the timed ad action may run: not on a Nokia handset (Ovi store builds).
     */
    public static boolean toDo_OVI() {
        String platform = System.getProperty("microedition.platform");
        return platform == null || platform.toLowerCase().indexOf("nokia") < 0;
    }
}
