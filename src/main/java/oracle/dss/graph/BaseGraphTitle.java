package oracle.dss.graph;

import java.awt.Rectangle;

import oracle.dss.dataView.VerticalAlignment;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * This class serves as the base class for graph title components.
 *
 * @see VerticalAlignment
 */
public abstract class BaseGraphTitle extends GraphBaseTitle implements VerticalAlignment, Rect {
    /**
     * BaseGraphTitle attribute ids (private data members within pfj).
     */
    protected static final int ATTR_VERTICALALIGNMENT       = 3;
    /**
     * These ids continue after the ids used by GraphBaseTitle; ATTR_STYLE_MAXID of 5 covers ids up
     * to 4.
     */
    protected static final int ATTR_RECT                    = 4;

    /**
     * BaseGraphTitle invariant style attribute IDs.
     */
    protected static final int ATTR_STYLE_MAXID             = 5;

    /**
     * Constructor.
     *
     * @param graph Parent of this component.
     */
    public BaseGraphTitle(Graph graph) {
        super(graph);
    }

    /**
     * Gets vertical alignment.
     *
     * Alignment is 1 (top), 0 (center) or 3 (bottom).
     *
     * @return Vertical alignment.
     */
    public int getVerticalAlignment() {
        // PFJ alignment codes are converted to Swing values here; setVerticalAlignment does the
        // reverse conversion.
        return convertPFJVAlignmentToSwing( m_pfj.getTextJustVert( m_identObj));
    }

    /**
     * sets vertical alignment.
     *
     * alignment is 1 (top), 0 (center) or 3 (bottom).
     *
     * @param verticalAlign Vertical alignment.
     */
    public void setVerticalAlignment(int verticalAlign) {
        int alignment = convertSwingVAlignmentToPFJ( verticalAlign);

        // If the conversion returns -1 the input was unsupported, so it is logged and no state or
        // flag changes.
        if (alignment == -1) {
            m_graph.getErrorHandler().log( "invalid vertical aligment",
                                           getClass().toString(), "setVerticalAlignment(alignment)");
        }
        else {
            m_pfj.setTextJustVert( m_identObj, alignment);
            setPropertyOverrideFlags( ATTR_VERTICALALIGNMENT);
        }
    }

    /**
     * Gets component rectangle.
     *
     * @return Component rectangle.
     */
    public Rectangle getRect() {

        // PFJ keeps y increasing upward, so y is shifted by the height to give Swing coordinates;
        // setRect undoes this.
        Rectangle rect = new Rectangle( m_pfj.getRect( m_identObj)); // PFJ uses Y increase up
        rect.y += rect.height; // Swing wants Y increase down

        return rect;
    }

    /**
     * Sets component location rectangle in pixel coordinates.
     *
     * @param loc Location rectangle.
     */
    public void setRect(Rectangle loc) {

        // For example, a Swing rect with y=50 and height=20 is stored in PFJ with y=30.
        Rectangle temp = new Rectangle(loc); // must copy as want to change Y without affecting client's version.
        temp.y -= temp.height;

        m_pfj.setRect( m_identObj, temp);
        setPropertyOverrideFlags( ATTR_RECT);
    }

    /**
     * Sets the rectangle from the height, width, x and y properties of the node.
     */
    private void setRectXML(final ObjectNode node) {
        // Starting from the current rect means a missing coordinate keeps its present value.
        Rectangle rect = getRect();
        PropertyNode pNode = node.getProperty( "height");
        if (pNode != null)
            rect.height = pNode.getValueAsInteger();

        pNode = node.getProperty( "width");
        if (pNode != null)
            rect.width = pNode.getValueAsInteger();

        pNode = node.getProperty( "x");
        if (pNode != null)
            rect.x = pNode.getValueAsInteger();

        pNode = node.getProperty( "y");
        if (pNode != null)
            rect.y = pNode.getValueAsInteger();

        // setRect sets ATTR_RECT, so a rect read from XML is always reported later as a user
        // override.
        setRect( rect);
    }

