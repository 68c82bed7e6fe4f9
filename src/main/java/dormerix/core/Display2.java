package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;

import dormerix.engine.DebugOverlay;
import dormerix.engine.Game;
import dormerix.engine.GameEngine;
import dormerix.engine.ProgressStore;
import dormerix.framework.GameModule;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.SoundMenu;
import dormerix.screens.SplashScreen;
import dormerix.system.Application;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

// The screen and the run state of the game: one frame per tick(), the mode, the texts, the font and the sound.
public final class Display2 {
    /**
     * Key codes the canvas reports for the two soft keys and clear. They are negative, so they
     * never match the positive Canvas.KEY_NUM codes.
     */
    public static final int KEY_LEFT_SOFT = -6;
    public static final int KEY_RIGHT_SOFT = -7;
    public static final int KEY_CLEAR = -8;

    /**
     * refreshLayout() derives every dialog box from these. While they are 0, every box is 0 too.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static boolean running = false;
    // false once the host hands the game back (startApp after pauseApp): the next frame goes on from there
    public static boolean active = false;
    // the host has paused the game: no time passes, nothing is drawn
    public static boolean suspended = false;
    // 3: menus, 4: playing
    public static int mode = 0;
    // a requested mode, applied once by applyState()
    public static int nextState = -1;
    public static TextLoader strings = null;
    public static GameFont font = new GameFont();
    public static Sound sound = new Sound();
    public static GameModule assets = null;
    public static boolean pointerEvents = false;
    public static int touchMode = 0;
    public static int hudMode = 0;
    public static boolean demo = false;
    public static int demoTimeLimit = -1;
    public static boolean demoTimeLimited = false;
    public static int demoGameLimit = -1;
    public static boolean demoGameLimited = false;

    /**
     * Time of the last frame in milliseconds; tick() takes each frame's delta from it.
     */
    private static long lastFrame = 0;
    /**
     * Milliseconds played in mode 4 while the time limit is on, and the number of times mode 4 was
     * entered. Neither is ever reset in this class.
     */
    private static int demoTime = 0;
    private static int demoGames = 0;
    /**
     * post() fills this from the canvas callbacks and tick() drains it from the front. Vector's
     * methods are synchronized.
     */
    private static final Vector events = new Vector();

    public static void start() {
        running = true;
        active = true;
        strings = TextLoader.load("/gameTexts.EEE", OptionsMenu.language);
        assets = new GameEngine();
        // Restarts the clock so the first frame's delta does not include loading the texts and the
        // module.
        reset();
        Screen.show(new SplashScreen());
    }

    // key events (Text) and pointer events (InputEvent) from the canvas, handled on the game's thread
    static void post(Object event) {
        events.addElement(event);
    }

    public static void tick() {
        if (!active) {
            // Also restarts the clock, so the time spent away is not fed into this frame.
            resume();
        }
        long now = System.currentTimeMillis();
        int delta = (int) (now - lastFrame);
        // lastFrame moves on even while suspended, so no later frame sees the whole pause as one
        // large delta.
        lastFrame = now;
        if (suspended) {
            return;
        }
        // Input is handled before applyState(), so a mode a key requests takes effect in the same
        // frame.
        while (!events.isEmpty()) {
            Object event = events.elementAt(0);
            events.removeElementAt(0);
            if (event instanceof Text) {
                handleKey((Text) event);
            } else {
                handlePointer((InputEvent) event);
            }
        }
        applyState();
        // Demo time counts only while playing. When it runs out, mode becomes 3, and the game
        // below is neither ticked nor drawn this frame.
        if (mode == 4 && demoTimeLimited) {
            demoTime += delta;
            if (demoOver()) {
                openMainMenu();
            }
        }
        if (mode == 4) {
            assets.tick(delta);
            assets.draw();
        }
        Screen screen = Screen.getCurrent();
        if (screen != null && !screen.done) {
            screen.tick(delta);
        }
        // Fetched again because tick() may have shown another screen. A screen marked done is
        // neither ticked nor painted.
        screen = Screen.getCurrent();
        if (screen != null && !screen.done) {
            screen.paintBackground();
            screen.paint();
            screen.paintControls();
        }
        // Drawn after the screen so it lies on top. flush() comes last to send the whole frame.
        DebugOverlay.drawDebug();
        flush();
    }

