package dormerix.core;

import dormerix.system.GameView;

// The game's canvas: its key and pointer callbacks become the game's events.
public final class Engine extends GameView {
    /**
     * The callbacks only queue the event. It is handled during the next tick(), on the game's
     * thread.
     */
    protected void keyPressed(int keyCode) {
        Display2.post(new Text(keyCode, true));
    }

    protected void keyReleased(int keyCode) {
        Display2.post(new Text(keyCode, false));
    }

    protected void pointerPressed(int x, int y) {
        Display2.post(new InputEvent(InputEvent.PRESSED, x, y));
    }

    protected void pointerReleased(int x, int y) {
        Display2.post(new InputEvent(InputEvent.RELEASED, x, y));
    }
}
