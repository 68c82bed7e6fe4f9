/*
 * Checks the free-brick rule on small hand-built boards, then deals every shipped level ten times
 * with fixed seeds. Both tests fill ten layers brick by brick and only then work out which bricks
 * are free, since that depends on side neighbours and on layers above. The dealing test sends
 * System.out into a buffer, so any logged "ERROR" fails the run once output is restored.
 */
package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import dormerix.core.Randomizer;

// The rules the play rests on: which brick is free, and that every shipped level deals and grows.
public class RulesTest {
    /**
     * Each entry is {layer, column, row}; bricks two columns apart touch, so columns 4, 6 and 8
     * make one row.
     */
    private static Layer[] board(int[][] bricks) {
        Layer[] layers = new Layer[10];
        for (int i = 0; i < 10; i++) {
            layers[i] = new Layer();
            layers[i].layerIndex = i;
        }
        for (int[] b : bricks) {
            layers[b[0]].addCard(0, b[1], b[2], 0);
        }
        for (Layer layer : layers) {
            // Flags are set only after every brick is placed, and each layer is given the whole
            // stack so that a cover from above counts.
            layer.updateFreeFlags(layers);
        }
        return layers;
    }

    @Test
    public void freeBrickRule() {
        // a row of three: the ends are free, the middle is not
        Layer[] row = board(new int[][] {{0, 4, 4}, {0, 6, 4}, {0, 8, 4}});
        assertTrue(row[0].cards[4][4].removable);
        assertFalse(row[0].cards[6][4].removable);
        assertTrue(row[0].cards[8][4].removable);
        // a neighbour one row off still blocks that side
        Layer[] staggered = board(new int[][] {{0, 4, 4}, {0, 6, 5}, {0, 8, 4}});
        assertFalse(staggered[0].cards[6][5].removable);
        // a brick above, overlapping by a cell, covers; two cells off it does not
        Layer[] stacked = board(new int[][] {{0, 4, 4}, {1, 5, 5}, {0, 10, 4}, {1, 12, 4}});
        assertFalse(stacked[0].cards[4][4].removable);
        assertTrue(stacked[0].cards[10][4].removable);
    }

    @Test
    public void everyLevelDealsWithoutErrorAndGrows() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        int previous = 0;
        try {
            System.setOut(new PrintStream(log));
            for (int level = 1; level <= ProgressStore.maxLevel + 1; level++) {
                for (int deal = 0; deal < 10; deal++) {
                    // Seeds are distinct and repeatable for each deal: level 3, deal 7 uses 307.
                    Randomizer.setSeed(level * 100 + deal);
                    LevelLoader loader = new LevelLoader();
                    assertEquals(1, loader.loadLevel("/level_" + level + ".lrs"));
                    Game.layers = new Layer[10];
                    for (int i = 0; i < 10; i++) {
                        Game.layers[i] = new Layer();
                        Game.layers[i].layerIndex = i;
                    }
                    for (Slot slot : loader.slots) {
                        assertTrue(slot.order >= 0);
                        Game.layers[slot.layer].addCard(slot.order, slot.column, slot.row, 0);
                    }
                    assertEquals("level " + level, 1, new LevelShuffler().shuffle());
                }
                // Only the last deal's count is compared, and each level must hold strictly more
                // bricks than the one before; level 1 only needs more than zero.
                assertTrue("level " + level + " grows", Game.countBricks() > previous);
                previous = Game.countBricks();
            }
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains("ERROR"));
    }
}
