package dormerix.engine;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.Phone;

// The left soft key in play makes a free matching pair glow.
public class HintTest {
    @Test
    public void hintShowsFreePair() {
        Phone.toMainMenu(0, false);
        Board.play(0);
        // In play, the left soft key asks for a hint; hintPair and hintTimer are static fields of
        // Game.
        Phone.key(Phone.LEFT_SOFT);
        Brick[] hint = (Brick[]) Phone.field(Game.class, "hintPair");
        assertTrue((Integer) Phone.field(Game.class, "hintTimer") > 0);
        assertTrue(hint[0].removable && hint[1].removable && hint[0] != hint[1]);
        assertTrue(Brick.sameKind(hint[0].kind, hint[1].kind));
    }
}
