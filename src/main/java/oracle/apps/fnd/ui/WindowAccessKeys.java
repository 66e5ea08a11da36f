package oracle.apps.fnd.ui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/*
 * Class is used to track access keys in a per-window manner.
 * getAvailableKey is called once for each component needing
 * an access key.
 */
public class WindowAccessKeys
{
    public static final String RCS_ID =
                "$Header: WindowAccessKeys.java 115.2 99/09/15 11:51:54 porting  $";
    public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /** Creates access key tracking for the given window.
     */
    public WindowAccessKeys(LWWindow window)
    {
        m_win = window;
    }

    private LWWindow m_win;
    private Hashtable m_keysUsedBy = new Hashtable(30);

      /**
       * Base window for which the available keys are being
       * tracked.
       */
    public LWWindow getWindow() { return m_win; }


    /**
     * Is the given char a key that can be used for mnemonics.
     */
    public static boolean isValidKey(char c)
    {
        // Don't allow any Unicode chars in the Japanese range.
        if (c >=  '\u3000') return false;

        return (Character.isLetter(c));
    }

    /**
     * Find out what object if any is using the given access key
     * within the receiver.
     */
    public Object getKeyUsed(char c)
    {
        // Keys are stored in uppercase, so 'a' and 'A' are the same slot.
        Character chObj = new Character(Character.toUpperCase(c));
        return m_keysUsedBy.get(chObj);
    }

    public void setKeyUsed(char c, Object o)
    {
        Character chObj = new Character(Character.toUpperCase(c));
        m_keysUsedBy.put(chObj, o);
    }

    public void releaseKey(char c)
    {
        // Keys are stored in uppercase, so the uppercase slot is removed.
        m_keysUsedBy.remove(new Character(Character.toUpperCase(c)));
    }

    /**
     * Find an available access key within this window.
     * Different components within a window should use
     * different access keys.
     * @return 0 if could find none.
     */
    public char getAvailableKey(Object comp)
    {
        // Only A to Z are offered. A key already held by the same component is returned again, so
        // repeated calls are stable.
        for (int ch = 'A'; ch <= 'Z'; ch++)
        {
            Object ob = getKeyUsed((char)ch);

            if (ob == null || ob == comp)
            {
                setKeyUsed((char)ch, comp);
                return (char)ch;
            }
        }

        // Returns 0 when all 26 letters are taken by other components.
        return 0;
    }
}
