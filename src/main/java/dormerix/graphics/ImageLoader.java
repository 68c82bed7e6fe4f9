/*
 * Loads images from resources, either fresh through load or once per path through a cache. unload
 * removes every cache entry that holds the image and clears its pixels, so the same object shows
 * nothing if it is drawn later.
 */
package dormerix.graphics;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import dormerix.system.ResourceLoader;

public final class ImageLoader {
    private static final Hashtable cache = new Hashtable();

    // null where the resource is missing
    public static Image load(String path) {
        InputStream input = ResourceLoader.open(path);
        if (input == null) {
            return null;
        }
        try {
            Image image = new Image(javax.microedition.lcdui.Image.createImage(input));
            input.close();
            return image;
        } catch (Exception e) {
            return null;
        }
    }

    public static Image loadCached(String path) {
        Image image = (Image) cache.get(path);
        if (image == null) {
            image = load(path);
            // Misses are not cached, so a missing path is looked up again on each call.
            if (image != null) {
                cache.put(path, image);
            }
        }
        return image;
    }

    public static void unload(Image image) {
        Enumeration paths = cache.keys();
        while (paths.hasMoreElements()) {
            Object path = paths.nextElement();
            if (cache.get(path) == image) {
                cache.remove(path);
            }
        }
        // Draw.drawImage skips an image whose pixels are null.
        image.image = null;
    }

    public static void clearCache() {
        cache.clear();
    }
}
