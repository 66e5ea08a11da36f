package oracle.dss.util;

/**
 * A place a drill can go to (a member, report or link): its ID and label.
 */
public class DrillTargetMetadata
{
    private final String m_id;
    private final String m_label;

    public DrillTargetMetadata(String id, String label)
    {
        m_id = id;
        m_label = label;
    }

    public String getID() { return m_id; }
    public String getLabel() { return m_label; }
}
