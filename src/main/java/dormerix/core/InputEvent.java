/*
 * Carries one pointer press or release from the canvas to the game's thread, where Display2 hands
 * it to the screens.
 */
package dormerix.core;

// A pointer event at x, y.
public final class InputEvent {
    public static final int PRESSED = 1;
    public static final int RELEASED = 2;

    public int type;
    public int action;
    public int x;
    public int y;

    InputEvent(int type, int x, int y) {
        this.type = type;
        this.action = type;
        this.x = x;
        this.y = y;
    }
}
