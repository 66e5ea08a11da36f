package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * This abstract class serves as the base class for all graph frame types.
 */
public abstract class BaseGraphFrame extends BaseGraphComponent implements Border, Fill {
    /**
     * BaseGraphFrame attribute ids (private data members within m_pfj).
     */
    protected static final int ATTR_FILLCOLOR           = 0,
                               ATTR_FILLTRANSPARENT     = 1,
                               ATTR_BORDERCOLOR         = 2,
                               ATTR_BORDERTRANSPARENT   = 3,
                               ATTR_BASEFRAME_LASTID    = 3,

                               ATTR_STYLE_MAXID         = 4;

    /**
     * Constructs BaseGraphFrame graph frame object.
     *
     * @param graph parent of this object.
     */
    public BaseGraphFrame(Graph graph) {
        // The ATTR_ constants index the override flag sets, so the style property count must cover
        // every id used here: ids 0 to 3 fit within a count of 4.
        super(graph);
    }

    /**
     * Gets border color. Returns component's border color.
     *
     * @return border color.
     */
    public Color getBorderColor() {
        return m_pfj.getBorderColor (m_identObj);
    }

    /**
     * Sets border color. For a ThreeDFloor with grouped 3D panels the
     * ThreeDLeftWall and ThreeDRightWall border colors are set as well.
     * Used in conjunction with <CODE>setBorderTransparent()</CODE> method:
     * if border transparency is set to false, border(s) are shown with
     * specified color.
     *
     * @param newColor border color.
     */
    public void setBorderColor(Color newColor) {
        // A null color is logged and ignored, so nothing is changed and no override flag is set.
        if (newColor == null) {
            m_graph.getErrorHandler().log("invalid Color value",
                                          getClass().toString(), "setBorderColor( Color newColor)");

            return;
        }

        // Each write to m_pfj is paired with setting its override flag, so the value is reported
        // by getXML when allProperties is false.
        m_pfj.setBorderColor(m_identObj, newColor);
        setPropertyOverrideFlags( ATTR_BORDERCOLOR);
        // Only a ThreeDFloor with grouped 3D panels copies its border to both walls, and each wall
        // gets its own override flag so it reports the value too.
        if (getComponentName().equals("ThreeDFloor") && m_graph.isGroup3DPanels()) {
            m_pfj.setBorderColor(m_pfj.getCubeLeftWall(), newColor);
            m_graph.get3DLeftWall().setPropertyOverrideFlags( ATTR_BORDERCOLOR);

            m_pfj.setBorderColor(m_pfj.getCubeRightWall(), newColor);
            m_graph.get3DRightWall().setPropertyOverrideFlags( ATTR_BORDERCOLOR);
        }
    }

    /**
     * Gets border transparency.
     *
     * @return border transparency.
     */
    public boolean isBorderTransparent() {
        return m_pfj.getTransparentBorderColor (m_identObj);
    }

    /**
     * Sets border color to transparent or not transparent. For a ThreeDFloor
     * with grouped 3D panels the ThreeDLeftWall and ThreeDRightWall borders
     * are set as well.
     *
     * @param yesNo border transparency.
     */
    public void setBorderTransparent(boolean yesNo) {
        // Unlike setBorderColor, this setter has no invalid input; any boolean is applied.
        m_pfj.setTransparentBorderColor(m_identObj, yesNo);
        setPropertyOverrideFlags( ATTR_BORDERTRANSPARENT);
        // This mirrors the propagation in setBorderColor so the floor and both walls keep the same
        // border transparency.
        if (getComponentName().equals("ThreeDFloor") && m_graph.isGroup3DPanels()) {
            m_pfj.setTransparentBorderColor(m_pfj.getCubeLeftWall(), yesNo);
            m_graph.get3DLeftWall().setPropertyOverrideFlags( ATTR_BORDERTRANSPARENT);

            m_pfj.setTransparentBorderColor(m_pfj.getCubeRightWall(), yesNo);
            m_graph.get3DRightWall().setPropertyOverrideFlags( ATTR_BORDERTRANSPARENT);
        }
    }

