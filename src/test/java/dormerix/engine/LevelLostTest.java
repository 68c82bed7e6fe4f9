package dormerix.engine;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;
import dormerix.core.Display2;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;

// Where the bricks left cannot be cleared, "level lost" with Menu and Retry.
public class LevelLostTest {
    @Test
    public void levelLostRetryThenMenu() {
        Phone.toMainMenu(0, false);
        Board.play(1);
        loseLevel();
        Phone.key(Phone.RIGHT_SOFT);
        // Retry deals the level again: state 0 and 20 bricks.
        Phone.waitFor("the level dealt again", () -> NoMovesTest.state() == 0 && Board.bricks().size() == 20);
        Board.settle();
        loseLevel();
        // From the lost screen, the left soft key goes to the main menu.
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        Phone.waitFor("menu mode", () -> Display2.mode == 3);
    }

    // level 2 down to one brick under another of its kind, and a free pair elsewhere, which is removed
    private static void loseLevel() {
        Brick top = Game.layers[1].cards[18][18];
        Brick under = Game.layers[0].cards[18][18];
        Brick[] pair = {Game.layers[0].cards[16][22], Game.layers[0].cards[22][22]};
        // The stacked bricks both get kind 3 and the free pair kind 5.
        NoMovesTest.keepOnly(new Brick[] {top, under, pair[0], pair[1]}, new int[] {3, 3, 5, 5});
        Board.tap(pair[0]);
        Board.tap(pair[1]);
        // State 2 of the game screen.
        Phone.waitFor("level lost", () -> NoMovesTest.state() == 2);
    }
}
