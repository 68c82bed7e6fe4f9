/*
 * Writes a temporary descriptor marking a trial with a one-game limit and starts the emulator with
 * it. It checks the trial flags and walks from the splash to a first game and back to the main
 * menu. A second Play then loads and ends back in the main menu rather than in play.
 */
package dormerix;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import dormerix.core.Display2;
import dormerix.engine.Game;
import dormerix.screens.GameScreen;
import dormerix.screens.LanguageMenu;
import dormerix.screens.LoadingScreen;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;

// A descriptor with Demo: true makes a trial: the splash says so, and DemoGameLimit games are allowed.
public class DemoTest {
    @Test
    public void trialAllowsOneGame() throws Exception {
        File jad = File.createTempFile("demo", ".jad");
        jad.deleteOnExit();
        try (FileWriter out = new FileWriter(jad)) {
            out.write("Demo: true\nDemoGameLimit: 1\n");
        }
        // `--propertiesjad` hands the file to the emulator as the descriptor, and `start` puts it
        // before the MIDlet class name.
        Phone.start("--propertiesjad", jad.getPath());
        Phone.waitFor("the trial on the splash", () -> Display2.demo);
        Phone.waitFor("the language menu", () -> Screen.getCurrent() instanceof LanguageMenu);
        assertTrue(Display2.demoGameLimited && !Display2.demoTimeLimited);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the logo", () -> !(Screen.getCurrent() instanceof dormerix.screens.SoundMenu));
        Phone.key(Phone.FIRE);
        Phone.waitFor("the main menu", () -> Screen.getCurrent() instanceof MainMenu);

        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the first game", () -> Display2.mode == 4 && Screen.getCurrent() instanceof GameScreen);
        // Right soft, Up, then left soft twice leaves the game for the main menu, in that order.
        Phone.key(Phone.RIGHT_SOFT);
        Phone.key(Phone.UP);
        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the main menu", () -> Screen.getCurrent() instanceof MainMenu && Display2.mode == 3);

        Phone.key(Phone.LEFT_SOFT);
        Phone.key(Phone.LEFT_SOFT);
        // The test waits for loading to finish before expecting the menu, because the limit of one
        // turns the second game away only after loading.
        Phone.waitFor("the second game loading", () -> !(Screen.getCurrent() instanceof LoadingScreen));
        Phone.waitFor("back in the main menu", () -> Screen.getCurrent() instanceof MainMenu && Display2.mode == 3);
    }
}
