/*
 * One shared Random for the game; init replaces it, and setSeed makes the following nextInt
 * results repeatable.
 */
package dormerix.core;

import java.util.Random;

public final class Randomizer {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    // 0 <= result < bound
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
