/*
 * Serves as the full-screen game canvas, reporting its size, graphics and touch support to the
 * rest of the game. Hiding it saves progress under the same rule Application.pauseApp uses, then
 * pauses the display and sound and sets the static paused flag. Showing it resumes sound, except
 * on the first show, and resumes the display.
 */
package dormerix.system;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import dormerix.core.Display2;
import dormerix.ui.Screen;

public class GameView extends GameCanvas {
    public boolean firstShow = true;
    public boolean visible = true;
    /**
     * Shared with Application, where startApp checks it to skip restarting.
     */
    public static boolean paused = false;

    public GameView() {
        super(false);
        setFullScreenMode(false);
        setFullScreenMode(true);
        // Touch support is recorded once, when the canvas is built.
        Display2.pointerEvents = hasPointerEvents();
    }

    protected void hideNotify() {
        this.visible = false;
        // The save rule matches pauseApp: not in mode 3, and only on screen id 1001.
        if (Display2.mode != 3 && Screen.getCurrent() != null && Screen.getCurrent().screenId == 1001) {
            Display2.saveProgress();
        }
        Display2.pause();
        if (Display2.sound != null) {
            Display2.sound.pause();
        }
        paused = true;
    }

    protected void showNotify() {
        this.visible = true;
        // firstShow keeps sound from resuming on the initial show.
        if (Display2.sound != null && !this.firstShow) {
            Display2.sound.resume();
        }
        Display2.resume();
        this.firstShow = false;
    }

    public final int getScreenHeight() {
        return getHeight();
    }

    public final int getScreenWidth() {
        return getWidth();
    }

    public final Graphics getCanvasGraphics() {
        return getGraphics();
    }

    public final void flushFrame() {
        flushGraphics();
    }

    public int getGameAction(int i) {
        return super.getGameAction(i);
    }

    public boolean isShown() {
        return super.isShown();
    }
}
