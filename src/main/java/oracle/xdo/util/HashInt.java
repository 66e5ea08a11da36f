/*
 * Maps int keys to values in a fixed-size table of chained entries. The table never grows, so
 * chains lengthen as keys are added. Each entry carries both an Object slot and an int slot, so
 * put/get and putInt/getInt on the same key share one entry and leave the other slot untouched.
 */
package oracle.xdo.util;

/*
 * This is a simple Hashtable which maps an integer key
 * to either an Object or an int value.
 */

public class HashInt {
    private Entry[]     entries;

    public HashInt() {
        this(513);
    }

    public HashInt(int initialArraySize) {
        entries = new Entry[initialArraySize];
    }

    public Object get(int key) {
        int     len = entries.length;
        // The bucket is the key's absolute value modulo the table length; with 513 slots, keys
        // 1027 and -1027 both land in bucket 1.
        int     i = (key < 0) ? ((-key) % len) : (key % len);
        Entry   e;

        for (e = entries[i]; e != null; e = e.next)
            if (e.key == key)
                return e.objVal;
        return null;
    }

    public Object put(int key, Object objVal) {
        int     len = entries.length;
        int     i = (key < 0) ? ((-key) % len) : (key % len);
        Entry   e, oldEntry;

        for (e = entries[i]; e != null; e = e.next) {
            if (e.key == key) {
                Object  oldVal = e.objVal;
                e.objVal = objVal;
                return oldVal;
            }
        }

        oldEntry = entries[i];
        // A new key is pushed on the head of its chain.
        entries[i] = new Entry(key, objVal);
        entries[i].next = oldEntry;

        return null;
    }

    public int getInt(int key) {
        int     len = entries.length;
        int     i = (key < 0) ? ((-key) % len) : (key % len);
        Entry   e;

        for (e = entries[i]; e != null; e = e.next)
            if (e.key == key)
                return e.intVal;
        // -1 is returned for a missing key, the same value as for a stored -1.
        return -1;
    }

    public int putInt(int key, int intVal) {
        int     len = entries.length;
        int     i = (key < 0) ? ((-key) % len) : (key % len);
        Entry   e, oldEntry;

        for (e = entries[i]; e != null; e = e.next) {
            if (e.key == key) {
                int  oldVal = e.intVal;
                e.intVal = intVal;
                return oldVal;
            }
        }

        oldEntry = entries[i];
        entries[i] = new Entry(key, intVal);
        entries[i].next = oldEntry;

        // -1 here means the key was new.
        return -1;
    }

    class Entry {
        Object objVal;
        int    intVal;
        int    key;
        Entry  next;

        Entry(int key, Object objVal) {
            this.objVal = objVal;
            this.key    = key;
        }

        Entry(int key, int intVal) {
            this.intVal = intVal;
            this.key    = key;
        }

    }

};
