package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;

/**
 * One riser (the bar or marker of a series at a group) drawn with its own fill and border instead
 * of its series': the engine keeps an exceptional object for it, whose looks this frame sets. Its
 * XML carries the series and group, so that a graph read back from XML makes the same riser.
 */
public class ExceptionalRiser extends BaseFrame
{
    private final int m_series;
    private final int m_group;

    public ExceptionalRiser(Graph graph, int series, int group)
    {
        super(graph);
        m_series = series;
        m_group = group;
        IdentObj id = m_pfj.getExceptionalRiser(series, group);
        if (id == null)
        {
            id = new IdentObj(m_pfj.getSeries(series).getObjectID() + oracle.dss.graph.pfj.ObjClassID.EXCEPTIONAL_OFFSET, series, group);
            m_pfj.setExceptionalRiser(series, group, id);
        }
        m_identObj = id;
    }

    public int getSeries()
    {
        return m_series;
    }

    public int getGroup()
    {
        return m_group;
    }

    protected String getComponentName()
    {
        return "ExceptionalRiser";
    }

    protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties)
    {
        ObjectNode node = super.getXML(allProperties, allOverriddenProperties);
        if (node == null)
            return null;
        node.addProperty("series", m_series);
        node.addProperty("group", m_group);
        return node;
    }
}
