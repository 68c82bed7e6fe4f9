/*
 * Reads the texts file one character at a time through a UTF-8 reader, splitting it on line feeds
 * and dropping carriage returns. Each line's fields are stored under its first field, and get
 * picks one language's column by index, falling back to the key. A failed read is reported; the
 * loader keeps the lines read so far, and loadedLanguage stays unchanged.
 */
package dormerix.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import dormerix.system.ResourceLoader;

// The game's texts: a UTF-8 file with one line a key, "KEY|English|German|French|Italian|Spanish|Portuguese".
public final class TextLoader {
    public static int loadedLanguage = -1;

    private final Hashtable table = new Hashtable();

    public static TextLoader load(String path, int language) {
        TextLoader texts = new TextLoader();
        try {
            InputStream input = ResourceLoader.open(path);
            Reader reader = new InputStreamReader(input, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = reader.read()) >= 0) {
                if (c == '\n') {
                    texts.addLine(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            // The last line may have no line feed, so it is added after the loop; an empty last
            // line adds nothing.
            texts.addLine(line.toString());
            reader.close();
            loadedLanguage = language;
        } catch (Exception e) {
            ErrorHandler.report(1, "texts not loaded: " + path);
        }
        return texts;
    }

    private void addLine(String line) {
        Vector fields = new Vector();
        int start = 0;
        int end;
        while ((end = line.indexOf('|', start)) >= 0) {
            fields.addElement(line.substring(start, end));
            start = end + 1;
        }
        fields.addElement(line.substring(start));
        // A line with no '|' is not stored. For "A|x|y", key A maps to {x, y}, so language 0 gets
        // x and language 1 gets y.
        if (fields.size() > 1) {
            String[] values = new String[fields.size() - 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = (String) fields.elementAt(i + 1);
            }
            table.put(fields.elementAt(0), values);
        }
    }

    // the key itself where the text is missing
    public String get(int language, String key) {
        String[] values = (String[]) table.get(key);
        if (values == null || language >= values.length) {
            return key;
        }
        return values[language];
    }
}
