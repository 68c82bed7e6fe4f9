/*
 * Acts as the MIDlet entry point that sizes the display, installs the canvas graphics, starts
 * Display2 and runs a loop calling Display2.tick about every 20 ms. Pausing saves progress under
 * the same condition GameView uses and pauses sound, and sets the shared GameView.paused flag that
 * makes a later startApp return early. Property helpers read JAD or manifest values, turning
 * lookup failures into null.
 */
package dormerix.system;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.core.Display2;
import dormerix.core.Engine;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;

public class Application extends MIDlet implements Runnable {
    private static Application instance = null;
    /**
     * The Engine serves as the Displayable handed to setCurrent and supplies the screen size and
     * graphics.
     */
    public static Engine game = null;

    public Application() {
        instance = this;
        game = new Engine();
        getStringProperty("MIDlet-Version", "1.0.0");
    }

    public static Application getInstance() {
        return instance;
    }

    public void startApp() {
        // Once paused, startApp only clears Display2.active and starts no second update thread.
        if (GameView.paused) {
            Display2.active = false;
            return;
        }
        try {
            Display2.screenWidth = game.getScreenWidth();
            Display2.screenHeight = game.getScreenHeight();
            // On a rotated display the width and height are swapped.
            if (Display2.isRotated()) {
                Display2.screenWidth = game.getScreenHeight();
                Display2.screenHeight = game.getScreenWidth();
            }
            // Graphics are installed and the display started before the update thread begins.
            Draw.setGraphics(game.getCanvasGraphics());
            Display.getDisplay(this).setCurrent(game);
            Display2.start();
            new Thread(this).start();
        } catch (Exception e) {
        }
    }

    public void pauseApp() {
        GameView.paused = true;
        try {
            System.out.println("               !!!!!!11pauseApp() ");
            Display2.pause();
        } catch (Exception e) {
        }
        game.visible = false;
        // Progress is saved only outside mode 3 and while the current screen has id 1001.
        if (Display2.mode != 3 && Screen.getCurrent() != null && Screen.getCurrent().screenId == 1001) {
            Display2.saveProgress();
        }
        if (Display2.sound != null) {
            Display2.sound.pause();
        }
        GameView.paused = true;
    }

    public void destroyApp(boolean conditional) {
        try {
            Display2.shutdown();
        } catch (Exception e) {
        }
    }

    public final boolean getBooleanProperty(String name, boolean defaultValue) {
        String prop = readProperty(name);
        // A missing property, or any value other than exactly "true", gives false.
        return prop != null && prop.compareTo("true") == 0;
    }

    public final int getIntProperty(String name, int defaultValue) {
        String prop = readProperty(name);
        if (prop == null) {
            // A missing property gives -1, and a non-numeric value throws NumberFormatException.
            return -1;
        }
        return Integer.parseInt(prop);
    }

    public final String getStringProperty(String name, String defaultValue) {
        String prop = readProperty(name);
        return prop == null ? defaultValue : prop;
    }

    private String readProperty(String name) {
        try {
            // Any exception from the lookup is turned into null.
            return getAppProperty(name);
        } catch (Exception e) {
            return null;
        }
    }

    public void run() {
        try {
            // The loop runs until Display2.running turns false; an exception skips shutdown and
            // notifyDestroyed.
            while (Display2.running) {
                Display2.tick();
                Thread.sleep(20);
            }
            Display2.shutdown();
            notifyDestroyed();
            instance = null;
        } catch (Exception e) {
            System.out.println("run: Exception on update thread! " + e.getMessage());
        }
    }
}
