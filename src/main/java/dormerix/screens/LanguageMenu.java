/*
 * Builds a menu listing six languages, each label drawn from the current string table, and applies
 * the chosen one. Selecting an item, whether by touch id or by the left key, reloads the texts for
 * that index, stores it in OptionsMenu.language and asks Display2 to lay the screen out again.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.TextLoader;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class LanguageMenu extends BaseMenu {

    public LanguageMenu() {
        this.showBackground = false;
        // The order of these items fixes each language's index, which becomes both
        // OptionsMenu.language and the index passed to TextLoader.load.
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_ENGLISH"));
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_GERMAN"));
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_FRENCH"));
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_ITALIAN"));
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_SPANISH"));
        addItem(Display2.strings.get(OptionsMenu.language, "TID_LANGUAGE_PORTUGUESE"));
        layoutMenu();
        setButtons(Assets.okButton, Assets.okButtonSelected, null, null);
    }

    public final void onItemSelected(int index) {
        // Index 0 skips the reload, so whatever strings are loaded stay in place while language
        // becomes 0.
        if (index != 0) {
            Display2.strings = TextLoader.load("/gameTexts.EEE", index);
        }
        OptionsMenu.language = index;
        Display2.refreshLayout();
    }

    public final boolean onKey(int key, boolean pressed) {
        // Menu item ids start at 1000
        if (key >= 1000) {
            // For example, key 1003 selects item 3.
            onItemSelected(key - 1000);
            return true;
        }
        return super.onKey(key, pressed);
    }

    public final boolean onRightKey() {
        // Returning false leaves the right key unhandled.
        return false;
    }

    public final boolean onLeftKey() {
        // The left key confirms the item that is currently highlighted.
        onItemSelected(this.selectedIndex);
        return true;
    }
}