    /**
     * Gets the rectangle properties of component.
     *
     * @param allProperties If <B>true</B> then all private component members
     *             which do not cause recalculation are returned.
     *
     * @return Returns component's rectangle XML node.
     */
    private ObjectNode getRectXML(final boolean allProperties) {
        ObjectNode node = new ObjectNode("Rect");
        boolean nodeExists = false;
        Rectangle rect = getRect();

        if (allProperties || isUserOverrideFlag( ATTR_RECT)) {
            node.addProperty("height", rect.height);
            node.addProperty("width", rect.width);
            node.addProperty("x", rect.x);
            node.addProperty("y", rect.y);

            nodeExists = true;
        }

        return nodeExists ? node : null;
    }
       
    /**
     * The number of Style properties in BaseGraphTitle objects.
     */
    protected int getStylePropertyCount() {
        return ATTR_STYLE_MAXID;
    }

    /**
     * Sets all the Style properties for components.
     *
     * Derived classes should override this method by defining the properties
     * that are supported in the BaseGraphTitle class.
     *
     * @param node Style xml node.
     */
    protected void setStyleXML(final ObjectNode node) {
        super.setStyleXML( node);

        PropertyNode pNode = node.getProperty( "verticalAlignment");
        if (pNode != null) {
            // Any value other than TOP or CENTER, including unknown text, becomes bottom alignment
            // (3).
            String tmp = pNode.getValueAsString();
            if (tmp.equals( "TOP"))
                setVerticalAlignment( 1);
            else if (tmp.equals( "CENTER"))
                setVerticalAlignment( 0);
            else
                setVerticalAlignment( 3);
        }

        // The final argument is passed as true, and a null result is skipped.
        ObjectNode rectXML = node.getPropertyValueAsObjectNode("Rect", true);
        if (rectXML != null)
            setRectXML( rectXML);
    }

    /**
     * Gets the Style properties of component.
     *
     * Properties are added to the specified node. Derived classes should override
     * this method by defining the properties that are supported in the
     * BaseGraphTitle class.
     *
     * @param allProperties If <B>true</B> then all Style properties are added
     *             to the node, else only the user overridden Style properties
     *             are added.
     * @param node Style xml node.
     *
     * @return <B>true</B> if the properties of the node were modified.
     */
    protected boolean getStyleXML(final boolean allProperties, final ObjectNode node) {
        boolean nodeExists = super.getStyleXML( allProperties, node);

        if (allProperties || isUserOverrideFlag( ATTR_VERTICALALIGNMENT)) {
            // Any value other than 1 or 0 is written as BOTTOM, which matches the parsing rules in
            // setStyleXML.
            int tmp = getVerticalAlignment();
            if (tmp == 1)
                node.addProperty( "verticalAlignment", "TOP");
            else if (tmp == 0)
                node.addProperty( "verticalAlignment", "CENTER");
            else
                node.addProperty( "verticalAlignment", "BOTTOM");

            nodeExists = true;
        }

        ObjectNode rectXML = getRectXML( allProperties);
        if (rectXML != null) {
            node.addProperty(rectXML);

            nodeExists = true;
        }

        return nodeExists;
    }

    /**
     * Clears the rectangle user override flag when <B>bDefault</B> is true,
     * otherwise sets it.
     */
    void setRectDefault( boolean bDefault) {
        // This flips only the user flag for the rect and leaves the stored rectangle unchanged.
        if (bDefault)
            clearUserOverrideFlag( ATTR_RECT);
        else
            setPropertyOverrideFlags( ATTR_RECT);
    }

    /**
     * Resets components style.
     */
    public void resetStyle() {
        // Both setters set override flags here, but super.resetStyle then recreates the flag sets,
        // so those flags do not remain.
        setVerticalAlignment( verticalAlignment);
        setRect( new Rectangle( rect_X, rect_Y, rect_Width, rect_Height));

        super.resetStyle();
    }

    /**
     * Vertical alignment.
     */
    protected int verticalAlignment;

    /**
     * Graph Title rectangle.
     */
    protected int rect_Height;
    protected int rect_Width;
    protected int rect_X;
    protected int rect_Y;
}
