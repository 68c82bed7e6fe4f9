/*
 * Walks the options menu by keys. It checks the sound label and flag, navigation through each help
 * screen by soft keys and Clear, and credits. It also checks that confirming a reset drops stored
 * stars to -1. A second test builds a dialog directly and checks that Down and Up move its private
 * first-line index.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.engine.ProgressStore;
import dormerix.screens.CreditsMenu;
import dormerix.screens.HelpMenu;
import dormerix.screens.HelpPageOne;
import dormerix.screens.HelpPageTwo;
import dormerix.screens.MainMenu;
import dormerix.screens.ResetDataDialog;
import dormerix.system.OptionsMenu;
import dormerix.ui.Dialog;
import dormerix.ui.Screen;

// Options: sound on and off, help, credits, reset progress; Back returns.
public class OptionsTest {
    @Test
    public void soundHelpCreditsReset() {
        Phone.toMainMenu(0, false);
        // Stars for level 4 are set first, so the reset at the end has something to clear.
        ProgressStore.setStars(4, 3);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals("Sound: off", Phone.label(Screen.getCurrent(), 0));
        Phone.key(Phone.FIRE);
        assertEquals("Sound: on", Phone.label(Screen.getCurrent(), 0));
        assertTrue(Display2.sound.isEnabled());

        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpMenu);
        Phone.key(Phone.LEFT_SOFT);
        Screen controls = Screen.getCurrent();
        // The expected controls text depends on whether the phone reports pointer events. Only ten
        // characters are compared, because the screen holds wrapped lines.
        String text = Display2.strings.get(0, Display2.pointerEvents ? "TID_HELP_CONTROLS" : "TID_HELP_CONTROLS_NONTOUCH");
        assertEquals(text.substring(0, 10), ((String) ((List<?>) Phone.field(controls, "lines")).get(0)).substring(0, 10));
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpMenu);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpPageOne);
        // Clear on a help page goes back like the right soft key.
        Phone.key(Phone.CLEAR);
        assertTrue(Screen.getCurrent() instanceof HelpMenu);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        // The first left soft opens page one, and the second steps on to page two.
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpPageTwo);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpPageOne);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof HelpMenu);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof OptionsMenu);

        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof CreditsMenu);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof OptionsMenu);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof ResetDataDialog);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(-1, ProgressStore.getStars(4));
        assertTrue(Screen.getCurrent() instanceof OptionsMenu);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
    }

    @Test
    public void longTextScrolls() {
        Dialog dialog = new Dialog(0, 0, 200, 120, true);
        dialog.setText("one+two+three+four+five+six+seven+eight");
        // Eight short lines overflow a 120-high box, so Down scrolls and returns true. At the
        // first line, Up returns false and leaves the key to the caller.
        assertTrue(dialog.onKey(Phone.DOWN, true));
        assertEquals(1, Phone.field(dialog, "firstLine"));
        assertTrue(dialog.onKey(Phone.UP, true));
        assertEquals(false, dialog.onKey(Phone.UP, true));
    }
}
