/*
 * Runs one level of a layered tile-matching board through shared static state that GameRenderer
 * reads directly: zoom, scale, scroll, centre, phase, selection and layers. layoutScreen fits a
 * 480x800 virtual area to the screen and loads images. startLevel then builds ten layers from the
 * level file, shuffles, sizes the board and opens the game screen. Both must run before update or
 * render, which need the images, layers and cursor. Per frame, update advances a timed state
 * machine, the shuffle animation phases, the end-of-moves check and cursor movement, while render
 * draws every layer, the hint glow and the cursor. Clicks reach selectBrick, which pairs and
 * removes matching free tiles.
 */
package dormerix.engine;

import dormerix.core.Display2;
import dormerix.graphics.Draw;
import dormerix.screens.GameScreen;
import dormerix.screens.LevelWinScreen;
import dormerix.ui.Screen;

import java.util.Vector;

public final class Game {

    /**
     * Pixel offsets that centre the scaled 480x800 area on the screen; layoutScreen copies them
     * into GameRenderer.
     */
    private static float originX = 0;
    private static float originY = 0;
    public static float scale = 1;

    public static float zoom = 1;
    public static float scrollX = 0;
    public static float scrollY = 0;
    
    public static int levelIndex = 0;
    public static boolean paused = false;
     
    /**
     * 0 waits 1000 ms before play, 1 is play and 2 is the win countdown leading to the win screen.
     */
    private static int state = 1;
    private static int stateTimer = 0;
    public static int frameDelta = 0;

    public static GameScreen currentScreen;
    /**
     * Makes the state-2 branch show the win screen only once, even though update keeps running
     * after the countdown.
     */
    private static boolean transitioned = false;
           
    public static float centerX = 0, centerY = 0;
    public static Layer[] layers = null;
    
    public static Brick selected = null;
    /**
     * 0 is at rest, 1 is the 450 ms gather before a reshuffle and 2 is the 450 ms spread after it;
     * GameRenderer picks animation endpoints from this value.
     */
    public static int phase = 0; 
    private static int phaseTimer = 0;
    /**
     * Milliseconds until the end-of-moves check runs; -1 means no check is pending.
     */
    private static int timeout = -1;
    private static Brick[] hintPair = new Brick[2];
    private static int hintTimer = -1;
    public static int moveCount = 0;
    /**
     * Result of the last in-game reshuffle; a value of zero or less forces the losing-state branch
     * when the timeout fires.
     */
    private static int remaining = 1;
    public static boolean animating = false;
    
    private static int idleTimer = 200;

    /**
     * Uses the smaller of the two ratios so the whole 480x800 area fits. For example, a 480x1000
     * screen gives ratios 1 and 1.25, so scale is 1, originX is 0 and originY is (1000 - 800) / 2
     * = 100.
     */
    public static void layoutScreen() {
        PoolItem.initPool(1000);
        
        float wRatio = Display2.screenWidth / 480.0f;
        float hRatio = Display2.screenHeight / 800.0f;
        
        if (wRatio < hRatio) {
            scale = wRatio; 
        } else {
            scale = hRatio;
        }
        
        originX = (Display2.screenWidth - scale * 480.0f)/ 2;
        originY = (Display2.screenHeight - scale * 800.0f)/ 2;
        
        GameRenderer.originX = originX;
        GameRenderer.originY = originY;

        GameRenderer.loadImages();
    }

