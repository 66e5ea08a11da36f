package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CSSStyle
{
    public CSSStyle()
    {
    }

    public CSSStyle(String stringValue)
    {
    }

    public void setProperty(String stringValue, String stringValue1)
    {
    }

    public Object getProperty(String stringValue)
    {
        return null;
    }

    public int toInlineString()
    {
        return 0;
    }

    public String toBlockString()
    {
        return null;
    }
}
