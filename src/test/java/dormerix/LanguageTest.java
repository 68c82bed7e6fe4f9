/*
 * Checks German menu labels after choosing the second language, and that every non-comment line of
 * the texts resource has seven fields.
 */
package dormerix;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import dormerix.ui.Screen;

// The chosen language is the language of every text.
public class LanguageTest {
    @Test
    public void germanMenus() {
        // Index 1 here is German, reached by one Down in the language menu.
        Phone.toMainMenu(1, false);
        Screen menu = Screen.getCurrent();
        assertEquals("Spielen", Phone.label(menu, 0));
        assertEquals("Optionen", Phone.label(menu, 1));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals("Ton: aus", Phone.label(Screen.getCurrent(), 0));
    }

    @Test
    public void everyTextInSixLanguages() throws Exception {
        BufferedReader texts = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/gameTexts.EEE"), StandardCharsets.UTF_8));
        String line;
        while ((line = texts.readLine()) != null) {
            if (!line.startsWith("#")) {
                // A limit of -1 keeps trailing empty fields, so a line with a blank last text
                // still counts as seven fields, one more than the six languages.
                assertEquals(line, 7, line.split("\\|", -1).length);
            }
        }
    }
}
