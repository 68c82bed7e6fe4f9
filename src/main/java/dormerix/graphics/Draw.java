/*
 * Wraps one Graphics kept in a static field; setGraphics must run before any other call, and it
 * also sets the game font on that Graphics.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Display2;

// Drawing on the canvas's graphics.
public final class Draw {
    private static Graphics graphics = null;

    public static void setGraphics(Graphics g) {
        graphics = g;
        graphics.setFont(Display2.font.font);
    }

    public static void setColor(int color) {
        // The top byte is masked off, so only red, green and blue reach the graphics.
        graphics.setColor(color & 0xffffff);
    }

    public static void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    // nothing where the image is missing
    public static void drawImage(Image img, int x, int y, int anchor) {
        if (img != null && img.image != null) {
            graphics.drawImage(img.image, x, y, anchor);
        }
    }

    public static void drawString(String s, int x, int y, int anchor) {
        graphics.drawString(s, x, y, anchor);
    }
}
