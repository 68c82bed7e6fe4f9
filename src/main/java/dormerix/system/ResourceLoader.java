package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {
    // null where the resource is missing
    public static InputStream open(String path) {
        // A leading '/' starts at the jar root; otherwise the path is relative to dormerix/system.
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
