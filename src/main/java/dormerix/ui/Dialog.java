/*
 * Draws a filled box of wrapped text, showing visibleLines lines from firstLine on, with arrow
 * images when lines lie above or below. layout sets the title's y, the text's top and how many
 * lines fit, all from the font height. setText and setWrappedText rewrap the text to the box width
 * less two font heights and scroll back to the top. With scroller set, onKey moves firstLine by
 * one within those bounds and reports whether it moved.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.graphics.Draw;
import dormerix.system.Assets;

// A box of wrapped text with a title; with a scroller, text that does not fit scrolls with UP/DOWN.
public class Dialog extends Screen {
    private final int x;
    private final int y;
    private final int w;
    private final int h;
    private final boolean scroller;
    private Vector lines = new Vector();
    private int firstLine = 0;
    private int textTop;
    private int visibleLines;

    public Dialog(int x, int y, int w, int h, boolean scroller) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.scroller = scroller;
        layout();
    }

    public Dialog(int x, int y, int w, int h, boolean scroller, Screen parent) {
        this(x, y, w, h, scroller);
        setParent(parent);
    }

    // the title at the top of the box, the text below it
    public void layout() {
        int lineHeight = Display2.font.height();
        titleY = y + lineHeight / 2;
        textTop = y + 2 * lineHeight + lineHeight / 2;
        // With y 40, h 200 and a 20-pixel font, textTop is 90, and (240 - 90 - 10) / 20 gives 7
        // lines.
        visibleLines = (y + h - textTop - lineHeight / 2) / lineHeight;
        firstLine = 0;
    }

    public void setText(String text) {
        // A '+' in the text starts a new line.
        setWrappedText(text, "+");
    }

    public void setWrappedText(String text, String separator) {
        lines = Text.wrapText(text, separator, w - 2 * Display2.font.height(), 0);
        firstLine = 0;
    }

    public void paint() {
        Draw.setColor(0x202848);
        Draw.fillRect(x, y, w, h);
        int lineHeight = Display2.font.height();
        for (int i = 0; i < visibleLines && firstLine + i < lines.size(); i++) {
            Text.drawText((String) lines.elementAt(firstLine + i), x + w / 2, textTop + i * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
        }
        if (firstLine > 0) {
            Draw.drawImage(Assets.scrollUp, x + w / 2, textTop, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if (firstLine + visibleLines < lines.size()) {
            Draw.drawImage(Assets.scrollDown, x + w / 2, y + h, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    public boolean onKey(int key, boolean down) {
        if (!down || !scroller) {
            return false;
        }
        int action = gameAction(key);
        if (action == Canvas.UP && firstLine > 0) {
            firstLine--;
        } else if (action == Canvas.DOWN && firstLine + visibleLines < lines.size()) {
            firstLine++;
        } else {
            // Unhandled keys return false, so Display2 goes on to its own LEFT and RIGHT arrow
            // handling.
            return false;
        }
        return true;
    }
}