    private static void handleKey(Text event) {
        Screen screen = Screen.getCurrent();
        int action = Screen.gameAction(event.keyCode);
        if (event.pressed) {
            // The debug overlay sees every key press, even one a screen then takes.
            DebugOverlay.onKey(event.keyCode);
        }
        // Once advanceOnDone() takes a key, the screen gets nothing more, but in mode 4 the game
        // below still gets it.
        if (screen != null && !screen.advanceOnDone(event)) {
            // Any release lets go of the screen's pressed items, whatever the key.
            if (!event.pressed) {
                screen.releaseItems();
            } else if (event.keyCode == KEY_LEFT_SOFT) {
                screen.onLeftKey();
            } else if (event.keyCode == KEY_RIGHT_SOFT) {
                screen.onRightKey();
            } else if (event.keyCode == KEY_CLEAR) {
                if (screen.canClose()) {
                    screen.onBack();
                }
            } else if (!screen.onKey(event.keyCode, true)) {
                if (action == Canvas.LEFT) {
                    screen.pressLeftArrow();
                } else if (action == Canvas.RIGHT) {
                    screen.pressRightArrow();
                }
            }
        }
        // In mode 4 the game module gets every key event, whether or not a screen used it. A press
        // of 5 or FIRE also selects through Game.cursor.
        if (mode == 4) {
            assets.onKey(event);
            if (event.pressed && (event.keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE)) {
                Game.cursor.select();
            }
        }
    }

    private static void handlePointer(InputEvent event) {
        Screen screen = Screen.getCurrent();
        // touch() is tried only when advanceOnKey() did not take the event. Either one taking it
        // ends the event here.
        if (screen != null && (screen.advanceOnKey(event) || screen.touch(event))) {
            return;
        }
        // taps that hit no button reach the board while it is the screen on top
        if (mode == 4 && screen != null && screen.screenId == 1001) {
            assets.onPointer(event);
        }
    }

    public static void pause() {
        suspended = true;
    }

    public static void resume() {
        suspended = false;
        active = true;
        reset();
    }

    // restart the frame clock
    public static void reset() {
        lastFrame = System.currentTimeMillis();
    }

    // push the frame to the canvas
    public static void flush() {
        Application.game.flushFrame();
    }

    public static void shutdown() {
        running = false;
        OptionsMenu.saveSettings();
        ProgressStore.save();
        sound.pause();
    }

    // the canvas is never turned: the game draws upright in the size the canvas reports
    public static boolean isRotated() {
        return false;
    }

    public static void applyState() {
        // With no request pending, the mode stays as it is.
        if (nextState < 0) {
            return;
        }
        mode = nextState;
        // Cleared before acting on it, so each request is applied, and each game counted, only
        // once.
        nextState = -1;
        if (mode == 4) {
            // Every entry into mode 4 counts as one game toward the demo limit.
            demoGames++;
            if (demoOver()) {
                openMainMenu();
            }
        }
    }

    private static boolean demoOver() {
        // Time ends at its limit, games only past theirs. With demoGameLimit 3 the fourth game
        // goes back to the main menu; with demoTimeLimit 60000, play ends once 60000 ms have
        // passed.
        return (demoTimeLimited && demoTime >= demoTimeLimit) || (demoGameLimited && demoGames > demoGameLimit);
    }

    // the splash's second frame: the game module and the stored settings
    public static void startGame() {
        assets.init();
        OptionsMenu.loadSettings();
    }

    // after the splash the language menu, after an aborted game (nextState 3) the main menu
    public static void leaveGame() {
        // Applied first so that a pending nextState of 3 is seen here.
        applyState();
        if (mode == 3) {
            openMainMenu();
        } else {
            Screen.show(new LanguageMenu());
        }
    }

    public static void openMainMenu() {
        mode = 3;
        Screen.show(new MainMenu());
    }

    // lays the dialogs out for the screen size, then asks for sound
    public static void refreshLayout() {
        // Integer pixels. For a 240x320 screen: margin 20, sideMargin 10, top 64, height 192,
        // helpTop 120, helpHeight 160.
        Layout.margin = screenWidth / 12;
        Layout.sideMargin = screenWidth / 24;
        Layout.top = screenHeight / 5;
        Layout.height = screenHeight - 2 * Layout.top;
        Layout.helpTop = (3 * screenHeight) / 8;
        Layout.helpHeight = screenHeight - Layout.helpTop - screenHeight / 8;
        Screen.show(new SoundMenu());
    }

    // drops the input still waiting, so that it does not act on the next screen
    public static void clearLevel() {
        events.removeAllElements();
    }

    public static void exitGame() {
        running = false;
    }

    public static void saveProgress() {
        ProgressStore.save();
    }

    public static boolean hasMusic() {
        // null asks for the types of every protocol. Only the exact type "audio/midi" counts.
        String[] types = Manager.getSupportedContentTypes(null);
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals("audio/midi")) {
                return true;
            }
        }
        return false;
    }

    public static void updateDemo() {
        // The application property "Demo", with false passed as the default.
        demo = Application.getInstance().getBooleanProperty("Demo", false);
    }
}