    /**
     * Gets fill color.
     *
     * @return fill color.
     */
    public Color getFillColor() {
        return m_pfj.getFillColor (m_identObj);
    }

    /**
     * Sets component fill color.
     *
     * If 3D panels are grouped, the fill is set for the PlotArea group and
     * the ThreeDLeftWall and ThreeDRightWall components.
     * Otherwise, if the component is ThreeDLeftWall or ThreeDRightWall
     * the fill is set for that component only; for any other component
     * the PlotArea group fill is set.
     *
     * @param newColor new fill color.
     */
    public void setFillColor(Color newColor) {
        // A null color is logged and ignored, as in setBorderColor.
        if (newColor == null) {
            m_graph.getErrorHandler().log("invalid Color value",
                                          getClass().toString(), "setFillColor( Color newColor)");
            return;
        }

        // With grouped panels the PlotArea group and both walls change no matter which component
        // is called, and the caller's own flag is not set here.
        if (m_graph.isGroup3DPanels()) {
            m_graph.getPlotArea().setGroupFillColor(newColor);
            m_pfj.setFillColor(m_pfj.getCubeLeftWall(), newColor);
            m_graph.get3DLeftWall().setPropertyOverrideFlags( ATTR_FILLCOLOR);
            m_pfj.setFillColor(m_pfj.getCubeRightWall(), newColor);
            m_graph.get3DRightWall().setPropertyOverrideFlags( ATTR_FILLCOLOR);
        }
        else {
            // Without grouping only the two walls keep their own fill; any other frame forwards
            // the change to the PlotArea group.
            if (getComponentName().equals("ThreeDLeftWall") || getComponentName().equals("ThreeDRightWall")) {
                m_pfj.setFillColor(m_identObj, newColor);
                setPropertyOverrideFlags( ATTR_FILLCOLOR);
            }
            else {
                m_graph.getPlotArea().setGroupFillColor(newColor);
            }
        }
    }

    /**
     * Gets fill transparency.
     *
     * @return fill transparency.
     */
    public boolean isFillTransparent() {
        return m_pfj.getTransparentFillColor(m_identObj);
    }

    /**
     * Sets fill color to transparent or not transparent.
     *
     * If 3D panels are grouped, the fill transparency is set for the PlotArea
     * group and the ThreeDLeftWall and ThreeDRightWall components.
     * Otherwise, if the component is ThreeDLeftWall or ThreeDRightWall
     * the fill transparency is set for that component only; for any other
     * component the PlotArea group fill transparency is set.
     *
     * @param yesNo new fill transparency (true - transparent,
     *                                     false - not transparent).
     */
    public void setFillTransparent(boolean yesNo) {
        // The branches match setFillColor, so fill color and fill transparency always reach the
        // same set of components.
        if (m_graph.isGroup3DPanels()) {
            m_graph.getPlotArea().setGroupFillTransparent(yesNo);
            m_pfj.setTransparentFillColor(m_pfj.getCubeLeftWall(), yesNo);
            m_graph.get3DLeftWall().setPropertyOverrideFlags( ATTR_FILLTRANSPARENT);
            m_pfj.setTransparentFillColor(m_pfj.getCubeRightWall(), yesNo);
            m_graph.get3DRightWall().setPropertyOverrideFlags( ATTR_FILLTRANSPARENT);
        }
        else {
            if (getComponentName().equals("ThreeDLeftWall") || getComponentName().equals("ThreeDRightWall")) {
                m_pfj.setTransparentFillColor(m_identObj, yesNo);
                setPropertyOverrideFlags( ATTR_FILLTRANSPARENT);
            }
            else {
                m_graph.getPlotArea().setGroupFillTransparent(yesNo);
            }
        }
    }

    /**
     * Gets the Special Fill Effects object.
     *
     * @see SFX
     *
     * @return Special Fill Effects object.
     */
    public SFX getSFX() {
        // The SFX object is created lazily on first use and then reused, so
        // createPropertyOverrideFlags only reaches it once it exists.
        if (m_sfx == null) {
            m_sfx = new SFX( m_graph, m_identObj);
        }

        return m_sfx;
    }