    /**
     * Resets every per-level field before loading, so a restarted level carries no selection,
     * hint, pending timeout or scroll from the previous one.
     */
    public static void startLevel() {
        
       scrollX = 0;
       scrollY = 0;
       state = 1;
       stateTimer = 0;
       paused = false;
       transitioned = false;
       selected = null;
       
       layers = new Layer[10];
        for (int i = 0; i < 10; i++) {
            layers[i] = new Layer();
            layers[i].layerIndex = i;
        }
        
        LevelLoader loader = new LevelLoader();
        // levelIndex is zero-based, so index 0 loads "/level_1.lrs".
        loader.loadLevel("/level_" + (levelIndex + 1) + ".lrs");
        
       phase = 0;
       phaseTimer = 0;
       
        System.out.println("CGEngine.Load2: levelgenerator size = " + loader.slots.size());
        // Each slot gets a lower draw order than the one before: -500, -550, -600 and so on.
        int drawOrder = -500;
        for (int i = 0; i < loader.slots.size(); i++) {
            layers[loader.slots.elementAt(i).layer].addCard(loader.slots.elementAt(i).order, loader.slots.elementAt(i).column, loader.slots.elementAt(i).row, drawOrder);
            drawOrder -= 50;
        }
        System.out.println("CGEngine.Load2: size = " + countBricks());
        
        LevelShuffler shuffler = new LevelShuffler();
        // The initial shuffle's return value is ignored; removable flags and board bounds are
        // computed only after the kinds are placed.
        shuffler.shuffle();
        updateBricks();
        computeCenter();
        
        timeout = -1;
        hintPair[0] = null;
        hintPair[1] = null;
        hintTimer = -1;
        moveCount = 0;
        
        animating = false;
        idleTimer = 200;
        
        // A new cursor per level, which setActive also centres.
        cursor = new Cursor();
        cursor.setActive(true);
        
        Display2.reset();
        
        Screen.show(currentScreen = new GameScreen());
    }
    
    /**
     * Finds the bounding box of all ten layers, takes its midpoint as the board centre and scrolls
     * so that centre sits at (240, 400), the middle of the virtual area.
     */
    private static void computeCenter() {
        zoom = 1;

        // Restores the base cell size before bounds are measured, so a previous level's fitted
        // size does not carry over.
        Layer.cellWidth = 23.0f;
        Layer.cellHeight = 34.0f;
       
        float minX, maxX, minY, maxY;
        
        minX = 1000.0f;
        for (int i = 0; i < 10; i++) {
            float tmp = layers[i].minX();
            if (tmp < minX)
                minX = tmp;
        }
        
        maxX = -1000.0f;
        for (int i = 0; i < 10; i++) {
            float tmp = layers[i].maxX();
            if (tmp > maxX)
                maxX = tmp;
        }
        
        minY = 1000.0f;
        for (int i = 0; i < 10; i++) {
            float tmp = layers[i].minY();
            if (tmp < minY)
                minY = tmp;
        }
        
        maxY = -1000.0f;
        for (int i = 0; i < 10; i++) {
            float tmp = layers[i].maxY();
            if (tmp > maxY)
                maxY = tmp;
        }
        
        centerX = (minX + maxX)/2;
        centerY = (minY + maxY)/2;
        
        // fit the board into 460 units of width, never enlarging it
        float fitScale = 460.0f/(maxX - minX);
        if (fitScale > 1) fitScale = 1;
        
        // With bounds from 0 to 920, fitScale is 460 / 920 = 0.5, so cells shrink to 11.5 by 17
        // and the centre coordinates halve to match.
        centerX *= fitScale;
        centerY *= fitScale;
        Layer.cellWidth *= fitScale;
        Layer.cellHeight *= fitScale;
        
        scrollX = centerX - 240;
        scrollY = centerY - 400;
    }
    
