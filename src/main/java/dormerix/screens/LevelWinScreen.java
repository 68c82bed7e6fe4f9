/*
 * Awards stars for the finished level from Game.moveCount, stores them with ProgressStore and
 * shows a matching score background with the win title. The left key or back sets Display2 mode 3
 * and opens the main menu. On any level but the last, the right key advances Game.levelIndex and
 * opens the loading screen.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.engine.Game;
import dormerix.engine.ProgressStore;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class LevelWinScreen extends BaseScreen {
    private Image scoreBackground;

    public final void onHide() {
    }

    public LevelWinScreen() {
        // The display is reset and the image cache cleared before this screen's own images load.
        Display2.reset();
        ImageLoader.clearCache();
        Image menuButton = ImageLoader.load("/b_menu.png");
        Image menuButtonSelected = ImageLoader.load("/b_menu_s.png");
        Image nextButton = ImageLoader.load("/b_next.png");
        Image nextButtonSelected = ImageLoader.load("/b_next_s.png");
        int stars;
        // A move count of 0 earns 3 stars, 1 earns 2, and any other value earns 1.
        if (Game.moveCount == 0) {
            stars = 3;
        } else if (Game.moveCount == 1) {
            stars = 2;
        } else {
            stars = 1;
        }
        // The star count picks the file, for example "/score_bg_2.png".
        this.scoreBackground = ImageLoader.load("/score_bg_" + stars + ".png");
        ProgressStore.setStars(Game.levelIndex, stars);
        // Records 0 for the following level as well.
        ProgressStore.setStars(Game.levelIndex + 1, 0);
        // The last level offers no "next" button
        if (Game.levelIndex == ProgressStore.maxLevel) {
            setButtons(menuButton, menuButtonSelected, null, null);
        } else {
            setButtons(menuButton, menuButtonSelected, nextButton, nextButtonSelected);
        }
    }

    public final void tick(int delta) {
        this.elapsed += delta;
    }

    public final void paint() {
        Draw.drawImage(this.scoreBackground, Display2.screenWidth / 2, this.scoreBackground.height() / 2, 3);
        // This is the midpoint between the background's bottom and the top of a back-button-high
        // strip at the screen bottom; the title sits three font lines above it.
        int textY = ((Display2.screenHeight - Assets.backButton.height()) + this.scoreBackground.height()) / 2;
        String title = Display2.strings.get(OptionsMenu.language, "TID_LEVEL_WIN");
        Text.drawText(title, Display2.screenWidth / 2, textY - (3 * Display2.font.height()), 3, 0);
    }

    public final boolean onRightKey() {
        Game.levelIndex++;
        Display2.reset();
        Game.paused = false;
        Screen.show(new LoadingScreen());
        return true;
    }

    public final boolean onLeftKey() {
        // Mode 3 is what pauseApp and hideNotify check to skip saving progress.
        Display2.mode = 3;
        Screen.show(new MainMenu());
        return true;
    }

    public final boolean onBack() {
        return onLeftKey();
    }
}
