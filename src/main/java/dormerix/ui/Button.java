package dormerix.ui;

import dormerix.graphics.Image;

// An arrow button; pressed, it is drawn pushed the way it points (speed: +1 right, -1 left).
public final class Button extends MenuItem {
    private float speed = 0;

    public Button(int x, int y, Image image, Image selected, int id) {
        super(x, y, image, selected, image, id);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    void draw(boolean focused) {
        // When pressed, it is drawn speed * 6 pixels off x, so speed 1 moves it 6 pixels right.
        drawAt(selected ? x + (int) (speed * 6) : x, focused);
    }
}
