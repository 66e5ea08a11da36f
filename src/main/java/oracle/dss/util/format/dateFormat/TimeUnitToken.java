package oracle.dss.util.format.dateFormat;

/**
 * A date or time element of a picture string (such as YYYY, MON, HH24), with the TH (ordinal)
 * and SP (spelled out) suffixes that may follow it.
 */
public class TimeUnitToken extends DateFormatToken
{
    private boolean m_th;
    private boolean m_sp;

    public TimeUnitToken(int type, String value, int theCase, boolean inputAllowed)
    {
        super(type, value, theCase, inputAllowed);
    }

    public void setCase(int theCase)
    {
        m_case = theCase;
    }

    /** Sets the TH suffix; false when it was already set. */
    public boolean setTH()
    {
        if (m_th)
            return false;
        m_th = true;
        return true;
    }

    /** Sets the SP suffix; false when it was already set. */
    public boolean setSP()
    {
        if (m_sp)
            return false;
        m_sp = true;
        return true;
    }

    public boolean getTH()
    {
        return m_th;
    }

    public boolean getSP()
    {
        return m_sp;
    }
}
