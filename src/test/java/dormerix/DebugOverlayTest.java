/*
 * Opens the main menu, then types the debug codes as key presses and reads the overlay's private
 * flags by reflection. It confirms the memory bar by its pixel colour and checks that a second
 * `*999#` turns the info off again.
 */
package dormerix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import dormerix.engine.DebugOverlay;

// *999# shows the screen size, *777# a memory bar; again to hide.
public class DebugOverlayTest {
    @Test
    public void codesToggleSizeAndMemory() {
        Phone.toMainMenu(0, false);
        Phone.type("*999#");
        assertEquals(true, Phone.field(DebugOverlay.class, "showInfo"));
        Phone.type("*777#");
        assertEquals(true, Phone.field(DebugOverlay.class, "showMemory"));
        // The frame is polled because the bar appears only on a later paint, in one of two
        // colours.
        Phone.waitFor("the memory bar", () -> Phone.pixel(470, 4) == 0x40f040 || Phone.pixel(470, 4) == 0xff4040);
        Phone.type("*999#");
        assertEquals(false, Phone.field(DebugOverlay.class, "showInfo"));
    }
}