    /**
     * Pausing feeds zero elapsed time into every timer, so nothing advances, while the cursor
     * branch and Effects.update still run.
     */
    public static void update(int delta) {
        if (paused) delta = 0;
        
        frameDelta = delta;
        
        stateTimer += delta;
        if (state == 0) {
            if (stateTimer > 1000) {
                state = 1;
                stateTimer = 0;
            }   
        } else if (state == 1) {            
           phaseTimer += delta;
           
           if (phase == 0) {
              if (animating) {
                 idleTimer -= delta;
                 if (idleTimer <= 0) {
                     idleTimer = 200;
                 }
              }
           } else if (phase == 1) {
              // After the 450 ms gather, the board is reshuffled and every card's animTime is set
              // back to -100, so the spread phase animates each card from the centre again.
              if (phaseTimer > 450) {
                  LevelShuffler shuffler = new LevelShuffler();
                  remaining = shuffler.shuffle();
                  // No shuffle result left means the level cannot continue, so the end check is
                  // armed for one second later.
                  if (remaining <= 0) timeout = 1000;
                  
                    for (int i = 0; i < 10; i++) {
                        int cardCount = layers[i].countCards();
                        for (int j = 0; j < cardCount; j++) {
                            Brick card = layers[i].getCard(j);
                            card.animTime = -100;
                        }
                    }
                    
                  phase = 2;
                  phaseTimer = 0;
              }
           } else if (phase == 2) {
              if (phaseTimer > 450) {
                  phase = 0;
                  phaseTimer = 0;
              }
           }      
           
            // When the countdown expires, a fresh shuffler repeatedly strips enabled pairs from a
            // copy of the board until none remain, then verifies that copy. The screen gets state
            // 11 if either the last reshuffle or the verification reported nothing left, otherwise
            // state 1.
            if (timeout > 0) {
                timeout -= delta;
                if (timeout <= 0) {
                    timeout = -1;
                    
                    LevelShuffler shuffler = new LevelShuffler();
                    shuffler.enabledCards = new Vector();
                    shuffler.initLayers();
                    shuffler.collectPositions();
                                        
                    int tmp = 0;
                    int loop = 1;
                    while (true)
                    {
                        System.out.println("Shuffler: loop nr " + loop);
                        tmp = shuffler.removeEnabledPair();
                        if (tmp == 0)
                            break;
                        loop += 1;
                    }
                    int ret2 = shuffler.verifyCopy();
                    
                    if ((remaining <= 0) || (ret2 <= 0)) {
                        currentScreen.setState(11);
                    }
                      else {
                        currentScreen.setState(1);
                    }
                }
            }
            
            if (hintTimer > 0) {
                hintTimer -= delta;
            }
       } else if (state == 2) {
           // Waits 1150 ms after the last tile is removed before flushing the display and showing
           // the win screen.
           if (stateTimer >= 1150 && !transitioned) {
               transitioned = true;
               
               Display2.flush();
               
               Screen.show(new LevelWinScreen());
           }
       }
       
        if (cursor.active && !Display2.suspended) {
            // Cursor speed is half the shorter screen side per second. On a 480x800 screen that is
            // 240 px/s, so a 50 ms frame moves it 12 px.
            float cursorSpeed = Display2.screenWidth / 2.0f;
            if (Display2.screenHeight < Display2.screenWidth) {
                cursorSpeed = Display2.screenHeight / 2.0f;
            }
        // Vertical and horizontal keys are handled separately, so diagonal movement works. Up wins
        // over down and left over right, and each axis is clamped to the screen.
        if (GameEngine.keyUp) {
            cursor.y -= (delta * cursorSpeed) / 1000.0f;
            if (cursor.y <= 0) {
                cursor.y = 0;
            }
        } else if (GameEngine.keyDown) {
            cursor.y += (delta * cursorSpeed) / 1000.0f;
            if (cursor.y >= Display2.screenHeight) {
                cursor.y = Display2.screenHeight - 1;
            }
        }
        if (GameEngine.keyLeft) {
            cursor.x -= (delta * cursorSpeed) / 1000.0f;
            if (cursor.x <= 0) {
                cursor.x = 0;
            }
        } else if (GameEngine.keyRight) {
            cursor.x += (delta * cursorSpeed) / 1000.0f;
            if (cursor.x >= Display2.screenWidth) {
                cursor.x = Display2.screenWidth - 1;
            }
        }
        }
        Effects.update(delta);
    }
        
    /**
     * Layers are advanced from 0 to 9, so higher layers draw over lower ones. The hint glow is
     * drawn after the layers and the cursor last, on top.
     */
    public static void render() {    
        Draw.drawImage(GameRenderer.background, 0, 0, 20);
       
        // Cleared at the start of each frame so that GameRenderer.drawShadow can set it again if
        // any card is still mid-animation.
        animating = false;
        
        for (int z = 0; z < 10; z++) {

            layers[z].advanceCards();
                
        }
        
        if (hintTimer > 0) {
            if (hintPair[0] != null && hintPair[1] != null) {
                GameRenderer.drawGlow(hintPair[0]);
                GameRenderer.drawGlow(hintPair[1]);
            }
        }
        
        Effects.finishFrame();
        
        if (cursor.active
				&& !Display2.suspended) {
			Draw.drawImage(cursor.image,
					(int) cursor.x, (int) cursor.y,
					3);
		}
    }
    
