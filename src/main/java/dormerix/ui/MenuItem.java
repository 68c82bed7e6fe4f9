/*
 * Holds an image button's place, images, label and key code. drawAt paints the selected image when
 * the item is selected or focused, and the plain one otherwise, with the label centred over it.
 * contains tests a point against the plain image's bounds.
 */
package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Text;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;

// A pressable image on a screen; released, it reaches its owner as onKey(keyCode, false).
public class MenuItem {
    int x;
    int y;
    private final Image image;
    private final Image selectedImage;
    final int keyCode;
    boolean enabled = true;
    // pressed by the pointer or a key
    boolean selected = false;
    Screen owner = null;
    String label = null;

    public MenuItem(int x, int y, Image image, Image selected, Image disabled, int keyCode) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.selectedImage = selected;
        this.keyCode = keyCode;
    }

    public void setOwner(Screen owner) {
        this.owner = owner;
    }

    // a disabled item is neither drawn nor pressed
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Dropping the pressed state keeps a disabled item from staying pressed.
            selected = false;
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    boolean contains(int px, int py) {
        // With no plain image the item cannot be hit.
        return image != null && px >= x && py >= y && px < x + image.width() && py < y + image.height();
    }

    void draw(boolean focused) {
        drawAt(x, focused);
    }

    final void drawAt(int left, boolean focused) {
        if (!enabled) {
            return;
        }
        Draw.drawImage(selected || focused ? selectedImage : image, left, y, Graphics.LEFT | Graphics.TOP);
        // The label is centred on the plain image's size, so it needs that image even when the
        // selected one is drawn.
        if (label != null && image != null) {
            Text.drawText(label, left + image.width() / 2, y + image.height() / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
        }
    }
}
