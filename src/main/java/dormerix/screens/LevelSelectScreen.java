/*
 * Shows one level at a time as an icon, a "current / total" label and, once earned, a star badge,
 * with two arrow buttons to step through levels. Stepping wraps between 0 and
 * ProgressStore.maxLevel, and each step frees the old icon and loads the new one. The left key
 * stores the chosen level in Game.levelIndex and opens the loading screen, while the right key or
 * back returns to the main menu.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.engine.Game;
import dormerix.engine.ProgressStore;
import dormerix.system.Assets;

public final class LevelSelectScreen extends BaseScreen {
    /**
     * Always kept within 0..ProgressStore.maxLevel by nextLevel and previousLevel.
     */
    private int selectedLevel = 0;
    private String levelLabel;
    private Image levelIcon;
    /**
     * Indexed by star count minus one, so 1 to 3 stars map to slots 0 to 2.
     */
    private Image[] starIcons = new Image[3];

    public final void onHide() {
    }

    public LevelSelectScreen(int startLevel) {
        this.starIcons[0] = ImageLoader.load("/ico_levels/star_level_1.png");
        this.starIcons[1] = ImageLoader.load("/ico_levels/star_level_2.png");
        this.starIcons[2] = ImageLoader.load("/ico_levels/star_level_3.png");
        this.selectedLevel = 0;
        setButtons(Assets.okButton, Assets.okButtonSelected, Assets.backButton, Assets.backButtonSelected);
        // The arrow row sits at two fifths of the screen height, for example 128 on a 320 pixel
        // screen.
        int rowY = (2 * Display2.screenHeight) / 5;
        int buttonY = rowY - (Assets.scrollRight.height() / 2);
        // With a 240 pixel screen and 40 pixel arrows, leftX is 12 and rightX is 188, so each
        // arrow stays 12 pixels in from its edge.
        int leftX = (3 * Assets.scrollRight.width()) / 10;
        int rightX = Display2.screenWidth - ((13 * Assets.scrollRight.width()) / 10);
        // Ids 101 and 100 are the values that onKey and the arrow handlers look for.
        Button rightButton = new Button(rightX, buttonY, Assets.scrollRight, Assets.scrollRightWhite, 101);
        rightButton.setOwner(this);
        rightButton.setSpeed(1.0f);
        addItem(rightButton);
        Button leftButton = new Button(leftX, buttonY, Assets.scrollLeft, Assets.scrollLeftWhite, 100);
        leftButton.setOwner(this);
        leftButton.setSpeed(-1.0f);
        addItem(leftButton);
        // Cleared before refreshLevel so that it has no earlier icon to unload.
        this.levelIcon = null;
        refreshLevel();
    }

    public final void tick(int delta) {
        this.elapsed += delta;
    }

    public final void paint() {
        int rowY = (2 * Display2.screenHeight) / 5;
        Draw.drawImage(this.levelIcon, Display2.screenWidth / 2, rowY, 3);
        // A count of 0 draws no badge.
        int stars = ProgressStore.getStars(this.selectedLevel);
        if (stars > 0) {
            Draw.drawImage(this.starIcons[stars - 1], (Display2.screenWidth / 2) - (this.levelIcon.width() / 2), (this.levelIcon.height() / 2) + rowY, 36);
        }
        Text.drawText(this.levelLabel, Display2.screenWidth / 2, (rowY - (this.levelIcon.height() / 2)) - (2 * Display2.font.height()), 3, 0);
    }

    public final boolean onRightKey() {
        Screen.show(new MainMenu());
        return true;
    }

    public final boolean onLeftKey() {
        Game.levelIndex = this.selectedLevel;
        Screen.show(new LoadingScreen());
        return true;
    }

    public final boolean pressLeftArrow() {
        MenuItem item = findItem(100);
        if (item != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean pressRightArrow() {
        MenuItem item = findItem(101);
        if (item != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean onKey(int key, boolean pressed) {
        // Base handling goes first; after it, key presses are ignored and arrow ids act on
        // release.
        if (super.onKey(key, pressed)) {
            return true;
        }
        if (pressed) {
            return false;
        }
        // resetPressed runs before the level changes.
        resetPressed();
        if (key == 100) {
            previousLevel();
            return true;
        } else if (key != 101) {
            return false;
        } else {
            nextLevel();
            return true;
        }
    }

    public final boolean nextLevel() {
        this.selectedLevel++;
        // For example, with maxLevel 9, level 9 steps to 10 and wraps to 0.
        if (this.selectedLevel > ProgressStore.maxLevel) {
            this.selectedLevel = 0;
        }
        refreshLevel();
        return true;
    }

    public final boolean previousLevel() {
        this.selectedLevel--;
        if (this.selectedLevel < 0) {
            this.selectedLevel = ProgressStore.maxLevel;
        }
        refreshLevel();
        return true;
    }

    private void refreshLevel() {
        // With selectedLevel 0 and maxLevel 9 the label reads "1 / 10".
        this.levelLabel = Display2.font.formatText((this.selectedLevel + 1) + " / " + (ProgressStore.maxLevel + 1));
        if (this.levelIcon != null) {
            // The previous icon is released before the next one loads, so only one level icon is
            // held at a time.
            ImageLoader.unload(this.levelIcon);
        }
        // Icon files are numbered from 1, one ahead of the level index.
        this.levelIcon = ImageLoader.load("/ico_levels/ico_level_" + (this.selectedLevel + 1) + ".png");
    }

    public final boolean onBack() {
        return onRightKey();
    }
}
