/*
 * Loads the board images once into static fields and draws cards in the 480x800 virtual space.
 * Screen pixels are originX/originY plus virtual units times Game.zoom * Game.scale. drawShadow
 * works out each card's animated position relative to the scroll and stores its draw box in the
 * card. drawBrick and drawGlow only read that stored box, so for each card drawShadow has to run
 * first in the same frame.
 */
package dormerix.engine;

import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class GameRenderer {

    public static float originX = 0;
    public static float originY = 0;
    
    private static Image greyImage;
    private static Image highlightImage;
    private static Image shadowImage;
    private static Image glowImage;
    public static Image background;
    public static Image[] brickImages;
    
    
    public static void loadImages() {
        ImageLoader.loadCached("/gameplay/black.png");
        background = ImageLoader.loadCached("/gameplay/bg.png");

        greyImage = ImageLoader.loadCached("/gameplay/brick_grey.png");
        highlightImage = ImageLoader.loadCached("/gameplay/brick_hilight.png");
        shadowImage = ImageLoader.loadCached("/gameplay/brick_shadow.png");
        
        ImageLoader.loadCached("/gameplay/brickBG.png");

        glowImage = ImageLoader.loadCached("/gameplay/brick_glow.png");
        
        // Indices follow Brick kinds. The entries 34–37 and 38–41 are the two groups
        // Brick.sameKind treats as interchangeable with each other.
        brickImages = new Image[42];
        brickImages[0] = ImageLoader.loadCached("/gameplay/brick1_1.png");
        brickImages[1] = ImageLoader.loadCached("/gameplay/brick1_2.png");
        brickImages[2] = ImageLoader.loadCached("/gameplay/brick1_3.png");
        brickImages[3] = ImageLoader.loadCached("/gameplay/brick1_4.png");
        brickImages[4] = ImageLoader.loadCached("/gameplay/brick1_5.png");
        brickImages[5] = ImageLoader.loadCached("/gameplay/brick1_6.png");
        brickImages[6] = ImageLoader.loadCached("/gameplay/brick1_7.png");
        brickImages[7] = ImageLoader.loadCached("/gameplay/brick1_8.png");
        brickImages[8] = ImageLoader.loadCached("/gameplay/brick1_9.png");
        brickImages[9] = ImageLoader.loadCached("/gameplay/brick2_1.png");
        brickImages[10] = ImageLoader.loadCached("/gameplay/brick2_2.png");
        brickImages[11] = ImageLoader.loadCached("/gameplay/brick2_3.png");
        brickImages[12] = ImageLoader.loadCached("/gameplay/brick2_4.png");
        brickImages[13] = ImageLoader.loadCached("/gameplay/brick2_5.png");
        brickImages[14] = ImageLoader.loadCached("/gameplay/brick2_6.png");
        brickImages[15] = ImageLoader.loadCached("/gameplay/brick2_7.png");
        brickImages[16] = ImageLoader.loadCached("/gameplay/brick2_8.png");
        brickImages[17] = ImageLoader.loadCached("/gameplay/brick2_9.png");
        brickImages[18] = ImageLoader.loadCached("/gameplay/brick3_1.png");
        brickImages[19] = ImageLoader.loadCached("/gameplay/brick3_2.png");
        brickImages[20] = ImageLoader.loadCached("/gameplay/brick3_3.png");
        brickImages[21] = ImageLoader.loadCached("/gameplay/brick3_4.png");
        brickImages[22] = ImageLoader.loadCached("/gameplay/brick3_5.png");
        brickImages[23] = ImageLoader.loadCached("/gameplay/brick3_6.png");
        brickImages[24] = ImageLoader.loadCached("/gameplay/brick3_7.png");
        brickImages[25] = ImageLoader.loadCached("/gameplay/brick3_8.png");
        brickImages[26] = ImageLoader.loadCached("/gameplay/brick3_9.png");
        brickImages[27] = ImageLoader.loadCached("/gameplay/brick4_1.png");
        brickImages[28] = ImageLoader.loadCached("/gameplay/brick4_2.png");
        brickImages[29] = ImageLoader.loadCached("/gameplay/brick4_3.png");
        brickImages[30] = ImageLoader.loadCached("/gameplay/brick4_4.png");
        brickImages[31] = ImageLoader.loadCached("/gameplay/brick7_1.png");
        brickImages[32] = ImageLoader.loadCached("/gameplay/brick7_2.png");
        brickImages[33] = ImageLoader.loadCached("/gameplay/brick7_3.png");
        brickImages[34] = ImageLoader.loadCached("/gameplay/brick5_1.png");
        brickImages[35] = ImageLoader.loadCached("/gameplay/brick5_2.png");
        brickImages[36] = ImageLoader.loadCached("/gameplay/brick5_3.png");
        brickImages[37] = ImageLoader.loadCached("/gameplay/brick5_4.png");
        brickImages[38] = ImageLoader.loadCached("/gameplay/brick6_1.png");
        brickImages[39] = ImageLoader.loadCached("/gameplay/brick6_2.png");
        brickImages[40] = ImageLoader.loadCached("/gameplay/brick6_3.png");
        brickImages[41] = ImageLoader.loadCached("/gameplay/brick6_4.png");
    }

    /**
     * Picks the animation endpoints from Game.phase. Phase 1 moves from the card's slot to one
     * cell up and left of the board centre, phase 2 moves back, and phase 0 moves from 30 cells
     * past the scroll origin to the slot. A negative animTime holds the start point, 0–349
     * interpolates linearly and 350 or more sits at the end. For example, animTime 175 gives
     * progress 0.5, the midpoint.
     */
    public static void drawShadow(Brick card) {
        float boxScale = Game.zoom * Game.scale;
        
        float cardStartAnimX = Game.scrollX + 30 * Layer.cellWidth;
        float cardStartAnimY = Game.scrollY + 30 * Layer.cellHeight;
        
        float cardFinalX = Game.layers[card.layer].columnX(card.x);
        float cardFinalY = Game.layers[card.layer].rowY(card.y);
        
        if (Game.phase == 1) {
           cardStartAnimX = Game.layers[card.layer].columnX(card.x);
           cardStartAnimY = Game.layers[card.layer].rowY(card.y);
           
           cardFinalX = Game.centerX - Layer.cellWidth;
           cardFinalY = Game.centerY - Layer.cellHeight;
        } else if (Game.phase == 2) {
           cardStartAnimX = Game.centerX - Layer.cellWidth;
           cardStartAnimY = Game.centerY - Layer.cellHeight;
        
           cardFinalX = Game.layers[card.layer].columnX(card.x);
           cardFinalY = Game.layers[card.layer].rowY(card.y);
        }
        
        if (card.animTime < 0) {
            cardFinalX = cardStartAnimX;
            cardFinalY = cardStartAnimY;
        } else if (card.animTime < 350) {
            float progress = card.animTime / 350.0f;
            cardFinalX = cardStartAnimX + (cardFinalX - cardStartAnimX) * progress;
            cardFinalY = cardStartAnimY + (cardFinalY - cardStartAnimY) * progress;
            // Tells Game that at least one card is still moving this frame.
            Game.animating = true;
        }
        
        // The card box is two cells plus a tenth of the cell width in each direction; with 23-wide
        // cells the width is 46 + 2.3 = 48.3.
        float offsetX = Layer.cellWidth * 2 + (Layer.cellWidth / 10.0f);
        float offsetY = Layer.cellHeight * 2 + (Layer.cellWidth / 10.0f);
        
        float drawX = cardFinalX - Game.scrollX;
        float drawY = cardFinalY - Game.scrollY;
        
        // Stored for drawBrick and drawGlow, which use it in place of recomputing the animation.
        card.drawX = drawX;
        card.drawY = drawY;
        card.width = offsetX;
        card.height = offsetY;
        
        float opX = drawX + offsetX / 2.0f;
        float opY = drawY + offsetY / 2.0f;
        
        // The shadow is a square 2.84 times the card width, centred on the card centre; a 48.3
        // width gives a side of about 137.2.
        float opW = 2.84f * offsetX;
        
        Draw.drawImage(shadowImage, (int)(originX + (opX - opW / 2.0f) * boxScale), (int)(originY + (opY - opW / 2.0f) * boxScale), 20);
    }
        
    /**
     * Draws the face for the card's kind, then a grey overlay on tiles that cannot be removed. The
     * highlight appears only on the removable tile that is currently selected.
     */
    public static void drawBrick(Brick card) {
        float boxScale = Game.zoom * Game.scale;
        
        float cardFinalX = card.drawX;
        float cardFinalY = card.drawY;
        
        Draw.drawImage(brickImages[card.kind], (int)(originX + cardFinalX * boxScale), (int)(originY + cardFinalY * boxScale), 20);
        
        if (!card.removable) {
            Draw.drawImage(greyImage, (int)(originX + cardFinalX * boxScale), (int)(originY + cardFinalY * boxScale), 20);
        } else {
            if (Game.selected == card) {
                 Draw.drawImage(highlightImage, (int)(originX + cardFinalX * boxScale), (int)(originY + cardFinalY * boxScale), 20);
            }
        }
    }
        
    /**
     * Seconds accumulated across drawGlow calls, pulled back by 2 once it passes 2.
     */
    private static float glowTimer = 0;
    
    public static void drawGlow(Brick card) {
    
       float boxScale = Game.zoom * Game.scale;
        
        float cardFinalX = card.drawX;
        float cardFinalY = card.drawY;
        
        glowTimer += Game.frameDelta / 1000.0f;
        if (glowTimer > 1.0f) {
            if (glowTimer > 2.0f)
                glowTimer -= 2.0f;
        }
        
        Draw.drawImage(glowImage, (int)(originX + cardFinalX * boxScale), (int)(originY + cardFinalY * boxScale), 20);
    }
    
}
