/*
 * Starts the MIDlet and checks each startup screen in order: the splash with the English loading
 * text, the six-entry language menu, a declined sound question, the logo, and the English main
 * menu labels.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.screens.LanguageMenu;
import dormerix.screens.SoundMenu;
import dormerix.screens.SplashScreen;
import dormerix.screens.SplashScreen2;
import dormerix.ui.Screen;

// The splash, the language menu, the sound question, the logo, the main menu.
public class StartTest {
    @Test
    public void splashLanguageSoundLogoMainMenu() {
        Phone.start();
        // The splash is checked right after start, before it moves on.
        assertTrue(Screen.getCurrent() instanceof SplashScreen);
        assertEquals("Loading", Display2.strings.get(0, "TID_LOADING"));
        Phone.waitFor("the language menu", () -> Screen.getCurrent() instanceof LanguageMenu);
        assertEquals(6, Phone.itemCount(Screen.getCurrent()));
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the sound question", () -> Screen.getCurrent() instanceof SoundMenu);
        Phone.key(Phone.RIGHT_SOFT);
        assertFalse(Display2.sound.isEnabled());
        assertTrue(Screen.getCurrent() instanceof SplashScreen2);
        // The test waits on mode 3, seen with the main menu elsewhere in these tests, rather than
        // on a screen type.
        Phone.waitFor("the main menu after the logo", () -> Display2.mode == 3);
        Screen menu = Screen.getCurrent();
        assertEquals("Play", Phone.label(menu, 0));
        assertEquals("Options", Phone.label(menu, 1));
        assertEquals("Exit", Phone.label(menu, 2));
    }
}
