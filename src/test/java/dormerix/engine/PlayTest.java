/*
 * Plays the first level and removes pairs two ways: a free matching pair from Board.freePair is
 * tapped brick by brick, then another is reached by steering the cursor with held keys. On keys,
 * '5' selects under the cursor, CLEAR drops the selection and FIRE takes the second brick. Each
 * removal is awaited by polling the brick count, 16 to 14 to 12.
 */
package dormerix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import dormerix.Phone;

// A level's board, played by taps and by keys.
public class PlayTest {
    @Test
    public void tapsAndKeysRemovePairs() {
        Phone.toMainMenu(0, false);
        Board.play(0);
        assertEquals(16, Board.bricks().size());

        Brick[] pair = Board.freePair();
        Board.tap(pair[0]);
        assertSame(pair[0], Game.selected);
        Board.tap(pair[1]);
        Phone.waitFor("the pair removed", () -> Board.bricks().size() == 14);
        // One removed pair leaves two entries in the private effects list, read by reflection.
        assertEquals(2, ((List<?>) Phone.field(Effects.class, "effects")).size());

        pair = Board.freePair();
        moveCursorTo(pair[0]);
        Phone.key('5');
        assertSame(pair[0], Game.selected);
        Phone.key(Phone.CLEAR);
        assertNull(Game.selected);
        Phone.key('5');
        moveCursorTo(pair[1]);
        Phone.key(Phone.FIRE);
        Phone.waitFor("the pair removed by keys", () -> Board.bricks().size() == 12);
    }

    // holds 4/6, then 2/8, until the cursor is on the brick
    private static void moveCursorTo(Brick brick) {
        int[] at = Board.centre(brick);
        // The direction is chosen once from where the cursor starts. The cursor counts as there
        // within 8 units across and 10 down, and the hit check below must still land on the brick.
        hold(Game.cursor.x < at[0] ? '6' : '4', () -> Math.abs(Game.cursor.x - at[0]) < 8);
        hold(Game.cursor.y < at[1] ? '8' : '2', () -> Math.abs(Game.cursor.y - at[1]) < 10);
        assertSame(brick, Game.layers[brick.layer].findCardAt((int) Game.cursor.x, (int) Game.cursor.y));
    }

    /**
     * Presses only when the cursor is not already there, and releases once the condition holds so
     * the cursor stops.
     */
    private static void hold(int key, java.util.function.BooleanSupplier there) {
        if (!there.getAsBoolean()) {
            Phone.press(key);
            Phone.waitFor("the cursor moved", there);
            Phone.release(key);
        }
    }
}
