package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the axis titles: a graph title that can also be rotated and word-wrapped. Style ids 5 and 6
 * follow those of BaseGraphTitle.
 */
public abstract class BaseAxisTitle extends BaseGraphTitle
{
    protected static final int ATTR_TEXTROTATION = 5;
    protected static final int ATTR_WORDWRAPENABLED = 6;
    protected static final int ATTR_STYLE_MAXID = 7;

    public BaseAxisTitle(Graph graph)
    {
        super(graph);
    }

    /**
     * Rotations are 0 (horizontal), 1 (90 degrees) and 2 (270 degrees); other values are logged
     * and ignored.
     */
    public void setTextRotation(int rotate)
    {
        if (rotate < 0 || rotate > 2) {
            m_graph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(),
                "setTextRotation(int rotate)");
            return;
        }
        m_pfj.setTextRotation(m_identObj, rotate);
        setPropertyOverrideFlags(ATTR_TEXTROTATION);
    }

    public void setWordWrapEnabled(boolean yesNo)
    {
        super.setWordWrapEnabled(yesNo);
        setPropertyOverrideFlags(ATTR_WORDWRAPENABLED);
    }

    protected int getStylePropertyCount()
    {
        return ATTR_STYLE_MAXID;
    }

    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getStyleXML(allProperties, node);
        if (allProperties || isUserOverrideFlag(ATTR_TEXTROTATION)) {
            node.addProperty("textRotation", getTextRotation());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_WORDWRAPENABLED)) {
            node.addProperty("wordWrapEnabled", isWordWrapEnabled());
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setStyleXML(ObjectNode node)
    {
        super.setStyleXML(node);
        PropertyNode pNode = node.getProperty("textRotation");
        if (pNode != null)
            setTextRotation(pNode.getValueAsInteger());
        pNode = node.getProperty("wordWrapEnabled");
        if (pNode != null)
            setWordWrapEnabled(pNode.getValueAsBoolean());
    }

    public void resetStyle()
    {
        m_pfj.setTextRotation(m_identObj, textRotation);
        m_pfj.setTextWrap(m_identObj, wordWrapEnabled);
        super.resetStyle();
    }
}