    /**
     * Collects every removable tile from the 40x40 grid of each layer, then tests pairs in
     * layer-then-grid order. It stores the first pair that Brick.sameKind accepts and returns
     * false. It returns true when no pair exists, including when no tile is removable.
     */
    private static boolean findHintPair() {
        hintPair[0] = null;
        hintPair[1] = null;
        Vector cards = new Vector();
        for (int z = 0; z < 10; z++) {
            for (int i = 0; i < 40; i++) {
                for (int j = 0; j < 40; j++) {
                    if (layers[z].cards[i][j] != null && layers[z].cards[i][j].removable) {
                        cards.addElement(layers[z].cards[i][j]);
                    }
                }
            }
        }
        
        if (cards.size() == 0) return true;
        
        for (int i = 0; i < cards.size() - 1; i++) {
            int kind1 = ((Brick) cards.elementAt(i)).kind;
            for (int j = i + 1; j < cards.size(); j++) {
                int kind2 = ((Brick) cards.elementAt(j)).kind;
                if (Brick.sameKind(kind1, kind2)) {
                    hintPair[0] = (Brick) cards.elementAt(i);
                    hintPair[1] = (Brick) cards.elementAt(j);
                    return false;
                }
            }  
        }
        
        return true;
    }
    
    // Refreshes each brick's removable flag
    private static void updateBricks() {
        for (int i = 0; i < 10; i++) { 
            layers[i].updateFreeFlags(layers);
        }
    }  
    
    static int countBricks() {         
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += layers[i].countCards();
        }
        return sum;
    }

    /**
     * Cancels any pending end check, resets each card's animation clock and starts the gather
     * phase; each call counts as one move.
     */
    public static void startShuffle() {
        timeout = -1;
            for (int j = 0; j < 10; j++) {
                int cardCount = layers[j].countCards();
                for (int i = 0; i < cardCount; i++) {
                    Brick card = layers[j].getCard(i);
                    card.animTime = -100;
                }
            }
                        
            phase = 1;
            phaseTimer = 0;        
            
            moveCount += 1;
    }
        
    /**
     * Only the counting call refreshes removable flags and runs the win and end-of-moves checks,
     * so a pair costs one refresh. An emptied board enters the win countdown and skips the hint
     * search.
     */
    private static void removeBrick(Brick brick, boolean counting) {
        layers[brick.layer].removeCard(brick);
        
        Effects.addEffect(brick.kind, 1300, layers[brick.layer].columnX(brick.x), layers[brick.layer].rowY(brick.y));
        
        if (counting) {
            updateBricks();
            
            if (countBricks() == 0) {
                if (state != 2) {
                    state = 2;
                    stateTimer = 0;
                }
                return;
            }

            // A true result means no matching pair is left, so the end check is scheduled for one
            // second later.
            if (findHintPair()) {
                timeout = 1000;
            }
        } 
    }

    /**
     * Scans from layer 9 down to 0. A non-removable tile under the point does not stop the search,
     * so a removable tile on a lower layer can still be picked. Returns the tile acted on, even if
     * it was just removed.
     */
    static Brick selectBrick(int x, int y) {
        Brick card = null;
        for (int z = 9; z >= 0; z--) {
            Brick tmp = layers[z].findCardAt(x, y);
            if (tmp != null) {
                card = tmp;
                
                if (card.removable) {
                    if (selected != null) {
                        // A second click on a matching tile removes both: the clicked tile is
                        // removed without counting, then the earlier one with counting, so checks
                        // see the board after both are gone. Clicking a different kind moves the
                        // selection, and clicking the same tile keeps it.
                        if (selected != card && Brick.sameKind(selected.kind, card.kind)) {
                             removeBrick(card, false);
                             removeBrick(selected, true);
                             selected = null;
                       } else if (selected != card) {
                             selected = card;
                       }
                    } else {
                           selected = card;
                   }

                   // Any successful click hides a shown hint.
                   hintPair[0] = null;
                   hintPair[1] = null;
                   
                   return card;
               }
            }
        }
        
        return null;
    }

    /**
     * The glow shows for 5000 ms and only if findHintPair stored a pair.
     */
    public static void showHint() {
            hintTimer = 5000;
            findHintPair();
    }

    public static Cursor cursor = null;
    
}
