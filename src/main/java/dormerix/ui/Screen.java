/*
 * Keeps one current screen in a static slot and gives each screen a list of menu items, an
 * optional title and up to two soft-button images. `paintControls` draws these over whatever the
 * subclass painted. `touch` turns a pointer press into a held soft button or a selected item. The
 * matching release calls `onLeftKey`, `onRightKey`, or `releaseItems`, which sends the item's key
 * code to its owner's `onKey`. Most hooks return false or do nothing, so a subclass overrides only
 * what it uses. By default the right key goes back to the parent screen.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Display2;
import dormerix.core.InputEvent;
import dormerix.core.Text;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.system.Application;
import dormerix.system.Layout;

// A screen of the game: its items, title and soft buttons, and the hooks its subclasses override.
public class Screen {
    /**
     * The screen shown now. `show` only replaces it and keeps no history, so going back depends on
     * each screen's parent.
     */
    private static Screen current = null;

    public int screenId = 0;
    public int width = Display2.screenWidth;
    // time on screen
    public int elapsed = 0;
    public boolean done = false;

    protected final Vector items = new Vector();
    // where the title is drawn; below zero: above the dialog area
    protected int titleY = -1;
    private Title title = null;
    private Screen parent = null;
    // left, left selected, right, right selected
    private final Image[] buttons = new Image[4];
    // the soft key whose button the pointer holds, 0 for none
    private int pressedButton = 0;

    public static void show(Screen screen) {
        current = screen;
    }

    public static Screen getCurrent() {
        return current;
    }

    /**
     * The key code is mapped through the game canvas. Any exception, such as one raised for a code
     * the platform does not know, gives 0, so callers see no action instead of a failure.
     */
    public static int gameAction(int keyCode) {
        try {
            return Application.game.getGameAction(keyCode);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A null right image makes `isClosable` false and leaves the right corner out of hit testing
     * in `buttonAt`.
     */
    public void setButtons(Image left, Image leftSelected, Image right, Image rightSelected) {
        buttons[0] = left;
        buttons[1] = leftSelected;
        buttons[2] = right;
        buttons[3] = rightSelected;
    }

    public void addTitle(Title title) {
        this.title = title;
    }

    public void addItem(MenuItem item) {
        items.addElement(item);
    }

    /**
     * The first item added with that key code wins, and null comes back when none has it.
     */
    public MenuItem findItem(int keyCode) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.keyCode == keyCode) {
                return item;
            }
        }
        return null;
    }

    public void resetPressed() {
        for (int i = 0; i < items.size(); i++) {
            ((MenuItem) items.elementAt(i)).setSelected(false);
        }
    }

    public void setParent(Screen parent) {
        this.parent = parent;
    }

    public Screen getParentScreen() {
        return parent;
    }

    // a screen with a right (back) button can be closed with the back key
    public boolean isClosable() {
        return buttons[2] != null;
    }

    public void paintBackground() {
    }

    public void paint() {
    }

    public void tick(int delta) {
        elapsed += delta;
    }

    public boolean onKey(int key, boolean down) {
        return false;
    }

    public boolean onLeftKey() {
        return false;
    }

    public boolean onRightKey() {
        // With no parent this returns false, so the caller is left to handle the key.
        if (parent != null) {
            show(parent);
            return true;
        }
        return false;
    }

    public boolean onBack() {
        return onRightKey();
    }

    public boolean canClose() {
        return isClosable();
    }

    public boolean pressLeftArrow() {
        return false;
    }

    public boolean pressRightArrow() {
        return false;
    }

    public boolean advanceOnKey(InputEvent event) {
        return false;
    }

    public boolean advanceOnDone(Text text) {
        return false;
    }

    // the item drawn as chosen without being pressed
    protected MenuItem focusedItem() {
        return null;
    }

    // items, title and soft buttons, over what paint() drew
    public final void paintControls() {
        // The focused item is looked up once, and each item is then drawn as chosen only if it is
        // that same object.
        MenuItem focused = focusedItem();
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            item.draw(item == focused);
        }
        if (title != null) {
            // With a font 20 high and `Layout.top` at 100, a negative `titleY` puts the title at y
            // 60, two lines above the top.
            int y = titleY >= 0 ? titleY : Layout.top - 2 * Display2.font.height();
            Text.drawText(title.text, Display2.screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP, 0);
        }
        // While the pointer holds the left soft button, image 1 replaces image 0. The right button
        // does the same with images 3 and 2.
        Draw.drawImage(buttons[pressedButton == Display2.KEY_LEFT_SOFT ? 1 : 0], 0, Display2.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        Draw.drawImage(buttons[pressedButton == Display2.KEY_RIGHT_SOFT ? 3 : 2], Display2.screenWidth, Display2.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    // a released key lets go of the pressed item: its owner gets the item's key code
    public final boolean releaseItems() {
        // Only the first selected item is released. Its owner, or this screen when it has none,
        // gets `onKey` with `down` false.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.selected) {
                item.setSelected(false);
                (item.owner != null ? item.owner : this).onKey(item.keyCode, false);
                return true;
            }
        }
        return false;
    }

    // a tap on a soft button or an item; false where it hit none
    public final boolean touch(InputEvent event) {
        if (event.type == InputEvent.PRESSED) {
            // Soft buttons are tested before items, so a button wins where it overlaps an item.
            pressedButton = buttonAt(event.x, event.y);
            if (pressedButton != 0) {
                return true;
            }
            // Scanning from the end gives priority to the item added last, which `paintControls`
            // also draws last, on top. Disabled items are skipped.
            for (int i = items.size() - 1; i >= 0; i--) {
                MenuItem item = (MenuItem) items.elementAt(i);
                if (item.enabled && item.contains(event.x, event.y)) {
                    item.setSelected(true);
                    return true;
                }
            }
            return false;
        }
        // Any event that is not `PRESSED` ends the touch. The held button is cleared before its
        // handler runs, so the next paint shows the normal image.
        int button = pressedButton;
        pressedButton = 0;
        if (button == Display2.KEY_LEFT_SOFT) {
            onLeftKey();
            return true;
        }
        if (button == Display2.KEY_RIGHT_SOFT) {
            onRightKey();
            return true;
        }
        return releaseItems();
    }

    private int buttonAt(int x, int y) {
        // Hit boxes are the images' own rectangles in the bottom corners. For example, an 80×40
        // left image on an 800-high screen is hit where x < 80 and y ≥ 760.
        if (buttons[0] != null && x < buttons[0].width() && y >= Display2.screenHeight - buttons[0].height()) {
            return Display2.KEY_LEFT_SOFT;
        }
        if (buttons[2] != null && x >= Display2.screenWidth - buttons[2].width() && y >= Display2.screenHeight - buttons[2].height()) {
            return Display2.KEY_RIGHT_SOFT;
        }
        // 0 is also the value that `pressedButton` uses for no button.
        return 0;
    }
}
