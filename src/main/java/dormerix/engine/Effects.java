/*
 * Keeps removed bricks as float arrays {kind, duration, elapsed, x, y}. update adds the frame's
 * milliseconds to elapsed and drops effects whose time is up. finishFrame draws each brick at its
 * board place mapped to the screen, pushed down by the square of its progress.
 */
package dormerix.engine;

import java.util.Vector;

import dormerix.core.Display2;
import dormerix.graphics.Draw;

// Removed bricks, shown falling off the board for their duration.
public final class Effects {
    private static Vector effects = new Vector();

    public static void init() {
        effects = new Vector();
    }

    // x, y: the brick's place on the board
    public static void addEffect(int kind, int duration, float x, float y) {
        effects.addElement(new float[] {kind, duration, 0, x, y});
    }

    public static void update(int delta) {
        // The loop counts down so that removing an entry does not skip the next one.
        for (int i = effects.size() - 1; i >= 0; i--) {
            float[] effect = (float[]) effects.elementAt(i);
            effect[2] += delta;
            if (effect[2] >= effect[1]) {
                effects.removeElementAt(i);
            }
        }
    }

    public static void finishFrame() {
        float boxScale = Game.zoom * Game.scale;
        for (int i = 0; i < effects.size(); i++) {
            float[] effect = (float[]) effects.elementAt(i);
            float progress = effect[2] / effect[1];
            int x = (int) (GameRenderer.originX + (effect[3] - Game.scrollX) * boxScale);
            // At half its duration a brick has fallen a quarter of the screen height.
            int y = (int) (GameRenderer.originY + (effect[4] - Game.scrollY) * boxScale + progress * progress * Display2.screenHeight);
            Draw.drawImage(GameRenderer.brickImages[(int) effect[0]], x, y, 20);
        }
    }
}
