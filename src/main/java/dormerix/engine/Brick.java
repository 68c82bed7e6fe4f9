/*
 * Holds one tile's board slot, its layer, its kind and the draw box the renderer last computed for
 * it. It also decides which kinds count as a matching pair.
 */
package dormerix.engine;

public final class Brick {
    
    public int animTime = 0;
    
    public int kind;
    public int layer;
    public int x, y;
    public boolean removable = false;
    
    public float drawX;
    public float drawY;
    public float width;
    public float height;
    
    /**
     * Kinds below 34 match only themselves. Kinds 34–37 match any kind in that group, and 38–41
     * likewise, so sameKind(35, 37) is true. Any kind of 42 or more never matches.
     */
    public static boolean sameKind(int kind1, int kind2) {
        if (kind1 < 34) {
            return (kind1 == kind2);
        } else {
            if ((kind1 >= 34) && (kind1 < 38)) {
               return ((kind2 >= 34) && (kind2 < 38)); 
            } else if ((kind1 >= 38) && (kind1 < 42)) {
               return ((kind2 >= 38) && (kind2 < 42)); 
            }
        }
        return false;
    }
    
}
