/*
 * Keeps the player's career in static fields and stores it in the "UserCareer" record as a run of
 * ints. The record holds score, plays, three star counters and then one star value per level from
 * 0 to maxLevel. load must run before getStars, setStars or save, since it creates levelStars and
 * sets the flag save checks.
 */
package dormerix.engine;

import dormerix.system.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ProgressStore {
    public static int maxLevel = 23; 
    
    private static int stars[] = new int[3];
    private static int score = 0;
    private static int plays = 0;
    private static int levelStars[];
    
    private static boolean loaded;
    static {
        loaded = false;
    }
    
    public static void reset() {
        score = plays = 0;
        stars = new int[3];
        stars[0] = stars[1] = stars[2] = 0;
        
        // Level 0 starts at 0 stars and every later level at -1.
        levelStars = new int[maxLevel + 1];
        levelStars[0] = 0;
        for (int i = 1; i <= maxLevel; i++) {
            levelStars[i] = -1;
        }
    }
    
    public static void load() {  
        reset();
        
        loaded = true;
        
        // With no record, or an empty one, the defaults from reset stay in place.
        RecordStore r = RecordStore.openForRead("UserCareer");
        if (r == null) return;
        
        try {
        DataInputStream ds = r.input();
        
        if (ds != null) {
            if (ds.available() > 0) {
                score = ds.readInt();
                plays = ds.readInt();
                stars[0] = ds.readInt();
                stars[1] = ds.readInt();
                stars[2] = ds.readInt();

                for (int i = 0; i <= maxLevel; i++) {
                    levelStars[i] = ds.readInt();
                }
            }
        }
        r.close();
        } catch (Exception e) {
            reset();
        }
    }
    
    public static void save() {
        if (!loaded) return;
        
        RecordStore r = RecordStore.openForWrite("UserCareer");
        if (r == null) return;
        
        try {
            DataOutputStream ds = r.output();

            ds.writeInt(score);
            ds.writeInt(plays);

            ds.writeInt(stars[0]);
            ds.writeInt(stars[1]);
            ds.writeInt(stars[2]);

            for (int i = 0; i <= maxLevel; i++) {
                ds.writeInt(levelStars[i]);
            }

            r.close();
        } catch (IOException e) {
        }
    }
    
    public static void setStars(int levelId, int value) {  
        if ((levelId >= 0) && (levelId <= maxLevel)) {
            // Stars only ever go up; a lower value for a level is ignored, as is a levelId outside
            // 0 to maxLevel.
            if (levelStars[levelId] < value) {
                levelStars[levelId] = value;
            }
        }
    }
    
    public static int getStars(int levelId) {
        return levelStars[levelId];
    }
    
}
