package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewXML;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The XML of a crosstab: a "Crosstab" node with the titles and the crosstab's layout (outline
 * or tabular, indent).
 */
public class CrosstabXML extends GridViewXML
{
    public CrosstabXML(CrosstabCommon crosstab)
    {
        super(crosstab);
    }

    public ObjectNode getObjectNode(boolean allProperties)
    {
        ObjectNode node = new ObjectNode("Crosstab");
        node.addProperty("version", "3.2.0.21");
        CrosstabCommon c = (CrosstabCommon)m_view;
        if (allProperties || !c.isIndentEnabled())
            node.addProperty("indentEnabled", c.isIndentEnabled());
        if (allProperties || c.getAutoIndent() != CrosstabDefaultValues.getAutoIndent())
            node.addProperty("autoIndent", c.getAutoIndent());
        return getObjectNode(node, allProperties);
    }

    public void setXML(ObjectNode node, int reset)
    {
        setXML(node, null, reset);
        PropertyNode p = node.getProperty("indentEnabled");
        if (p != null && m_view instanceof Crosstab)
            ((Crosstab)m_view).setIndentEnabled(p.getValueAsBoolean());
        p = node.getProperty("autoIndent");
        if (p != null && m_view instanceof Crosstab)
            ((Crosstab)m_view).setAutoIndent(p.getValueAsInteger());
    }

    public void resetCrosstabXML(int reset)
    {
        resetGridViewXML();
    }
}
