package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;
import dormerix.core.Display2;
import dormerix.screens.GameScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.LevelWinScreen;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;

// The last pair removed, the win screen with stars; Next plays the next level, Menu the main menu.
public class WinTest {
    @Test
    public void clearByTapsThreeStarsNextAndStarsInLevelSelect() {
        Phone.toMainMenu(0, false);
        Board.play(0);
        Board.clear();
        Phone.waitFor("the win screen", () -> Screen.getCurrent() instanceof LevelWinScreen);
        // Clearing without a shuffle earns 3 stars for the first level.
        assertEquals(3, ProgressStore.getStars(0));
        // Right soft is Next. Index 1 is level 2, since levelIndex counts from 0.
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor("level 2", () -> Game.levelIndex == 1 && Screen.getCurrent() instanceof GameScreen);
        Board.settle();
        Board.clear();
        Phone.waitFor("the win screen", () -> Screen.getCurrent() instanceof LevelWinScreen);
        // Left soft on the win screen is Menu.
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        assertEquals(3, Display2.mode);
        // From the main menu, left soft opens level select, where the stars just earned are drawn.
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof LevelSelectScreen);
        // three stars reach past the middle of the level's icon
        Phone.waitFor("three stars drawn", () -> Phone.pixel(245, 405) == 0xf0d020);
    }
}
