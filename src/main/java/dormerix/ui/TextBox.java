/*
 * Wraps text once when it is set, then draws the lines centred both ways inside a fixed rectangle,
 * over a dark fill when framed.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.graphics.Draw;

// Wrapped text centred in a box, on a dark fill where framed.
public final class TextBox {
    private final boolean framed;
    private final int x;
    private final int y;
    private final int w;
    private final int h;
    private String text = null;
    private Vector lines = new Vector();

    public TextBox(boolean framed, int x, int y, int w, int h) {
        this.framed = framed;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void setText(String text) {
        // The comparison is by reference, so the same String object skips rewrapping, while an
        // equal string in a new object is wrapped again.
        if (text != this.text) {
            this.text = text;
            lines = Text.wrapText(text, "+", w, 0);
        }
    }

    public void draw() {
        if (framed) {
            Draw.setColor(0x202848);
            Draw.fillRect(x, y, w, h);
        }
        int lineHeight = Display2.font.height();
        int top = y + (h - lines.size() * lineHeight) / 2;
        for (int i = 0; i < lines.size(); i++) {
            Text.drawText((String) lines.elementAt(i), x + w / 2, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
        }
    }
}