    /**
     * The number of Style properties in BaseGraphFrame objects.
     */
    protected int getStylePropertyCount() {
        // This is read by the BaseGraphXML constructor to size the override flag sets.
        return ATTR_STYLE_MAXID;
    }

    /**
     * Gets all properties of component.
     *
     *
     * @param allProperties If <B>true</B> then all private component members
     *             which do not cause recalculation are returned.
     *
     * @return Returns component's Style/Non-style XML node.
     */
    protected ObjectNode getXML(final boolean allProperties) {
        // The full form passes true so that ThreeDFloor and PieFrame also report a fill that
        // differs from the PlotArea.
        return getXML( allProperties, true);
    }

    /**
     * Gets all Style properties of component.
     *
     * Derived classes should override this method by defining the properties
     * that are supported in the BaseGraphFrame class.
     *
     * @param allProperties If <B>true</B> then all private component members
     *             which do not cause recalculation are returned.
     *
     * @return Returns component's Style XML node.
     */
    protected ObjectNode getStyleXML(final boolean allProperties) {
        // The style form passes false, which skips the PlotArea difference check and reports only
        // the frame's own overrides.
        return getXML( allProperties, false);
    }

    /**
     * Gets all properties of component.
     *
     * Derived classes should override this method by defining the properties
     * that are supported in the BaseGraphFrame class.
     *
     * @param allProperties If <B>true</B> then all private component members
     *             which do not cause recalculation are returned.
     * @param allOverriddenProperties If <B>true</B> then all user overridden
     *             and all parent overridden members are returned,
     *             else only non-parent overridden properties are returned.
     *
     * @return Returns component's Style XML node.
     */
    protected ObjectNode getXML(final boolean allProperties, final boolean allOverriddenProperties) {
        // nodeExists tracks whether anything was added; the method returns null rather than an
        // empty node.
        boolean nodeExists = false;
        ObjectNode node = new ObjectNode( getComponentName());

            // Border XML BEGIN ================================================

            // borderColor 			hexstring 	hex-encoding of the integer 24-bit RGB
            // borderTransparent 	boolean
        if (allProperties || isUserOverrideFlag( ATTR_BORDERCOLOR)) {
            // Colors are written as hex strings of getRGB(), which setXML reads back through
            // hexStringToInt.
            node.addProperty("borderColor", BaseGraphComponent.toHexString( getBorderColor().getRGB()));

            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag( ATTR_BORDERTRANSPARENT)) {
            node.addProperty("borderTransparent", isBorderTransparent());

            nodeExists = true;
        }

            // Border XML END ==================================================

            // Fill XML BEGIN ==================================================

            /* fillColor 			hexstring 	hex-encoding of the integer 24-bit RGB */
            /* fillTransparent 		boolean */
        if (allProperties || isUserOverrideFlag( ATTR_FILLCOLOR)) {
            node.addProperty("fillColor", BaseGraphComponent.toHexString( getFillColor().getRGB()));

            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag( ATTR_FILLTRANSPARENT)) {
            node.addProperty("fillTransparent", isFillTransparent());

            nodeExists = true;
        }

            // ThreeDFloor and PieFrame report their fill when it differs from the PlotArea fill
        if ((getComponentName().equals("ThreeDFloor") || getComponentName().equals("PieFrame")) && allOverriddenProperties) {
            // This check is skipped when the user flag is set, because the value was already
            // written above, and that prevents a duplicate fillColor property.
            if (!m_graph.getPlotArea().getFillColor().equals( getFillColor()) && !isUserOverrideFlag( ATTR_FILLCOLOR)) {
                node.addProperty("fillColor", BaseGraphComponent.toHexString( getFillColor().getRGB()));

                nodeExists = true;
            }
            // Transparency follows the same rule: it is written only when it differs from the
            // PlotArea and was not already written.
            if (m_graph.getPlotArea().isFillTransparent() != isFillTransparent() && !isUserOverrideFlag( ATTR_FILLTRANSPARENT)) {
                node.addProperty("fillTransparent", isFillTransparent());

                nodeExists = true;
            }
        }

            // Fill XML END ====================================================

        if (getComponentName().equals("PlotArea") || getComponentName().equals("PieFrame")) {

            // Only PlotArea and PieFrame add rectangle data; getRectXML returns null here unless a
            // subclass overrides it.
            ObjectNode rectStyleXML = getRectXML( allProperties);
            if (rectStyleXML != null) {
                if (node == null)
                    node = new ObjectNode( getComponentName());
                node.addProperty( rectStyleXML);
                nodeExists = true;
            }
        }

        // The SFX data is gathered for every frame, and it is created by getSFX if it does not
        // already exist.
        ContainerNode sfxNode = getSFX().getXML( allProperties, allOverriddenProperties);
        if (sfxNode != null) {
            node.addContainer( sfxNode);
            nodeExists = true;
        }

        // For example, with allProperties false and no flags set, no differences and no SFX data,
        // the result is null.
        return nodeExists ? node : null;
    }

