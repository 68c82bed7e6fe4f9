/*
 * Shows full-screen splash pages, each a solid colour with a centred image, and then hands over to
 * the main menu. A page advances after more than 3000 ms of ticks, on a pressed key event, or
 * through advanceOnDone when the given text is not finished. Passing the last page marks the
 * screen done, frees the logo, clears the current screen and opens the main menu. Only one page
 * image exists, so the first advance finishes the splash.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.InputEvent;
import dormerix.core.Text;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class SplashScreen2 extends Screen {
    private int currentPage;
    private Image[] pageImages = new Image[1];
    /**
     * Only page 0 is used while pageImages holds one entry.
     */
    private int[] pageColors = {0, 0, 0};
    private int frameTimer = 0;

    public SplashScreen2() {
        this.pageImages[0] = ImageLoader.load("/logo1.png");
        this.frameTimer = 0;
        this.currentPage = 0;
    }

    public final void onShow() {
    }

    public final void paint() {
        Draw.setColor(this.pageColors[this.currentPage]);
        Draw.fillRect(0, 0, Display2.screenWidth, Display2.screenHeight);
        if (this.pageImages[this.currentPage] != null) {
            Draw.drawImage(this.pageImages[this.currentPage], Display2.screenWidth / 2, Display2.screenHeight / 2, 3);
        }
    }

    public final boolean advanceOnDone(Text text) {
        // A finished text returns true without advancing the page.
        if (text.finished) {
            return true;
        }
        this.frameTimer = 0;
        this.currentPage++;
        // With a single page, the first advance reaches this branch.
        if (this.currentPage >= this.pageImages.length) {
            this.done = true;
            if (this.pageImages[0] != null) {
                ImageLoader.unload(this.pageImages[0]);
            }
            // The current screen is cleared before the main menu opens.
            Screen.show(null);
            Display2.openMainMenu();
        }
        return true;
    }

    public final boolean advanceOnKey(InputEvent event) {
        // Other actions return false so they stay unconsumed.
        if (event.action != InputEvent.PRESSED) {
            return false;
        }
        this.frameTimer = 0;
        this.currentPage++;
        if (this.currentPage >= this.pageImages.length) {
            this.done = true;
            if (this.pageImages[0] != null) {
                ImageLoader.unload(this.pageImages[0]);
            }
            Screen.show(null);
            Display2.openMainMenu();
        }
        return true;
    }

    public final void tick(int delta) {
        this.frameTimer += delta;
        // Each page is shown for three seconds
        if (this.frameTimer > 3000) {
            this.frameTimer = 0;
            this.currentPage++;
            if (this.currentPage >= this.pageImages.length) {
                this.done = true;
                if (this.pageImages[0] != null) {
                    ImageLoader.unload(this.pageImages[0]);
                }
                Screen.show(null);
                Display2.openMainMenu();
            }
        }
    }
}
