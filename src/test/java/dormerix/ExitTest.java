/*
 * From the main menu, Up then left soft opens the quit dialog. Right soft cancels back to the
 * menu, and left soft twice confirms.
 */
package dormerix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.screens.MainMenu;
import dormerix.screens.QuitDialog;
import dormerix.system.Application;
import dormerix.ui.Screen;

// Exit asks; Cancel returns to the main menu, OK ends the MIDlet.
public class ExitTest {
    @Test
    public void exitAsksThenEnds() {
        Phone.toMainMenu(0, false);
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof QuitDialog);
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        // The running flag is checked at once, but destruction of the MIDlet instance is awaited
        // because it completes later.
        assertFalse(Display2.running);
        Phone.waitFor("the MIDlet destroyed", () -> Application.getInstance() == null);
    }
}
