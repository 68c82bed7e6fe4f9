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
    
    public static boolean sameKind(int x, int y) {
        if (x < 34) {
            return (x == y);
        } else {
            if ((x >= 34) && (x < 38)) {
               return ((y >= 34) && (y < 38)); 
            } else if ((x >= 38) && (x < 42)) {
               return ((y >= 38) && (y < 42)); 
            }
        }
        return false;
    }
    
}
