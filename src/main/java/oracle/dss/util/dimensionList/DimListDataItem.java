package oracle.dss.util.dimensionList;

/**
 * A member in a dimension list: its value (ID), its text (label) and its depth in the hierarchy.
 */
public class DimListDataItem
{
    private final Object m_value;
    private final String m_text;
    private final int m_depth;

    public DimListDataItem(Object value, String text, int depth)
    {
        m_value = value;
        m_text = text;
        m_depth = depth;
    }

    public Object getValue() { return m_value; }
    public String getText() { return m_text; }
    public int getDepth() { return m_depth; }

    public String toString()
    {
        return m_text;
    }
}
