/*
 * Shows the options list of sound, help, credits and, outside mode 4, reset progress, and holds
 * the static settings other screens read. Selecting sound toggles it and rebuilds the list so the
 * label updates, while the other items open their own screens. loadSettings and saveSettings move
 * configuration through a RecordStore named "Configuration" in one fixed field order. On key
 * release any id is mapped to an item index by subtracting 1000.
 */
package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.core.Display2;
import dormerix.core.TextLoader;
import dormerix.ui.Screen;
import dormerix.engine.ProgressStore;
import dormerix.screens.BaseMenu;
import dormerix.screens.CreditsMenu;
import dormerix.screens.HelpMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.PauseMenu;
import dormerix.screens.ResetDataDialog;

public final class OptionsMenu extends BaseMenu {
    /**
     * These indices follow the order in which rebuildMenu adds items.
     */
    private static int itemSound = 0;
    private static int itemHelp = 1;
    private static int itemCredits = 2;
    private static int itemReset = 3;
    public static boolean soundOn = false;
    private static boolean tutorialDone = false;
    public static int language = 0;
    private static String profileName = new String();

    static {
        String[] languageKeys = {"TID_LANGUAGE_ENGLISH", "TID_LANGUAGE_GERMAN", "TID_LANGUAGE_SPANISH", "TID_LANGUAGE_ITALIAN", "TID_LANGUAGE_FRENCH", "TID_LANGUAGE_PORTUGUESE", "TID_LANGUAGE_BRASIL"};
    }

    public OptionsMenu() {
        this.showBackground = true;
        Display2.strings.get(language, "TID_MAIN_MENU_OPTIONS");
        rebuildMenu();
        setButtons(Assets.okButton, Assets.okButtonSelected, Assets.backButton, Assets.backButtonSelected);
    }

    public static void reloadTexts() {
        int lang = language;
        if (language != lang) {
            Display2.strings = TextLoader.load("/gameTexts.EEE", language);
        }
        ProgressStore.reset();
    }

    /**
     * Fields are read in the order boolean, boolean, int, UTF, int, int, which must stay in step
     * with saveSettings.
     */
    public static boolean loadSettings() {
        RecordStore store = RecordStore.openForRead("Configuration");
        try {
            DataInputStream dataIn = store.input();
            // An empty store leaves every field unchanged and still returns true, while any
            // exception returns false.
            if (dataIn != null && dataIn.available() > 0) {
                dataIn.readBoolean();
                tutorialDone = dataIn.readBoolean();
                Preferences.storedOption = dataIn.readInt();
                profileName = dataIn.readUTF();
                Display2.touchMode = dataIn.readInt();
                Display2.hudMode = dataIn.readInt();
            }
            store.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void saveSettings() {
        RecordStore store = RecordStore.openForWrite("Configuration");
        try {
            // Field order must match what loadSettings reads; an IOException is silently dropped.
            DataOutputStream dout = store.output();
            dout.writeBoolean(soundOn);
            dout.writeBoolean(tutorialDone);
            dout.writeInt(Preferences.storedOption);
            dout.writeUTF(profileName);
            dout.writeInt(Display2.touchMode);
            dout.writeInt(Display2.hudMode);
            store.close();
        } catch (IOException e) {
        }
    }

    private void rebuildMenu() {
        clearItems();
        // Strings are reloaded only when the chosen language differs from the one TextLoader last
        // loaded.
        if (language != TextLoader.loadedLanguage) {
            Display2.strings = TextLoader.load("/gameTexts.EEE", language);
            Display2.strings.get(language, "TID_SETTINGS");
            setButtons(Assets.okButton, Assets.okButtonSelected, Assets.backButton, Assets.backButtonSelected);
        }
        // The sound label follows Display2.sound.isEnabled() rather than soundOn.
        if (Display2.sound.isEnabled()) {
            addItem(Display2.strings.get(language, "TID_OPTIONS_SOUND_ON"));
        } else {
            addItem(Display2.strings.get(language, "TID_OPTIONS_SOUND_OFF"));
        }
        addItem(Display2.strings.get(language, "TID_HELP"));
        addItem(Display2.strings.get(language, "TID_CREDITS"));
        // In mode 4 the list has three items, so index 3 is never offered.
        if (Display2.mode != 4) {
            addItem(Display2.strings.get(language, "TID_RESETPROGRESS"));
        }
    }

    public final void onItemSelected(int index) {
        if (index == itemSound) {
            // Sound that is on is paused before soundOn flips.
            if (soundOn) {
                Display2.sound.pause();
            }
            soundOn = !soundOn;
            if (soundOn) {
                Display2.sound.enable();
            } else {
                Display2.sound.disable();
            }
            // Music starts only when sound has just been turned on and Display2.hasMusic() is
            // true.
            if (soundOn && Display2.hasMusic()) {
                if (Display2.hasMusic()) {
                    Display2.sound.playMusic("/mainmenu.mid");
                } else {
                    Display2.sound.playMusic("/galaxy_3.mid");
                }
            }
        } else if (index == itemReset) {
            // Returns early, skipping rebuildMenu, because another screen has replaced this one.
            Screen.show(new ResetDataDialog());
            return;
        } else if (index == itemHelp) {
            Screen.show(new HelpMenu());
            return;
        } else if (index == itemCredits) {
            CreditsMenu credits = new CreditsMenu();
            // Credits keeps this menu as its parent, and the list is still rebuilt afterwards.
            credits.setParent(this);
            Screen.show(credits);
        }
        // Rebuilding refreshes the sound label after a toggle.
        rebuildMenu();
    }

    public final boolean onRightKey() {
        // Outside mode 3 back leads to the pause menu; in mode 3 it leads to the main menu.
        if (Display2.mode != 3) {
            Screen.show(new PauseMenu());
        } else {
            Screen.show(new MainMenu());
        }
        return true;
    }

    public final boolean onLeftKey() {
        onItemSelected(this.selectedIndex);
        return true;
    }

    public final boolean onKey(int key, boolean pressed) {
        // Key presses go to the base menu, and only releases select an item.
        if (pressed) {
            return super.onKey(key, pressed);
        }
        // Menu item ids start at 1000
        onItemSelected(key - 1000);
        return true;
    }
}
