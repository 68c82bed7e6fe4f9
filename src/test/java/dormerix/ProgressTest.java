/*
 * Saves stars, changes them in memory, and reloads to get the saved value back. It then resets
 * progress from the options menu and stores through `shutdown`. It checks that both the reset and
 * the `touchMode` setting survive reloading. A record store never written opens as null.
 */
package dormerix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.engine.ProgressStore;
import dormerix.system.OptionsMenu;
import dormerix.system.RecordStore;

// Stars and settings go through the phone's record store and come back.
public class ProgressTest {
    @Test
    public void starsAndSettingsRoundTrip() {
        Phone.toMainMenu(0, false);
        ProgressStore.setStars(5, 2);
        // The later value 3 is never saved, so `load` brings back 2.
        Display2.saveProgress();
        ProgressStore.setStars(5, 3);
        ProgressStore.load();
        assertEquals(2, ProgressStore.getStars(5));

        // reset progress, stored as shutdown stores it, lasts
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        // The value is set before `shutdown` so that `loadSettings` can show it was stored.
        Display2.touchMode = 2;
        Display2.shutdown();
        ProgressStore.load();
        assertEquals(-1, ProgressStore.getStars(5));

        Display2.touchMode = 0;
        OptionsMenu.loadSettings();
        assertEquals(2, Display2.touchMode);
        assertEquals(null, RecordStore.openForRead("Nothing"));
    }
}
