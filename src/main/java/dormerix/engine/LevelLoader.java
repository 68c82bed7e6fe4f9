/*
 * Reads a level resource into Slot records and gives each slot a randomly placed kind. For each of
 * ten layers the stream holds a count followed by that many column, row and order ints. After the
 * layers comes a StringTable of counts per kind, and the order values read earlier are
 * overwritten. loadLevel returns 1 on success and 0 when the resource is missing or any exception
 * occurs; in that case slots keeps what was read so far.
 */
package dormerix.engine;

import dormerix.core.Randomizer;
import dormerix.core.StringTable;
import dormerix.system.ResourceLoader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public final class LevelLoader {
   Vector<Slot> slots;

   public LevelLoader() {
      this.resetSlots();
   }

   private void resetSlots() {
      this.slots = new Vector();
   }

   public final int loadLevel(String path) {
      this.resetSlots();

      try {
         InputStream input = ResourceLoader.open(path);

         if(input == null) {
            return 0;
         }

         DataInputStream data = new DataInputStream(input);
         int total = 0;

         int layer;
         for(layer = 0; layer < 10; ++layer) {
            int count = data.readInt();

            for(int n = 0; n < count; ++n) {
               int column = data.readInt();
               int row = data.readInt();
               int order = data.readInt() - 1;
               Slot slot = new Slot();
               slot.layer = layer;
               slot.column = column;
               slot.row = row;
               slot.order = order;
               this.slots.addElement(slot);
               ++total;
            }
         }

         System.out.println("LEVEL GENERATOR: size = " + total);
         StringTable counts = new StringTable();
         counts.read(data);
         // A value of -1 marks an entry as free for placeRandomly.
         int[] orders = new int[total];
         int i;
         for(i = 0; i < total; ++i) {
            orders[i] = -1;
         }

         for(i = 0; i < counts.size(); ++i) {
            // Entry 0 maps to kind 34, entry 1 to 38, and any other entry i to i - 2. A count of 3
            // in entry 0 places kinds 34, 35 and 36, while other entries repeat a single kind.
            int kind = i - 2;
            if(i == 0) {
               kind = 34;
            } else if(i == 1) {
               kind = 38;
            }

            String entry = counts.get(i);
            int amount = Integer.parseInt(entry);
            int j;
            if(kind == 34) {
               for(j = 0; j < amount; ++j) {
                  placeRandomly(orders, kind + j);
               }
            } else if(kind == 38) {
               for(j = 0; j < amount; ++j) {
                  placeRandomly(orders, kind + j);
               }
            } else {
               for(j = 0; j < amount; ++j) {
                  placeRandomly(orders, kind);
               }
            }
         }

         for(i = 0; i < this.slots.size(); ++i) {
            // Slot i receives orders[i]; any entry that nothing was placed into stays -1.
            this.slots.elementAt(i).order = orders[i];
         }

         data.close();
         return 1;
      } catch (Exception error) {
         return 0;
      }
   }

   // Stores the value in the first free (negative) entry, starting at a random index and wrapping around.
   private static void placeRandomly(int[] orders, int value) {
      // When no entry is free, the value is dropped.
      int start = Randomizer.nextInt(orders.length);

      for(int i = 0; i < orders.length; ++i) {
         int index = (start + i) % orders.length;
         if(orders[index] < 0) {
            orders[index] = value;
            return;
         }
      }
   }
}
