/*
 * Launches the game MIDlet in the emulator's headless mode and drives it with key and pointer
 * events through its display access. Each event is followed by a sleep so the game loop can react.
 * `waitFor` polls a condition for up to 15 seconds and fails with the current screen named.
 * `field` reads private state by reflection, and `label`, `itemCount` and `pixel` build on it.
 * Tests call `start` or `toMainMenu` first, because every helper reaches the running MIDlet
 * through `MIDletBridge`.
 */
package dormerix;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import dormerix.core.Display2;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.SoundMenu;
import dormerix.screens.SplashScreen2;
import dormerix.ui.Screen;

// The real MIDlet in MicroEmulator's headless phone, driven as a player drives it.
public final class Phone {
    /**
     * Negative codes stand for soft, direction, fire and clear keys, which keeps them apart from
     * the character codes that `type` sends.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;
    public static final int CLEAR = -8;

    public static void start(String... options) {
        // The device is resizable at 480 by 800, the size the tests' tap coordinates assume.
        List<String> args = new ArrayList<>(Arrays.asList("--usesystemclassloader", "--resizableDevice", "480", "800"));
        args.addAll(Arrays.asList(options));
        args.add("dormerix.system.Application");
        // The MIDlet class name goes last, after any extra options.
        Headless.main(args.toArray(new String[0]));
        waitFor("the game loop", () -> Display2.running);
    }

    // from the start to the main menu: a language (its index), then the sound question
    public static void toMainMenu(int language, boolean sound) {
        start();
        waitFor("the language menu", () -> Screen.getCurrent() instanceof LanguageMenu);
        // Each Down moves one language, so index 0 needs no key.
        for (int i = 0; i < language; i++) {
            key(DOWN);
        }
        key(LEFT_SOFT);
        waitFor("the sound question", () -> Screen.getCurrent() instanceof SoundMenu);
        // Left soft answers yes to sound, and right soft answers no.
        key(sound ? LEFT_SOFT : RIGHT_SOFT);
        waitFor("the logo", () -> Screen.getCurrent() instanceof SplashScreen2);
        key(FIRE);
        waitFor("the main menu", () -> Screen.getCurrent() instanceof MainMenu);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        // 120 ms lets the game loop handle the press and the release before the test's next step.
        pause(120);
    }

    /**
     * Press and release are separate so a test can hold a key down.
     */
    public static void press(int code) {
        display().keyPressed(code);
    }

    public static void release(int code) {
        display().keyReleased(code);
        pause(60);
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        pause(120);
    }

    public static void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // Each character is sent as its own key code, so digits, `*` and `#` arrive as the
            // keypad would send them.
            key(keys.charAt(i));
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // `fail` throws, which ends the loop once the 15-second deadline passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("never reached: " + what + " (screen: " + Screen.getCurrent() + ")");
            }
            pause(20);
        }
    }

    public static void pause(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // the label of a screen's item, as drawn
    public static String label(Screen screen, int index) {
        // The screen's `items` Vector is a List, so the cast holds, and the label is read from the
        // item at that index.
        return (String) field(((List<?>) field(screen, "items")).get(index), "label");
    }

    public static int itemCount(Screen screen) {
        return ((List<?>) field(screen, "items")).size();
    }

    // a pixel of the frame drawn last, as 0xRRGGBB
    public static int pixel(int x, int y) {
        int[] rgb = new int[1];
        ((javax.microedition.lcdui.Image) field(dormerix.system.Application.game, "offscreenBuffer")).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    // a private field's value, for what the game keeps to itself
    public static Object field(Object target, String name) {
        try {
            Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
            // Walks up to the class that declares the field, stopping at Object. If no class
            // declares it, `getDeclaredField` throws and the test fails with an `AssertionError`.
            while (type.getSuperclass() != null && !Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
                type = type.getSuperclass();
            }
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A Class target means a static field, which is read with a null instance.
            return field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
