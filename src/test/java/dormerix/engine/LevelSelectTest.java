/*
 * On level select, Left wraps from level 1 to 24, and taps on the right and left step forward and
 * back. Right soft and Clear both return to the main menu. One step right and OK enters play with
 * level index 1, the label's 2 counted from zero.
 */
package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;
import dormerix.core.Display2;
import dormerix.screens.GameScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;

// Level select steps through the 24 levels by keys and arrow buttons, wrapping.
public class LevelSelectTest {
    @Test
    public void stepWrapBackAndStart() {
        Phone.toMainMenu(0, false);
        Phone.key(Phone.LEFT_SOFT);
        Screen select = Screen.getCurrent();
        assertTrue(select instanceof LevelSelectScreen);
        assertEquals("1 / 24", Phone.field(select, "levelLabel"));
        Phone.key(Phone.LEFT);
        assertEquals("24 / 24", Phone.field(select, "levelLabel"));
        // On the 480-wide screen, x 420 hits the forward arrow and x 40 the back arrow. Two back
        // taps go 1, 24, 23.
        Phone.tap(420, 320);
        assertEquals("1 / 24", Phone.field(select, "levelLabel"));
        Phone.tap(40, 320);
        Phone.tap(40, 320);
        assertEquals("23 / 24", Phone.field(select, "levelLabel"));
        Phone.key(Phone.RIGHT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.CLEAR);
        assertTrue(Screen.getCurrent() instanceof MainMenu);

        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("level 2 in play", () -> Display2.mode == 4 && Screen.getCurrent() instanceof GameScreen);
        assertEquals(1, Game.levelIndex);
    }
}
