package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of an axis' tick labels: besides the font, their rotation, horizontal alignment, automatic
 * fitting and staggering. Style ids 1 to 3 follow the font id of BaseText.
 */
public abstract class BaseTickLabel extends BaseText
{
    protected static final int ATTR_TEXTROTATION = 1;
    protected static final int ATTR_HORIZONTALALIGNMENT = 2;
    protected static final int ATTR_TICKLABELSTAGGERED = 3;
    protected static final int ATTR_STYLE_MAXID = 4;

    public BaseTickLabel(Graph graph)
    {
        super(graph);
    }

    public abstract boolean isTextFittingAutomatic();

    public abstract void setTextFittingAutomatic(boolean yesNo);

    public abstract boolean isTickLabelStaggered();

    public abstract void setTickLabelStaggered(boolean yesNo);

    /**
     * Rotations are 0 (horizontal), 1 (90 degrees) and 2 (270 degrees); other values are logged
     * and ignored.
     */
    public void setTextRotation(int orient)
    {
        if (orient < 0 || orient > 2) {
            m_graph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(),
                "setTextRotation(int orient)");
            return;
        }
        m_pfj.setTextRotation(m_identObj, orient);
        setPropertyOverrideFlags(ATTR_TEXTROTATION);
    }

    /** The horizontal alignment as a Swing constant (LEFT, CENTER, RIGHT). */
    public int getHorizontalAlignment()
    {
        return convertPFJHAlignmentToSwing(m_pfj.getTextJustHoriz(m_identObj));
    }

    /**
     * An alignment other than LEFT, CENTER or RIGHT is ignored.
     */
    public void setHorizontalAlignment(int swingAlignment)
    {
        int alignment = convertSwingHAlignmentToPFJ(swingAlignment);
        if (alignment != -1) {
            m_pfj.setTextJustHoriz(m_identObj, alignment);
            setPropertyOverrideFlags(ATTR_HORIZONTALALIGNMENT);
        }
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
        if (allProperties || isUserOverrideFlag(ATTR_HORIZONTALALIGNMENT)) {
            node.addProperty("horizontalAlignment", getHorizontalAlignment());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_TICKLABELSTAGGERED)) {
            node.addProperty("tickLabelStaggered", isTickLabelStaggered());
            nodeExists = true;
        }
        // Automatic fitting sets no override flag, so it is written only with all properties.
        if (allProperties) {
            node.addProperty("textFittingAutomatic", isTextFittingAutomatic());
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
        pNode = node.getProperty("horizontalAlignment");
        if (pNode != null)
            setHorizontalAlignment(pNode.getValueAsInteger());
        pNode = node.getProperty("tickLabelStaggered");
        if (pNode != null)
            setTickLabelStaggered(pNode.getValueAsBoolean());
        pNode = node.getProperty("textFittingAutomatic");
        if (pNode != null)
            setTextFittingAutomatic(pNode.getValueAsBoolean());
    }

    /**
     * Puts the default rotation, alignment, fitting and staggering back, then the font, then
     * clears the override flags.
     */
    protected void resetStyle()
    {
        m_pfj.setTextRotation(m_identObj, textRotation);
        int alignment = convertSwingHAlignmentToPFJ(horizontalAlignment);
        if (alignment != -1)
            m_pfj.setTextJustHoriz(m_identObj, alignment);
        setTextFittingAutomatic(textFittingAutomatic);
        setTickLabelStaggered(tickLabelStaggered);
        super.resetStyle();
    }

    /** Defaults, kept for resets. */
    protected boolean textFittingAutomatic;
    protected boolean tickLabelStaggered;
}
