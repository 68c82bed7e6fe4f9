/*
 * Plays the first level and walks its pause menu by keys: right soft opens the menu, left soft
 * picks the highlighted item. Each reopening starts on Resume, so one DOWN reaches Restart, two
 * reach Options, and UP from Resume wraps round to Menu.
 */
package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;
import dormerix.core.Display2;
import dormerix.screens.AbortGameDialog;
import dormerix.screens.MainMenu;
import dormerix.screens.PauseMenu;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

// The pause menu: Resume, Restart, Options, Menu (asks to abort).
public class PauseTest {
    @Test
    public void resumeRestartOptionsAndAbort() {
        Phone.toMainMenu(0, false);
        Board.play(0);
        // Kept to tell Resume, which must bring back this same screen object, from Restart, which
        // must build a new one.
        Screen board = Game.currentScreen;
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof PauseMenu);
        Phone.key(Phone.LEFT_SOFT);
        assertSame(board, Screen.getCurrent());

        Phone.key(Phone.RIGHT_SOFT);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        // Restart reloads the level in the background, so the check waits for a new game screen
        // holding all 16 bricks again.
        Phone.waitFor("the level loaded again", () -> Game.currentScreen != board && Board.bricks().size() == 16);
        assertNotSame(board, Screen.getCurrent());

        Phone.key(Phone.RIGHT_SOFT);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof OptionsMenu);
        assertEquals(3, Phone.itemCount(Screen.getCurrent()));
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof PauseMenu);

        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof AbortGameDialog);
        // Right soft on the abort dialog declines and returns to the pause menu; the second left
        // soft below confirms and leaves for the main menu.
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof PauseMenu);
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        assertEquals(3, Display2.mode);
    }
}
