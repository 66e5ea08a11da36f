/*
 * Turns strings, or character ranges of a buffer, into interned String instances, remembering each
 * one in a fixed-size chained table together with a copy of its characters. A lookup hashes the
 * characters, scans the bucket for an entry with the same hash and the same characters, and
 * returns the stored string. On a miss it interns a new string and pushes an entry on the head of
 * the chain. The table never grows.
 */
package oracle.xdo.util;

/*
 * A symbol table that interns strings; lookup can also take a
 * character array, offset, and length as key.
 *
 */

public class StringHashtable {
        private Entry entries[];

    public StringHashtable() {
        this(100);
    }

    public StringHashtable(int size) {
        entries = new Entry[size];
    }

    public String create(String s) {
            int hash = 0;
            int len = s.length();
            int off = 0;
            char[] chars = new char[len];
                s.getChars(0, len, chars, 0);

            for (int i = len; i > 0; i--)
            {
                    // Uses the same 31-based formula as String.hashCode, so both create methods
                    // give equal hashes for equal text; for "ab" the hash is 97*31+98 = 3105,
                    // which is bucket 5 of 100.
                    hash = hash * 31 + chars[off++];
            }
            // Mimic +ve %
            int index = (hash & 0x7fffffff) % entries.length;

            Entry e = entries[index];
            while (e != null)
            {
                    if (e.hash == hash)
                    {
                            char[] Ke = e.keyChars;
                            if (Ke.length == len)
                            {
                                    int i = len;
                                    // Characters are compared from the end; the loop reaching -1
                                    // means every character matched.
                                    while (--i >= 0 && chars[i] == Ke[i])
                                            ;
                                    if (i < 0)
                                    {
                                            return e.key;
                                    }
                            }
                    }
                    e = e.next;
            }
            s = s.intern();

            e = new Entry(s, chars, hash);
            e.next = entries[index];
            entries[index] = e;

            return s;
    }

    public String create(char buff[], int start, int len)
    {
            int hash = 0;
            int offset = start;

            for (int i = len; i > 0; i--)
            {
                    hash = hash * 31 + buff[offset++];
            }
            // Mimic +ve %
            int index = (hash & 0x7fffffff) % entries.length;
            Entry e = entries[index];

            while (e != null) {
                if (e.hash == hash) {
                    char[] Ke = e.keyChars;
                    if (Ke.length == len) {
                        int i = len;
                        while (--i >= 0 && buff[start + i] == Ke[i])
                            ;
                        if (i < 0) {
                            return e.key;
                        }
                    }
                }
                e = e.next;
            }

            // The range is copied, so later changes to the caller's buffer do not affect the
            // stored key.
            char[] Ke = new char[len];
            System.arraycopy(buff, start, Ke, 0, len);
            String key = new String(Ke, 0, len).intern();
            e = new Entry(key, Ke, hash);
            e.next = entries[index];
            entries[index] = e;

            return key;
    }

    class Entry      {
        String  key;
        char[]  keyChars;
        int hash;
        Entry next;

        Entry(String key, char[] keyChars, int hash) {
            this.key      = key;
            this.keyChars = keyChars;
            this.hash     = hash;
        }

    }
}
