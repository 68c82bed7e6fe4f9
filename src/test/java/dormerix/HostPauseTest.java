/*
 * Enters play and sets a star count, then calls the emulator's `pauseApp` as the host would. It
 * checks the suspended flag, that the screen's elapsed time stops growing, and that stored
 * progress reloads with the star. `startApp` then resumes the same screen object in the same mode.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import dormerix.core.Display2;
import dormerix.engine.Game;
import dormerix.engine.ProgressStore;
import dormerix.system.RecordStore;
import dormerix.ui.Screen;

// The host pauses the game in play: progress is stored, time stands; back again, play goes on.
public class HostPauseTest {
    @Test
    public void pauseStoresProgressAndGoesOn() throws Exception {
        Phone.toMainMenu(0, false);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the board", () -> Display2.mode == 4 && Screen.getCurrent() == Game.currentScreen);
        ProgressStore.setStars(7, 1);
        Screen board = Screen.getCurrent();

        MIDletBridge.getMIDletAccess().pauseApp();
        assertTrue(Display2.suspended);
        // The first sleep lets any tick already under way finish before elapsed is sampled.
        Phone.pause(100);
        int elapsed = board.elapsed;
        Phone.pause(300);
        assertEquals(elapsed, board.elapsed);
        // The progress record exists only if the pause stored it.
        assertNotNull(RecordStore.openForRead("UserCareer"));
        ProgressStore.load();
        assertEquals(1, ProgressStore.getStars(7));

        MIDletBridge.getMIDletAccess().startApp();
        // Elapsed growing by more than 100 again shows that ticks run after resuming.
        Phone.waitFor("play going on", () -> board.elapsed > elapsed + 100);
        assertSame(board, Screen.getCurrent());
        assertEquals(4, Display2.mode);
    }
}
