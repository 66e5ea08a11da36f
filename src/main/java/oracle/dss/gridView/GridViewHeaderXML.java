package oracle.dss.gridView;

import oracle.dss.util.xml.ObjectNode;

/**
 * The XML of a header of a grid view: its style, as a "Header" node.
 */
public class GridViewHeaderXML
{
    private final GridViewHeaderAttributes m_header;

    public GridViewHeaderXML(GridViewHeaderAttributes header)
    {
        m_header = header;
    }

    public ObjectNode getXML(boolean allProperties)
    {
        return GridViewDatabodyXML.styleToNode("Header", m_header.getViewStyle(), allProperties);
    }

    public void setXML(ObjectNode node, String version, int reset)
    {
        if (m_header.getViewStyle() != null)
            GridViewDatabodyXML.nodeToStyle(node, m_header.getViewStyle());
    }
}
