package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import dormerix.Phone;
import dormerix.screens.LevelWinScreen;

// The star count: 3 without a shuffle, 2 with one, 1 with more; no Next after the last level.
public class StarsTest {
    @Test
    public void starsByShufflesAndNoNextAfterTheLast() {
        Phone.toMainMenu(0, false);
        int[] shuffles = {0, 1, 2, 5};
        int[] stars = {3, 2, 1, 1};
        for (int i = 0; i < shuffles.length; i++) {
            Game.levelIndex = 20 + i;
            // The move count stands in for the number of shuffles used; building the win screen
            // records the stars.
            Game.moveCount = shuffles[i];
            new LevelWinScreen();
            assertEquals(stars[i], ProgressStore.getStars(20 + i));
        }
        // The loop leaves levelIndex at 23, so this screen has no Next: its third button is null.
        assertNull(((Object[]) Phone.field(new LevelWinScreen(), "buttons"))[2]);
    }
}