    /**
     * Sets all properties for components.
     *
     *
     * @param node Style xml node.
     */
    protected void setXML(final ObjectNode node) {
        setXML( node, true);
    }

    /**
     * Sets all the Style properties for components.
     *
     * Derived classes should override this method by defining the properties
     * that are supported in the BaseGraphFrame class.
     *
     * @param node Style xml node.
     */
    protected void setStyleXML(final ObjectNode node) {
        setXML( node, false);
    }

    /**
     * Sets all the Style properties for components.
     *
     * Derived classes should override this method by defining the properties
     * that are supported in the BaseGraphFrame class.
     *
     * @param node Style xml node.
     * @param allProperties passed on to the SFX object's <B>setXML</B>.
     */
    protected void setXML(final ObjectNode node, final boolean allProperties) {
        // Every property is optional, and a property that is absent leaves the current value
        // unchanged.
        PropertyNode pNode = node.getProperty( "borderColor");
        if (pNode != null)
            setBorderColor(new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString())));

        pNode = node.getProperty( "borderTransparent");
        if (pNode != null)
            setBorderTransparent(pNode.getValueAsBoolean());

        pNode = node.getProperty( "fillColor");
        if (pNode != null)
            setFillColor(new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString())));

        // SFX is applied before fillTransparent, so transparency is set last and is not
        // overwritten by the SFX settings.
        ContainerNode sfx = node.getContainer("SFX");
        if (sfx != null) {
            getSFX().setXML(sfx, allProperties);
        }

        pNode = node.getProperty( "fillTransparent");
        if (pNode != null)
            setFillTransparent(pNode.getValueAsBoolean());

    }

    /**
     * Resets components style.
     */
    protected void resetStyle() {
        // This writes the stored defaults directly to m_pfj without the setters, so no override
        // flags are set and no PlotArea or wall propagation happens.
        m_pfj.setBorderColor( m_identObj, new Color( borderColor));
        m_pfj.setTransparentBorderColor( m_identObj, borderTransparent);
        m_pfj.setFillColor( m_identObj, new Color( fillColor));
        m_pfj.setTransparentFillColor( m_identObj, fillTransparent);

        // The super call runs last because it recreates the override flags, which clears any flags
        // set so far.
        super.resetStyle();
    }
    
    /**
     * Creates property override flags for SFX object (if it exists)
     * and calls the default implementation of the BaseGraphComponent class.
     */
    protected void createPropertyOverrideFlags() {
        // The SFX flags are rebuilt along with the frame's own, but only if the SFX object has
        // already been created.
        if (m_sfx != null)
            m_sfx.createPropertyOverrideFlags();

        super.createPropertyOverrideFlags();
    }

    /**
     * Gets the rectangle properties of component. By default this returns
     * <B>null</B>.
     *
     * @param allProperties If <B>true</B> then all private component members
     *             which do not cause recalculation are returned.
     *
     * @return Returns component's rectangle XML node.
     */
    protected ObjectNode getRectXML(final boolean allProperties) {
        return null;
    }

    /**
     * Border properties.
     */
    protected int    borderColor;
    protected boolean      borderTransparent;

    /**
     * Fill properites.
     */
    protected int    fillColor;
    protected boolean      fillTransparent;

    /**
     * BaseGraphFrame SFX.
     */
    protected SFX m_sfx;
}
