package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the graph components that show text (titles, tick labels, legend and marker text). The text's
 * font, colour and rotation are kept in the chart engine under the component's identifier; the fields
 * hold the defaults the component was created with, for resets. Style attribute id 0 is the font.
 */
public abstract class BaseText extends BaseGraphComponent implements UIGraphFontAttribute
{
    protected static final int ATTR_FONT = 0;

    /** Text with no styles of its own has only its font to override. */
    protected int getStylePropertyCount()
    {
        return ATTR_FONT + 1;
    }

    public BaseText(Graph graph)
    {
        super(graph);
    }

    /**
     * The font of this component's text object.
     */
    public GraphFont getGraphFont()
    {
        // m_identObj is set by the subclass constructor, after this class's constructor has run.
        if (m_graphFont == null)
            m_graphFont = new GraphFont(m_pfj, m_identObj);
        return m_graphFont;
    }

    public Font getFont()
    {
        GraphFont gf = getGraphFont();
        String name = gf.getGraphFontTypeface();
        return new Font(name != null ? name : fontTypeface, gf.getGraphFontStyle(), gf.getGraphFontSize());
    }

    /**
     * Sets typeface, style and point size from a font.
     */
    public void setFont(Font font)
    {
        if (font == null)
            return;
        GraphFont gf = getGraphFont();
        gf.setGraphFontTypeface(font.getName());
        gf.setGraphFontStyle(font.getStyle());
        gf.setGraphFontSize(font.getSize());
        setPropertyOverrideFlags(ATTR_FONT);
    }

    public int getTextRotation()
    {
        return m_pfj.getTextRotation(m_identObj);
    }

    public void setTextRotation(int rotation)
    {
        m_pfj.setTextRotation(m_identObj, rotation);
    }

    /**
     * Writes the font when all properties are asked for or the user set it.
     */
    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = super.getStyleXML(allProperties, node);
        if (allProperties || isUserOverrideFlag(ATTR_FONT)) {
            GraphFont gf = getGraphFont();
            if (gf.getGraphFontTypeface() != null)
                node.addProperty("fontTypeface", gf.getGraphFontTypeface());
            Color c = gf.getGraphFontColor();
            if (c != null)
                node.addProperty("fontColor", toHexString(c.getRGB()));
            node.addProperty("fontStyle", gf.getGraphFontStyle());
            node.addProperty("fontSize", gf.getGraphFontSize());
            node.addProperty("graphProportionalFontSize", gf.getGraphProportionalFontSize());
            node.addProperty("underline", gf.isUnderline());
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setStyleXML(ObjectNode node)
    {
        super.setStyleXML(node);
        GraphFont gf = getGraphFont();
        boolean set = false;
        PropertyNode pNode = node.getProperty("fontTypeface");
        if (pNode != null) {
            gf.setGraphFontTypeface(pNode.getValueAsString());
            set = true;
        }
        pNode = node.getProperty("fontColor");
        if (pNode != null) {
            gf.setGraphFontColor(new Color(hexStringToInt(pNode.getValueAsString())));
            set = true;
        }
        pNode = node.getProperty("fontStyle");
        if (pNode != null) {
            gf.setGraphFontStyle(pNode.getValueAsInteger());
            set = true;
        }
        pNode = node.getProperty("fontSize");
        if (pNode != null) {
            m_pfj.setFontSize(m_identObj, pNode.getValueAsInteger());
            set = true;
        }
        pNode = node.getProperty("graphProportionalFontSize");
        if (pNode != null) {
            m_pfj.setFontSizeVC(m_identObj, pNode.getValueAsInteger());
            set = true;
        }
        pNode = node.getProperty("underline");
        if (pNode != null) {
            gf.setUnderline(pNode.getValueAsBoolean());
            set = true;
        }
        if (set)
            setPropertyOverrideFlags(ATTR_FONT);
    }

    /**
     * Puts the default font back into the chart engine, then clears the override flags.
     */
    protected void resetStyle()
    {
        GraphFont gf = getGraphFont();
        if (fontTypeface != null)
            gf.setGraphFontTypeface(fontTypeface);
        if (fontColor != null)
            gf.setGraphFontColor(fontColor);
        gf.setGraphFontStyle(fontStyle);
        m_pfj.setFontSize(m_identObj, fontSize);
        m_pfj.setFontSizeVC(m_identObj, graphProportionalFontSize);
        super.resetStyle();
    }

    /** Defaults, kept for resets. */
    protected String fontTypeface = "Dialog";
    protected Color fontColor;
    protected int fontStyle;
    protected int fontSize;
    protected int graphProportionalFontSize;
    protected int textRotation;
    protected int horizontalAlignment = javax.swing.SwingConstants.CENTER;

    private GraphFont m_graphFont;
}
