package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;

// A key event, and the drawing and wrapping of text in the game's font.
public final class Text {
    public int keyCode;
    public boolean pressed;
    // the key's press is over: it was released
    public boolean finished;

    Text(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
        // A release event is finished from the start; a press is not.
        this.finished = !pressed;
    }

    // Graphics.drawString refuses VCENTER: such strings are moved up by half the font's height here.
    public static void drawText(String s, int x, int y, int anchor, int font) {
        if ((anchor & Graphics.VCENTER) != 0) {
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
            // With a font 20 pixels high, y moves up 10 and the text is drawn from its top.
            y -= Display2.font.height() / 2;
        }
        // white with a dark outline, readable on light and dark ground
        Draw.setColor(0x000000);
        // The string is drawn in black one pixel left, right, up and down, then in white over it.
        Draw.drawString(s, x - 1, y, anchor);
        Draw.drawString(s, x + 1, y, anchor);
        Draw.drawString(s, x, y - 1, anchor);
        Draw.drawString(s, x, y + 1, anchor);
        Draw.setColor(0xffffff);
        Draw.drawString(s, x, y, anchor);
    }

    // Splits s at each separator, then into lines no wider than width.
    public static Vector wrapText(String s, String separator, int width, int font) {
        Vector lines = new Vector();
        int start = 0;
        // The <= lets a trailing separator give an empty last line: "a+b+" gives "a", "b", "". An
        // empty s gives one empty line.
        while (start <= s.length()) {
            int end = s.indexOf(separator, start);
            if (end < 0) {
                end = s.length();
            }
            wrapLine(s.substring(start, end), width, lines);
            start = end + separator.length();
        }
        return lines;
    }

    private static void wrapLine(String text, int width, Vector lines) {
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // The first word of a line is always taken, so a word wider than width stands alone,
            // unbroken.
            if (line.length() > 0 && Display2.font.stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        // Even empty text adds one line.
        lines.addElement(line);
    }
}
