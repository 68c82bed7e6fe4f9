/*
 * Builds menu buttons from texts, and each new item places all of them from Layout.top downward;
 * layoutMenu instead centres the column vertically. onKey wraps the selection at both ends and
 * marks the focused item selected on FIRE.
 */
package dormerix.ui;

import javax.microedition.lcdui.Canvas;

import dormerix.core.Display2;
import dormerix.system.Assets;
import dormerix.system.Layout;

// A list of text items with key codes 1000 + index; UP/DOWN move the selection, FIRE presses it.
public class Menu extends Screen {
    private static final int GAP = 12;

    public int selectedIndex = 0;

    public void addItem(String text) {
        MenuItem item = new MenuItem(0, 0, Assets.greyButton, Assets.selectedButton, Assets.greyButton, 1000 + items.size());
        item.label = text;
        item.setOwner(this);
        addItem(item);
        placeItems(Layout.top);
    }

    public void clearItems() {
        items.removeAllElements();
    }

    // centres the items on the screen
    public void layoutMenu() {
        // With 3 items 40 pixels high on a 320-pixel screen, step is 52 and the top is (320 - 156)
        // / 2 = 82.
        placeItems((Display2.screenHeight - items.size() * step()) / 2);
    }

    private int step() {
        return Assets.greyButton.height() + GAP;
    }

    private void placeItems(int top) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            item.x = (Display2.screenWidth - Assets.greyButton.width()) / 2;
            item.y = top + i * step();
        }
    }

    protected MenuItem focusedItem() {
        if (selectedIndex >= items.size()) {
            // Clamps an index left past the end after items are removed; with no items it becomes
            // -1 and null is returned.
            selectedIndex = items.size() - 1;
        }
        return selectedIndex < 0 ? null : (MenuItem) items.elementAt(selectedIndex);
    }

    public boolean onKey(int key, boolean down) {
        int count = items.size();
        if (!down || count == 0) {
            return false;
        }
        int action = gameAction(key);
        if (action == Canvas.UP) {
            // Adding count before subtracting keeps the result non-negative: from 0 with 4 items,
            // UP gives 3.
            selectedIndex = (selectedIndex + count - 1) % count;
        } else if (action == Canvas.DOWN) {
            selectedIndex = (selectedIndex + 1) % count;
        } else if (action == Canvas.FIRE) {
            focusedItem().setSelected(true);
        } else {
            return false;
        }
        return true;
    }
}
