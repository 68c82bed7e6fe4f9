package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;
import dormerix.screens.LevelWinScreen;
import dormerix.ui.Screen;

// No free pair left: "no moves", and a shuffle by the button or the back key.
public class NoMovesTest {
    /**
     * Value of the game screen's state while no move is left.
     */
    private static final int SHUFFLE = 1;

    @Test
    public void shuffleByButtonThenByBackKey() {
        Phone.toMainMenu(0, false);
        Board.play(0);
        noMovesLeft();
        // A tap low in the middle of the 480 by 800 screen hits the shuffle button.
        Phone.tap(240, 768);
        Phone.waitFor("play after the shuffle", () -> state() == 0);
        Board.settle();
        Board.clear();
        Phone.waitFor("the win screen", () -> Screen.getCurrent() instanceof LevelWinScreen);
        // Clearing the board after a shuffle earns 2 stars.
        assertEquals(2, ProgressStore.getStars(0));

        // From the win screen the left soft key returns to the main menu, where Board.play starts.
        Phone.key(Phone.LEFT_SOFT);
        Board.play(0);
        noMovesLeft();
        Phone.key(Phone.CLEAR);
        Phone.waitFor("play after the shuffle", () -> state() == 0);
        // The move count stands at 1 after one removed pair and a shuffle by the back key.
        assertEquals(1, Game.moveCount);
    }

    // level 1 down to a row a, b, a, b and a free pair c, c; the pair removed leaves no move
    private static void noMovesLeft() {
        Layer layer = Game.layers[0];
        Brick[] pair = {layer.cards[16][18], layer.cards[22][18]};
        keepOnly(new Brick[] {layer.cards[16][16], layer.cards[18][16], layer.cards[20][16], layer.cards[22][16], pair[0], pair[1]},
                new int[] {0, 1, 0, 1, 2, 2});
        Board.tap(pair[0]);
        Board.tap(pair[1]);
        Phone.waitFor("no moves", () -> state() == SHUFFLE);
    }

    /**
     * kinds[i] is given to keep[i]; every other brick is removed from its layer while looping over
     * a list built beforehand.
     */
    static void keepOnly(Brick[] keep, int[] kinds) {
        for (Brick brick : Board.bricks()) {
            if (!java.util.Arrays.asList(keep).contains(brick)) {
                Game.layers[brick.layer].removeCard(brick);
            }
        }
        for (int i = 0; i < keep.length; i++) {
            keep[i].kind = kinds[i];
        }
    }

    /**
     * The game screen's private state, read by reflection.
     */
    static int state() {
        return (Integer) Phone.field(Game.currentScreen, "state");
    }
}
