/*
 * Reassigns the kinds of the bricks in Game.layers by simulating a clearing of the board. It makes
 * a working copy of the layers and puts every kind into a pool. Each step takes two bricks that
 * are removable at the same time, gives them the first pool kind and a matching one (per
 * Brick.sameKind) in shuffledLayers, and removes them from the copy. When a step returns 0,
 * copyToEngine checks that shuffledLayers fills the same cells as Game.layers and writes the kinds
 * back. initLayers must run before collectPositions, which sizes the pool from the copy.
 */
package dormerix.engine;

import dormerix.core.Randomizer;
import java.util.Vector;

public final class LevelShuffler {
   private Layer[] layers = null;
   private Layer[] shuffledLayers = null;
   private int[] positions = null;
   private int positionCount = 0;
   Vector enabledCards = new Vector();

   public final int shuffle() {
      this.enabledCards = new Vector();
      this.initLayers();
      this.collectPositions();

      // Each step that returns 1 removes two bricks, so the loop ends. The error returns also stop
      // it, and copyToEngine then returns 0 on the count check when cells were left unfilled.
      int loop = 1;
      while(true) {
         System.out.println("Shuffler: loop nr " + loop);
         if(this.removeEnabledPair() == 0) {
            return this.copyToEngine();
         }

         ++loop;
      }
   }

   final void initLayers() {
      this.layers = new Layer[10];
      this.shuffledLayers = new Layer[10];

      for(int layer = 0; layer < 10; ++layer) {
         this.layers[layer] = new Layer();
         this.layers[layer].layerIndex = layer;
         // The shuffled layers start empty and are filled only by removeEnabledPair.
         this.shuffledLayers[layer] = new Layer();
         this.shuffledLayers[layer].layerIndex = layer;

         for(int col = 0; col < 40; ++col) {
            for(int row = 0; row < 40; ++row) {
               Brick brick;
               if((brick = Game.layers[layer].cards[col][row]) != null) {
                  // Only kind and cell are copied, so Game.layers stays untouched until
                  // copyToEngine.
                  this.layers[layer].addCard(brick.kind, brick.x, brick.y, 0);
               }
            }
         }
      }

      this.updateEnabledFlags();
   }

   private void updateEnabledFlags() {
      for(int layer = 0; layer < 10; ++layer) {
         this.layers[layer].updateFreeFlags(this.layers);
      }

   }

   private int countLayerCards() {
      int total = 0;

      for(int layer = 0; layer < 10; ++layer) {
         total += this.layers[layer].countCards();
      }

      return total;
   }

   private int countShuffledCards() {
      int total = 0;

      for(int layer = 0; layer < 10; ++layer) {
         total += this.shuffledLayers[layer].countCards();
      }

      return total;
   }

   final void collectPositions() {
      // positions is the pool of kinds and positionCount is its live length; an entry is removed
      // by moving the last one into its place.
      this.positions = new int[this.countLayerCards()];
      int count = 0;

      for(int layer = 0; layer < 10; ++layer) {
         int cardsInLayer = this.layers[layer].countCards();

         for(int index = 0; index < cardsInLayer; ++index) {
            Brick brick = this.layers[layer].getCard(index);
            this.positions[count] = brick.kind;
            ++count;
         }
      }

      this.positionCount = count;
   }

   private int findPosition(int kind) {
      // This is called after the first kind has been taken out, so it finds a partner among the
      // remaining kinds or returns -1.
      for(int i = 0; i < this.positionCount; ++i) {
         if(Brick.sameKind(kind, this.positions[i])) {
            return i;
         }
      }

      return -1;
   }

