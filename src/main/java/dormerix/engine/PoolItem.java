/*
 * Fills a static Vector with size new PoolItem objects, replacing any earlier pool.
 */
package dormerix.engine;

import java.util.Vector;

public final class PoolItem {
   private static Vector pool;

   public static void initPool(int size) {
      pool = new Vector();

      for(int i = 0; i < size; ++i) {
         PoolItem item = new PoolItem();
         pool.addElement(item);
      }

   }
}
