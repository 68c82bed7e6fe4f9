/*
 * Holds one stacking layer as a 40 by 40 grid of bricks indexed [column][row], with methods to
 * place, count, look up by index, hit-test and measure them. World positions come from columnX and
 * rowY, which shift each layer 3 units up and left per layer index. countCards and getCard both
 * walk rows in the outer loop, so getCard(n) is the n-th occupied cell in that order, and the
 * indices shift when cards are added or removed. updateFreeFlags needs every layer, indexed by
 * layer number, to test whether bricks above overlap.
 */
package dormerix.engine;

public final class Layer {
   /**
    * These sizes are shared by all layers. A brick covers two cells each way, because the hit test
    * and the max bounds add twice these sizes.
    */
   public static float cellWidth = 23.0F;
   public static float cellHeight = 34.0F;
   int layerIndex = 0;
   /**
    * addCard does not check bounds, so a cell outside 0..39 throws, and placing onto an occupied
    * cell replaces the brick already there.
    */
   Brick[][] cards = new Brick[40][40];

   public final void addCard(int kind, int cellX, int cellY, int animTime) {
      Brick brick = new Brick();
      brick.animTime = animTime;
      this.cards[cellX][cellY] = brick;
      brick.kind = kind;
      brick.layer = this.layerIndex;
      brick.x = cellX;
      brick.y = cellY;
   }

   public final float columnX(int cell) {
      // For layer 2 and cell 4 this gives 4 * 23 - 6 = 86.
      return (float)cell * cellWidth + (float)this.layerIndex * -3.0F;
   }

   public final float rowY(int cell) {
      return (float)cell * cellHeight + (float)this.layerIndex * -3.0F;
   }

   /**
    * Runs two full passes: each brick's animTime advances and its shadow is drawn first, and only
    * then are the bricks drawn, so all of this layer's shadows come before its bricks.
    */
   public final void advanceCards() {
      int col;
      for(col = 0; col < 40; ++col) {
         for(int row = 0; row < 40; ++row) {
            if(this.cards[col][row] != null) {
               Brick card = this.cards[col][row];
               card.animTime += Game.frameDelta;
               GameRenderer.drawShadow(card);
            }
         }
      }

      for(col = 0; col < 40; ++col) {
         for(int row = 0; row < 40; ++row) {
            if(this.cards[col][row] != null) {
               GameRenderer.drawBrick(this.cards[col][row]);
            }
         }
      }

   }

   public final int countCards() {
      int count = 0;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               ++count;
            }
         }
      }

      return count;
   }

   /**
    * Returns null when index is not below countCards().
    */
   public final Brick getCard(int index) {
      int current = 0;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               if(current == index) {
                  return this.cards[col][row];
               }

               ++current;
            }
         }
      }

      return null;
   }

   public final void removeCard(Brick card) {
      // Clears the cell named by the brick's own x and y, so those fields must match where the
      // brick is stored.
      this.cards[card.x][card.y] = null;
   }

   public final Brick findCardAt(int screenX, int screenY) {
      // Converts screen to world by subtracting the renderer origin, dividing by zoom times scale,
      // then adding the scroll. With origin 0, factor 1 and no scroll, point (50, 40) on layer 0
      // hits a brick at cell (2, 0), whose box spans 46..92 by 0..68.
      float factor = Game.zoom * Game.scale;
      float worldX = ((float)screenX - GameRenderer.originX) / factor;
      float worldY = ((float)screenY - GameRenderer.originY) / factor;
      worldX += Game.scrollX;
      worldY += Game.scrollY;

      // Bounds are inclusive and the first match in row order wins, so a point on a shared edge
      // selects whichever brick is found first.
      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               float left = this.columnX(this.cards[col][row].x);
               float top = this.rowY(this.cards[col][row].y);
               if(worldX >= left && worldX <= left + cellWidth * 2.0F && worldY >= top && worldY <= top + cellHeight * 2.0F) {
                  System.out.println("Touch card OK...");
                  return this.cards[col][row];
               }
            }
         }
      }

      return null;
   }

   public final float minX() {
      // An empty layer returns the ±1000 start values unchanged, so minX then exceeds maxX; the
      // same holds for minY and maxY.
      float result = 1000.0F;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               float value;
               if((value = this.columnX(this.cards[col][row].x)) < result) {
                  result = value;
               }
            }
         }
      }

      return result;
   }

   public final float maxX() {
      float result = -1000.0F;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               float value;
               if((value = this.columnX(this.cards[col][row].x) + cellWidth * 2.0F) > result) {
                  result = value;
               }
            }
         }
      }

      return result;
   }

   public final float minY() {
      float result = 1000.0F;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               float value;
               if((value = this.rowY(this.cards[col][row].y)) < result) {
                  result = value;
               }
            }
         }
      }

      return result;
   }

   public final float maxY() {
      float result = -1000.0F;

      for(int row = 0; row < 40; ++row) {
         for(int col = 0; col < 40; ++col) {
            if(this.cards[col][row] != null) {
               float value;
               if((value = this.rowY(this.cards[col][row].y) + cellHeight * 2.0F) > result) {
                  result = value;
               }
            }
         }
      }

      return result;
   }

   // A card is removable when one horizontal side is open and no card of a higher layer overlaps it.
   public final void updateFreeFlags(Layer[] layers) {
      for(int x = 0; x < 40; ++x) {
         for(int y = 0; y < 40; ++y) {
            if(this.cards[x][y] != null) {
               Brick card = this.cards[x][y];
               boolean leftFree = true;
               boolean rightFree = true;
               int side;
               // Bricks are two columns wide, so side neighbours sit at column x - 2 or x + 2, in
               // the same row or one row off.
               if((side = x - 2) >= 0) {
                  if(this.cards[side][y] != null) {
                     leftFree = false;
                  }

                  int neighbour;
                  if((neighbour = y - 1) >= 0 && this.cards[side][neighbour] != null) {
                     leftFree = false;
                  }

                  if((neighbour = y + 1) < 40 && this.cards[x - 2][neighbour] != null) {
                     leftFree = false;
                  }
               }

               if((side = x + 2) < 40) {
                  if(this.cards[side][y] != null) {
                     rightFree = false;
                  }

                  int neighbour;
                  if((neighbour = y - 1) >= 0 && this.cards[side][neighbour] != null) {
                     rightFree = false;
                  }

                  if((neighbour = y + 1) < 40 && this.cards[x + 2][neighbour] != null) {
                     rightFree = false;
                  }
               }

               boolean removable;
               check:
               if(leftFree || rightFree) {
                  // Any brick in a higher layer within one column and one row covers this one; for
                  // example, a layer 1 brick at (11, 6) covers a layer 0 brick at (10, 5). The
                  // layers array must hold ten entries, and a brick on layer 9 skips this loop.
                  for(int upper = this.layerIndex + 1; upper < 10; ++upper) {
                     Layer above = layers[upper];
                     boolean uncovered = true;
                     scan:
                     for(int dx = -1; dx <= 1; ++dx) {
                        for(int dy = -1; dy <= 1; ++dy) {
                           if(x + dx >= 0 && y + dy >= 0 && x + dx < 40 && y + dy < 40 && above.cards[x + dx][y + dy] != null) {
                              uncovered = false;
                              break scan;
                           }
                        }
                     }

                     if(!uncovered) {
                        removable = false;
                        // Leaves the labelled if with removable false, which skips the assignment
                        // of true.
                        break check;
                     }
                  }

                  removable = true;
               } else {
                  removable = false;
               }

               card.removable = removable;
            }
         }
      }

   }
}
