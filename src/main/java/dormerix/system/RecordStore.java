/*
 * Wraps the first record of a named RMS store in a data stream. openForRead copies that record's
 * bytes and closes the store at once, returning null when the store is absent, empty or fails.
 * openForWrite collects bytes in memory; close then opens or creates the store and either adds the
 * first record or overwrites record 1. A reader's close only closes its stream.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// One record of the phone's record store, read or written as a data stream.
public final class RecordStore {
    private final String name;
    private DataInputStream input = null;
    private ByteArrayOutputStream bytes = null;
    private DataOutputStream output = null;

    private RecordStore(String name) {
        this.name = name;
    }

    // null where nothing is stored under the name
    public static RecordStore openForRead(String name) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
            try {
                // The finally block closes the store on this early return as well.
                if (store.getNumRecords() == 0) {
                    return null;
                }
                RecordStore record = new RecordStore(name);
                record.input = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                return record;
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // openRecordStore with false throws when no store has the name, and that case lands
            // here.
            return null;
        }
    }

    public static RecordStore openForWrite(String name) {
        RecordStore record = new RecordStore(name);
        record.bytes = new ByteArrayOutputStream();
        record.output = new DataOutputStream(record.bytes);
        return record;
    }

    public DataInputStream input() {
        return input;
    }

    public DataOutputStream output() {
        return output;
    }

    // a written record is stored here
    public void close() throws IOException {
        if (input != null) {
            input.close();
            return;
        }
        output.flush();
        byte[] data = bytes.toByteArray();
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            // A new store has no records, so the first write must add record 1 rather than set it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }
}
