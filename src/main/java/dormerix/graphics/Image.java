package dormerix.graphics;

// An image of the game; ImageLoader.unload lets go of its pixels.
public final class Image {
    /**
     * Package access: ImageLoader nulls it to unload, and Draw checks it before drawing.
     */
    javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public int width() {
        return image.getWidth();
    }

    public int height() {
        return image.getHeight();
    }
}
