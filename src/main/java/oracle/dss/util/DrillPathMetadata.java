package oracle.dss.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A drill path of a member (metadata type "drillPaths"): its ID, label, type (0 a hierarchy
 * drill, 1 a drill to related items) and the targets it offers.
 */
public class DrillPathMetadata
{
    public static final int TYPE_HIERARCHY = 0;
    public static final int TYPE_RELATED = 1;

    private final String m_id;
    private final String m_label;
    private final int m_type;
    private final List m_targets = new ArrayList();

    public DrillPathMetadata(String id, String label, int type)
    {
        m_id = id;
        m_label = label;
        m_type = type;
    }

    public String getID() { return m_id; }
    public String getLabel() { return m_label; }
    public int getType() { return m_type; }

    public void addDrillTarget(DrillTargetMetadata target)
    {
        m_targets.add(target);
    }

    /** The targets (DrillTargetMetadata). */
    public List getDrillTargets()
    {
        return m_targets;
    }
}
