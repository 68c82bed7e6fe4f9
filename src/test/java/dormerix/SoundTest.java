package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

// OK to the sound question turns sound on, and Options says so.
public class SoundTest {
    @Test
    public void okTurnsSoundOn() {
        // true answers the sound question with OK.
        Phone.toMainMenu(0, true);
        assertTrue(Display2.sound.isEnabled());
        // DOWN moves from Play to Options.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(Screen.getCurrent() instanceof OptionsMenu);
        assertEquals("Sound: on", Phone.label(Screen.getCurrent(), 0));
    }
}
