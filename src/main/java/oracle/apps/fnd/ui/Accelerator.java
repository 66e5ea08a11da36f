/*
 * Picks a mnemonic character for a label. It keeps per-instance counts of how often each uppercase
 * character has been returned, so later labels favour characters not yet used.
 */
package oracle.apps.fnd.ui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

class Accelerator {
    public static final String RCS_ID = "$Header: Accelerator.java 115.0 99/07/17 00:41:11 porting s $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private Hashtable m_hashtable = new Hashtable();


    public Character generateKey(String label) {
        Character result = null;
        Character ch;
        Integer itg;
        if ((label == null) || (label.compareTo("") == 0)) {
            return result;
        }
        String upperLabel = label.toUpperCase();
        int len = upperLabel.length();

        char nextChar = '0';
        int accValue = 0;
        int topValue = Integer.MAX_VALUE;
        // An unseen character wins at once and gets count 1. Otherwise the least-used character
        // seen so far is kept, the first one on ties since the test is strict.
        for (int i = 0; i < len; i++) {
            char c = upperLabel.charAt(i);
            ch = new Character(c);
            itg = (Integer) m_hashtable.get(ch);
            if (itg == null) {
                m_hashtable.put(ch, new Integer(1));
                result = new Character(ch);
                break;
            } else {
                accValue = itg.intValue();
                if (accValue < topValue) {
                    nextChar = c;
                    topValue = accValue;
                }
            }
        }
        // Every character was already used, so the least-used one is bumped. Example: with 'A' and
        // 'B' each returned once, "ab" yields 'A', whose count becomes 2.
        if (result == null) {
            ch = new Character(nextChar);
            m_hashtable.put(ch, new Integer(topValue + 1));
            result = new Character(ch);
        }
        return result;
    }
}
