package dormerix.system;

/**
 * Holds one static value for the whole game; it starts at 0.
 */
public final class Preferences {
    // an option kept with the settings
    public static int storedOption = 0;
}
