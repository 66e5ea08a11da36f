/*
 * Wraps a Forms engine Message as an Enumeration that yields only the values whose property is
 * PROP_ARGUMENT, START_POINT or END_POINT. The constructor moves the cursor onto the first such
 * value, and each nextElement returns the current value and then advances to the next one. The
 * static isForResize and isForApps checks scan a message's properties for these codes without
 * building an enumeration.
 */
package oracle.apps.fnd.formsClient;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.Message;

class UserAreaMessage implements Enumeration
{

    public static final String RCS_ID = "$Header: UserAreaMessage.java 115.3 99/07/17 00:28:32 porting ship  $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    /**
     * With a null message this stays -1, so hasMoreElements returns false and nextElement returns
     * null.
     */
    private int       m_index   = -1;
    private int       m_size;
    private Message   m_formsMessage;

    private static final int PROP_ARGUMENT = 2600;
    private static final int START_POINT = 102;
    private static final int END_POINT = 104;

	UserAreaMessage(Message msg)
	{
        if (msg != null) {
            // Initialize Data Class
            m_formsMessage = msg;
            m_size = msg.size();

            // Move pointer to 1st relevant value
            m_index = -1;
            // Without this step, the first nextElement would return index 0 even when its property
            // is not one of the three codes.
            advanceIndex();
        }
	}

    static boolean isForResize(Message msg)
    {
        if (msg != null)
        {
            int i = msg.size();
            // Scans from the last value back to the first; an empty message returns false.
            while (--i >= 0)
                if ((msg.getPropertyAt(i) == START_POINT) || (msg.getPropertyAt(i) == END_POINT))
                    return true;
        }
        return false;
    }

    static boolean isForApps(Message msg)
    {
        if (msg != null)
        {
            int i = msg.size();
            while (--i >= 0)
                if (msg.getPropertyAt(i) == PROP_ARGUMENT)
                    return true;
        }
        return false;
    }

    // UserArea Message API
    //
    public boolean hasMoreElements()
    {
        if (m_index < 0 || m_index >= m_size)
            return(false);
        else
            return(true);
    }

	public Object nextElement()
	{
        Object obj = null;

        if (m_index >= 0 && m_index < m_size)
        {
            obj = m_formsMessage.getValueAt(m_index);
            advanceIndex();
        }
        return obj;
	}

	private void advanceIndex()
	{
        // The pre-increment stops at m_size when no further matching value exists, which ends the
        // enumeration.
        while (++m_index < m_size)
        {
            // Stop at the next PROP_ARGUMENT, START_POINT or END_POINT value
            if (   (m_formsMessage.getPropertyAt(m_index) == PROP_ARGUMENT)
                || (m_formsMessage.getPropertyAt(m_index) == START_POINT)
                || (m_formsMessage.getPropertyAt(m_index) == END_POINT))
                break;
        }

	}

}
