package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the graph components drawn as a single line (axis lines, zero lines): colour, width, style
 * and visibility, kept in the chart engine under the component's identifier.
 */
public abstract class BaseBorderLine extends BaseGraphComponent
{
    protected static final int ATTR_LINECOLOR = 0;
    protected static final int ATTR_LINEWIDTH = 1;
    protected static final int ATTR_VISIBLE = 2;
    protected static final int ATTR_LINESTYLE = 3;
    protected static final int ATTR_STYLE_MAXID = 4;

    public BaseBorderLine(Graph graph)
    {
        super(graph);
    }

    public abstract boolean isVisible();

    public abstract void setVisible(boolean visible);

    public Color getLineColor()
    {
        return m_pfj.getBorderColor(m_identObj);
    }

    /**
     * A null colour is logged and ignored.
     */
    public void setLineColor(Color newColor)
    {
        if (newColor == null)
            m_graph.getErrorHandler().log("invalid Color value", getClass().getName(), "setLineColor(Color newColor)");
        else {
            m_pfj.setBorderColor(m_identObj, newColor);
            setPropertyOverrideFlags(ATTR_LINECOLOR);
        }
    }

    public int getLineWidth()
    {
        return m_pfj.getLineWidth(m_identObj);
    }

    /**
     * A negative width is logged and ignored; zero is allowed.
     */
    public void setLineWidth(int width)
    {
        if (width < 0)
            m_graph.getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth(int width)");
        else {
            m_pfj.setLineWidth(m_identObj, width);
            setPropertyOverrideFlags(ATTR_LINEWIDTH);
        }
    }

    public int getLineStyle()
    {
        return m_pfj.getLineStyle(m_identObj);
    }

    public void setLineStyle(int style)
    {
        m_pfj.setLineStyle(m_identObj, style);
        setPropertyOverrideFlags(ATTR_LINESTYLE);
    }

    protected int getStylePropertyCount()
    {
        return ATTR_STYLE_MAXID;
    }

    /**
     * Writes the properties the user set (or all of them); the colour as a hex string.
     */
    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = false;
        if (allProperties || isUserOverrideFlag(ATTR_LINECOLOR)) {
            node.addProperty("lineColor", toHexString(getLineColor().getRGB()));
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_LINEWIDTH)) {
            node.addProperty("lineWidth", getLineWidth());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_VISIBLE)) {
            node.addProperty("visible", isVisible());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_LINESTYLE)) {
            node.addProperty("lineStyle", convertLineStyleToString(getLineStyle()));
            nodeExists = true;
        }
        return nodeExists;
    }

    /**
     * Values go through the setters, so they set the override flags as API calls do.
     */
    protected void setStyleXML(ObjectNode node)
    {
        PropertyNode pNode = node.getProperty("lineColor");
        if (pNode != null)
            setLineColor(new Color(hexStringToInt(pNode.getValueAsString())));
        pNode = node.getProperty("lineWidth");
        if (pNode != null)
            setLineWidth(pNode.getValueAsInteger());
        pNode = node.getProperty("visible");
        if (pNode != null)
            setVisible(pNode.getValueAsBoolean());
        pNode = node.getProperty("lineStyle");
        if (pNode != null)
            setLineStyle(convertLineStyleToInt(pNode.getValueAsString()));
    }

    /**
     * Puts the defaults the component was created with back into the chart engine, then clears
     * the override flags.
     */
    protected void resetStyle()
    {
        m_pfj.setBorderColor(m_identObj, new Color(lineColor));
        m_pfj.setLineWidth(m_identObj, lineWidth);
        m_pfj.setLineStyle(m_identObj, lineStyle);
        super.resetStyle();
    }

    /** Defaults, kept for resets. */
    protected int lineColor;
    protected int lineWidth;
    protected int lineStyle;
}
