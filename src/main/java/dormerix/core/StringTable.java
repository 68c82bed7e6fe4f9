package dormerix.core;

import java.io.DataInputStream;
import java.io.IOException;

// A list of strings as stored in the game's data: an int count, then that many UTF strings.
public final class StringTable {
    private String[] entries = new String[0];

    public void read(DataInputStream in) throws IOException {
        // The old entries are replaced. A negative count throws NegativeArraySizeException.
        entries = new String[in.readInt()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = in.readUTF();
        }
    }

    public String get(int index) {
        // Throws ArrayIndexOutOfBoundsException outside 0 to size() - 1.
        return entries[index];
    }

    public int size() {
        return entries.length;
    }
}
