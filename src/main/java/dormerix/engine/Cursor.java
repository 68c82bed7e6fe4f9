/*
 * Keeps a pointer position in screen pixels, starting at the screen centre. Game moves it with the
 * arrow keys, draws it and passes it on selection.
 */
package dormerix.engine;

import dormerix.core.Display2;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Cursor {
    float x, y;
    boolean active = false;
    Image image = null;
    
    /**
     * Activating or deactivating the cursor also snaps it back to the centre.
     */
    public final void setActive(boolean set) {
        active = set;
        centerCursor();
    }
    
    public Cursor()
	{
		active = false;
		image = ImageLoader.load("/cursor.png");
		centerCursor();
	}
    
    private void centerCursor() {
        x = Display2.screenWidth / 2;
        y = Display2.screenHeight / 2;
    }
    
    /**
     * Does nothing while the cursor is inactive or the display is suspended; otherwise the
     * truncated pixel position goes to Game.selectBrick.
     */
    public final void select() {
        if (active && !Display2.suspended) {
            Game.selectBrick((int) x, (int) y);
        }
    }

    // drops the selected brick
    public final void clear() {
        Game.selected = null;
    }
}
