package oracle.dss.util.format.dateFormat;

/**
 * A token of a date picture string: its type code (see DateConstants), its text, its letter
 * case (1 upper, 2 lower, 3 capitalized) and whether it may be used to parse input.
 */
public class DateFormatToken
{
    protected int m_type;
    protected String m_value;
    protected int m_case;
    protected boolean m_inputAllowed;

    public DateFormatToken(int type, String value, int theCase, boolean inputAllowed)
    {
        m_type = type;
        m_value = value;
        m_case = theCase;
        m_inputAllowed = inputAllowed;
    }

    public int getType()
    {
        return m_type;
    }

    public String getValue()
    {
        return m_value;
    }

    public int getCase()
    {
        return m_case;
    }

    public boolean getInputAllowed()
    {
        return m_inputAllowed;
    }

    public String toString()
    {
        return m_value;
    }
}
