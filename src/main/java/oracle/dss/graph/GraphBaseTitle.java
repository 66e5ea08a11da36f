package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the graph's titles (graph title, subtitle, footnote and axis titles). A title keeps its text
 * as the user gave it (the unparsed text) and hands it to the chart engine through setTitleString; it
 * can be shown or hidden, aligned and wrapped. Style ids 1 and 2 follow the font id of BaseText.
 */
public abstract class GraphBaseTitle extends BaseText implements UITitle
{
    protected static final int ATTR_VISIBLE = 1;
    protected static final int ATTR_HORIZONTALALIGNMENT = 2;

    public GraphBaseTitle(Graph graph)
    {
        super(graph);
    }

    /**
     * Hands the title's text to the chart engine.
     */
    protected abstract void setTitleString(String title);

    public String getText()
    {
        return m_text;
    }

    public void setText(String title)
    {
        setUnParseText(title);
    }

    public String getUnParseText()
    {
        return m_text;
    }

    public void setUnParseText(String title)
    {
        m_text = (title == null) ? "" : title;
        setTitleString(m_text);
    }

    /**
     * Hands the current text to the chart engine again, for example after the locale changed.
     */
    public void updateResourceBundle()
    {
        setTitleString(m_text);
    }

    /**
     * Puts the default text back.
     */
    public void resetToDefault()
    {
        setUnParseText(text);
    }

    public boolean isVisible()
    {
        return m_pfj.getDisplay(m_identObj);
    }

    public void setVisible(boolean yesNo)
    {
        m_pfj.setDisplay(m_identObj, yesNo);
        setPropertyOverrideFlags(ATTR_VISIBLE);
    }

    /** The horizontal alignment as a Swing constant (LEFT, CENTER, RIGHT). */
    public int getHorizontalAlignment()
    {
        return convertPFJHAlignmentToSwing(m_pfj.getTextJustHoriz(m_identObj));
    }

    /**
     * An alignment other than LEFT, CENTER or RIGHT is logged and ignored.
     */
    public void setHorizontalAlignment(int swingAlignment)
    {
        int alignment = convertSwingHAlignmentToPFJ(swingAlignment);
        if (alignment == -1)
            m_graph.getErrorHandler().log("invalid horizontal alignment", getClass().getName(),
                "setHorizontalAlignment(int swingAlignment)");
        else {
            m_pfj.setTextJustHoriz(m_identObj, alignment);
            setPropertyOverrideFlags(ATTR_HORIZONTALALIGNMENT);
        }
    }

    public boolean isWordWrapEnabled()
    {
        return m_pfj.getTextWrap(m_identObj);
    }

    public void setWordWrapEnabled(boolean yesNo)
    {
        m_pfj.setTextWrap(m_identObj, yesNo);
    }

    /**
     * The text is not a style property: it is written when all properties are asked for or when it
     * differs from the default.
     */
    protected boolean getNonstyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getNonstyleXML(allProperties, node);
        if (allProperties || (m_text != null && !m_text.equals(text == null ? "" : text))) {
            node.addProperty("text", m_text == null ? "" : m_text);
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setNonstyleXML(ObjectNode node)
    {
        super.setNonstyleXML(node);
        PropertyNode pNode = node.getProperty("text");
        if (pNode != null)
            setUnParseText(pNode.getValueAsString());
    }

    protected void setNonstyleXML(ObjectNode node, String version, int reset)
    {
        setNonstyleXML(node);
    }

    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getStyleXML(allProperties, node);
        if (allProperties || isUserOverrideFlag(ATTR_VISIBLE)) {
            node.addProperty("visible", isVisible());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_HORIZONTALALIGNMENT)) {
            node.addProperty("horizontalAlignment", getHorizontalAlignment());
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setStyleXML(ObjectNode node)
    {
        super.setStyleXML(node);
        PropertyNode pNode = node.getProperty("visible");
        if (pNode != null)
            setVisible(pNode.getValueAsBoolean());
        pNode = node.getProperty("horizontalAlignment");
        if (pNode != null)
            setHorizontalAlignment(pNode.getValueAsInteger());
    }

    /**
     * Puts the default visibility and alignment back, then the font, then clears the flags.
     */
    protected void resetStyle()
    {
        m_pfj.setDisplay(m_identObj, visible);
        int alignment = convertSwingHAlignmentToPFJ(horizontalAlignment);
        if (alignment != -1)
            m_pfj.setTextJustHoriz(m_identObj, alignment);
        super.resetStyle();
    }

    /** The text as the user gave it. */
    protected String m_text = "";
    /** Defaults, kept for resets. */
    protected String text;
    protected boolean wordWrapEnabled;
}
