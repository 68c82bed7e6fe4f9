package dormerix.engine;

import java.util.ArrayList;
import java.util.List;

import dormerix.Phone;
import dormerix.core.Display2;
import dormerix.screens.GameScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.ui.Screen;

// The board of the level in play, read from the game and played by taps.
final class Board {
    // from the main menu: Play, the level (its index) in level select, OK; back when the bricks have landed
    static void play(int level) {
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("level select", () -> Screen.getCurrent() instanceof LevelSelectScreen);
        for (int i = 0; i < level; i++) {
            Phone.key(Phone.RIGHT);
        }
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("the board", () -> Display2.mode == 4 && Screen.getCurrent() instanceof GameScreen);
        settle();
    }

    static void settle() {
        Phone.waitFor("the bricks landed", () -> {
            for (Brick brick : bricks()) {
                // A brick counts as landed once animTime reaches 350, and play as settled only
                // when Game.phase is also 0.
                if (brick.animTime < 350) {
                    return false;
                }
            }
            return Game.phase == 0;
        });
    }

    static List<Brick> bricks() {
        List<Brick> bricks = new ArrayList<>();
        // Reads ten layers, 0 to 9.
        for (int z = 0; z < 10; z++) {
            for (int i = 0; i < Game.layers[z].countCards(); i++) {
                bricks.add(Game.layers[z].getCard(i));
            }
        }
        return bricks;
    }

    static Brick[] freePair() {
        List<Brick> bricks = bricks();
        for (Brick a : bricks) {
            for (Brick b : bricks) {
                // Returns the first removable same-kind pair in list order, or null.
                if (a != b && a.removable && b.removable && Brick.sameKind(a.kind, b.kind)) {
                    return new Brick[] {a, b};
                }
            }
        }
        return null;
    }

    // the brick's centre on the screen
    static int[] centre(Brick brick) {
        // Example: originX 20, drawX 40, cellWidth 10, zoom 1, scale 0.5 gives x = 20 + 50 * 0.5 =
        // 45.
        float factor = Game.zoom * Game.scale;
        return new int[] {(int) (GameRenderer.originX + (brick.drawX + Layer.cellWidth) * factor),
            (int) (GameRenderer.originY + (brick.drawY + Layer.cellHeight) * factor)};
    }

    static void tap(Brick brick) {
        int[] at = centre(brick);
        Phone.tap(at[0], at[1]);
    }

    // taps free pairs until the board is empty
    static void clear() {
        Brick[] pair;
        // Stops once no free pair is left, whether or not bricks remain.
        while ((pair = freePair()) != null) {
            // Counted before tapping, so the wait ends at exactly two fewer bricks.
            int left = bricks().size();
            tap(pair[0]);
            tap(pair[1]);
            Phone.waitFor("a pair removed", () -> bricks().size() == left - 2);
        }
    }
}