   final int removeEnabledPair() {
      this.enabledCards.removeAllElements();
      this.updateEnabledFlags();
      int total = 0;

      int layer;
      int index;
      // Scanning from layer 9 down puts higher layers first, so first is always the earliest
      // removable brick of the topmost layer that has one.
      for(layer = 9; layer >= 0; --layer) {
         int cardsInLayer = this.layers[layer].countCards();

         for(index = 0; index < cardsInLayer; ++index) {
            Brick card;
            if((card = this.layers[layer].getCard(index)).removable) {
               this.enabledCards.addElement(card);
            }
         }

         total += cardsInLayer;
      }

      System.out.println("All = " + total + "  Enabled = " + this.enabledCards.size());
      if(this.enabledCards.size() == 0) {
         if(this.countLayerCards() > 0) {
            System.out.println("LevelShuffler: ERROR 1 in FindEnabledList()...");
         }

         if(this.positionCount > 0) {
            System.out.println("LevelShuffler: ERROR 2 in FindEnabledList()...");
         }

         return 0;
      } else if(this.enabledCards.size() == 1) {
         System.out.println("LevelShuffler: ERROR 3 in FindEnabledList()...");
         return 0;
      } else {
         Brick first = (Brick)this.enabledCards.elementAt(0);
         Brick second;
         if(this.enabledCards.size() == 2) {
            second = (Brick)this.enabledCards.elementAt(1);
         } else {
            // The offset of 1 keeps index 0, already used as first, out of the draw.
            int pick = Randomizer.nextInt(this.enabledCards.size() - 1);
            second = (Brick)this.enabledCards.elementAt(1 + pick);
         }

         // Removal works by swap: with positions [5, 7, 9] and count 3, kind 5 is taken and the
         // pool becomes [9, 7] with count 2.
         int firstKind = this.positions[0];
         this.positions[0] = this.positions[this.positionCount - 1];
         --this.positionCount;
         int match;
         if((match = this.findPosition(firstKind)) < 0) {
            System.out.println("LevelShuffler: ERROR 4 in FindEnabledList()...");
            return 0;
         } else {
            int secondKind = this.positions[match];
            this.positions[match] = this.positions[this.positionCount - 1];
            --this.positionCount;
            System.out.println("Remove card: layer " + first.layer + "  X = " + first.x + "  Y = " + first.y);
            System.out.println("Remove card: layer " + second.layer + "  X = " + second.x + "  Y = " + second.y);
            // Both cards are added to shuffledLayers before removal; removeCard then clears the
            // cells named by each brick's x and y.
            this.shuffledLayers[first.layer].addCard(firstKind, first.x, first.y, 0);
            this.shuffledLayers[second.layer].addCard(secondKind, second.x, second.y, 0);
            this.layers[first.layer].removeCard(first);
            this.layers[second.layer].removeCard(second);
            return 1;
         }
      }
   }

   /**
    * Runs the same checks as copyToEngine without writing any kind.
    */
   final int verifyCopy() {
      if(this.countShuffledCards() != Game.countBricks()) {
         System.out.println("LevelShuffler: ERROR 1 in CopyToEngine()...");
         return 0;
      } else {
         for(int layer = 0; layer < 10; ++layer) {
            for(int col = 0; col < 40; ++col) {
               for(int row = 0; row < 40; ++row) {
                  Brick original = Game.layers[layer].cards[col][row];
                  Brick shuffled = this.shuffledLayers[layer].cards[col][row];
                  if(original == null && shuffled != null || shuffled == null && original != null) {
                     System.out.println("LevelShuffler: ERROR 2 in CopyToEngine()...");
                     return 0;
                  }
               }
            }
         }

         System.out.println("SHUFFLE OK !!!");
         return 1;
      }
   }

   private int copyToEngine() {
      // The count check runs before any write, but a cell mismatch found later returns 0 after
      // earlier cells have already received new kinds.
      if(this.countShuffledCards() != Game.countBricks()) {
         System.out.println("LevelShuffler: ERROR 1 in CopyToEngine()...");
         return 0;
      } else {
         for(int layer = 0; layer < 10; ++layer) {
            for(int col = 0; col < 40; ++col) {
               for(int row = 0; row < 40; ++row) {
                  Brick original = Game.layers[layer].cards[col][row];
                  Brick shuffled = this.shuffledLayers[layer].cards[col][row];
                  if(original == null && shuffled != null || shuffled == null && original != null) {
                     System.out.println("LevelShuffler: ERROR 2 in CopyToEngine()...");
                     return 0;
                  }

                  if(original != null && shuffled != null) {
                     // Only kind is copied, so the Brick objects in Game.layers, and any
                     // references to them, stay the same.
                     original.kind = shuffled.kind;
                  }
               }
            }
         }

         System.out.println("SHUFFLE OK !!!");
         return 1;
      }
   }
}
