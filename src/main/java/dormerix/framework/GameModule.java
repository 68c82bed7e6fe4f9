package dormerix.framework;

import dormerix.core.InputEvent;
import dormerix.core.Text;

// The game played in mode 4: Display2 loads it, ticks and draws it, and hands it the input.
public abstract class GameModule {
    public abstract int init();

    // back to the first loading step
    public abstract int shutdown();

    // one loading step a call
    public abstract int loadAssets();

    public abstract int startGame();

    /**
     * Display2 passes the milliseconds since the last frame.
     */
    public abstract void tick(long elapsed);

    public abstract void draw();

    /**
     * Gets only pointer events no screen took, while screen 1001 is on top.
     */
    public abstract void onPointer(InputEvent event);

    public abstract void onKey(Text event);
}
