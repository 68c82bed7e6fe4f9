/*
 * Connects the module lifecycle to the static Game class. init restores saved progress, loads
 * assets and seeds the randomizer, and loadAssets performs one loading stage per call. tick, draw
 * and pointer presses are passed on to Game. Number-key presses and releases drive four static
 * direction flags that other code can poll.
 */
package dormerix.engine;

import dormerix.core.Display2;
import dormerix.core.ErrorHandler;
import dormerix.core.InputEvent;
import dormerix.core.Randomizer;
import dormerix.core.Text;
import dormerix.framework.GameModule;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;

public final class GameEngine extends GameModule {
   private DataInputStream dataStream = null;
   private int loadStep = 0;
   /**
    * Pressing 4, 6, 2 or 8 sets one flag and clears its opposite, while a release clears only its
    * own flag, so at most one flag of each axis is true at any time.
    */
   public static boolean keyDown = false;
   public static boolean keyUp = false;
   public static boolean keyLeft = false;
   public static boolean keyRight = false;

   public final int init() {
      ProgressStore.reset();
      ProgressStore.load();
      Assets.loadAll();
      Effects.init();
      Randomizer.init();
      // The cast binds before the %, so the long time is truncated to int first and the seed may
      // be negative, anywhere from -999 to 999.
      Randomizer.setSeed((int)System.currentTimeMillis() % 1000);
      return 1;
   }

   public final int shutdown() {
      ImageLoader.clearCache();
      GameRenderer.loadImages();
      this.dataStream = null;
      this.loadStep = 0;
      return 1;
   }

   public final int loadAssets() {
      try {
         // Steps 0 and 1 only advance the counter, so the screen layout happens on the third call
         // and the level starts on the fourth; once loadStep is 4, further calls do nothing until
         // shutdown resets it to 0.
         if(this.loadStep == 0) {
            this.loadStep = 1;
         } else if(this.loadStep == 1) {
            this.loadStep = 2;
         } else if(this.loadStep == 2) {
            System.out.println("CGEngine.Load1...");
            Game.layoutScreen();
            this.loadStep = 3;
         } else if(this.loadStep == 3) {
            System.out.println("CGEngine.Load2...");
            Game.startLevel();
            this.loadStep = 4;
         }

         return 1;
      } catch (Exception error) {
         // A failing stage leaves loadStep unchanged, because each increment follows its call, so
         // the next call retries that same stage.
         ErrorHandler.report(16, "Engine loading error!!!");
         return 0;
      }
   }

   public final int startGame() {
      Display2.nextState = 4;
      Display2.applyState();
      return 1;
   }

   public final void tick(long elapsed) {
      Game.update((int)elapsed);
   }

   public final void draw() {
      try {
         Game.render();
      } catch (Exception error) {
         error.getMessage();
      }
   }

   public final void onPointer(InputEvent event) {
      try {
         if(event.type == InputEvent.PRESSED) {
            Game.selectBrick(event.x, event.y);
         }

      } catch (Exception ignored) {
      }
   }

   public final void onKey(Text event) {
      if(event.pressed) {
         if(event.keyCode == Canvas.KEY_NUM4) {
            keyLeft = true;
            keyRight = false;
            return;
         }

         if(event.keyCode == Canvas.KEY_NUM6) {
            keyLeft = false;
            keyRight = true;
            return;
         }

         if(event.keyCode == Canvas.KEY_NUM2) {
            keyUp = true;
            keyDown = false;
            return;
         }

         if(event.keyCode == Canvas.KEY_NUM8) {
            keyUp = false;
            keyDown = true;
            return;
         }
      } else {
         // No branch here returns, so a release is also tested against the vertical keys below.
         if(event.keyCode == Canvas.KEY_NUM4) {
            keyLeft = false;
         } else if(event.keyCode == Canvas.KEY_NUM6) {
            keyRight = false;
         }

         if(event.keyCode == Canvas.KEY_NUM2) {
            keyUp = false;
            return;
         }

         if(event.keyCode == Canvas.KEY_NUM8) {
            keyDown = false;
            return;
         }
      }

   }
}
