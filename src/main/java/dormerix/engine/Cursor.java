package dormerix.engine;

import dormerix.app.Display;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Cursor {
    float x, y;
    boolean active = false;
    Image image = null;
    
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
        x = Display.width / 2;
        y = Display.height / 2;
    }
    
    public final void draw() {
        if (active && !Display.suspended) {
            Game.selectBrick((int) x, (int) y);
        }
    }
}
