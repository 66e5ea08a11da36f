package oracle.dss.dataView.managers;

/**
 * A drill-out link of a cell: its type (how the value is followed, such as a URL), the label
 * shown, the value followed and a description.
 */
public class DrillOutLink
{
    private final int m_type;
    private final String m_label;
    private final String m_value;
    private final String m_description;

    public DrillOutLink(int type, String label, String value, String description)
    {
        m_type = type;
        m_label = label;
        m_value = value;
        m_description = description;
    }

    public int getType()              {return m_type;}
    public String getLabel()          {return m_label;}
    public String getValue()          {return m_value;}
    public String getDescription()    {return m_description;}
}
