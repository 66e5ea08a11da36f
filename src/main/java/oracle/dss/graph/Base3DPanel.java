package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the walls and floor of a 3D graph: a frame with border and fill, plus the graph-wide setting
 * that makes the three panels take their colours together.
 */
public abstract class Base3DPanel extends BaseGraphFrame
{
    protected static final int ATTR_GROUP3DPANELS = 4;
    protected static final int ATTR_3DPANEL_STYLE_MAXID = 5;

    public Base3DPanel(Graph graph)
    {
        super(graph);
    }

    public boolean isGroup3DPanels()
    {
        return m_graph.isGroup3DPanels();
    }

    /**
     * Sets whether the walls and floor are coloured together; the floor, which carries the setting
     * in XML, also marks it as set by the user.
     */
    protected void setGroup3DPanels(boolean yesNo)
    {
        m_graph.setGroup3DPanels(yesNo);
    }

    protected int getStylePropertyCount()
    {
        return ATTR_3DPANEL_STYLE_MAXID;
    }

    protected ObjectNode getXML(final boolean allProperties, final boolean allOverriddenProperties)
    {
        ObjectNode node = super.getXML(allProperties, allOverriddenProperties);
        if (isUserOverrideFlag(ATTR_GROUP3DPANELS)) {
            if (node == null)
                node = new ObjectNode(getComponentName());
            node.addProperty("group3DPanels", isGroup3DPanels());
        }
        return node;
    }

    protected void setXML(final ObjectNode node, final boolean allProperties)
    {
        PropertyNode pNode = node.getProperty("group3DPanels");
        if (pNode != null)
            setGroup3DPanels(pNode.getValueAsBoolean());
        super.setXML(node, allProperties);
    }
}
