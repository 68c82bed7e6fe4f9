package dormerix.core;

import javax.microedition.lcdui.Font;

// The game's font: the phone's large bold font.
public final class GameFont {
    /**
     * One font for everything: Draw sets it on the graphics, and Text measures and centres with
     * it.
     */
    public final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public int height() {
        return font.getHeight();
    }

    int stringWidth(String s) {
        return font.stringWidth(s);
    }

    // the text as this font shows it: the system font has every character, so it stands as it is
    public String formatText(String text) {
        return text;
    }
}
