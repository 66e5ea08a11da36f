package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Encapsulates the settings for the O1 axis major tick.
 * <p>
 * Appearance
 * ---------------
 * <br>Color lineColor: the line's custom color (setLineColor)
 * <br>int lineWidth: the line's custom width (setLineWidth)
 * <br>boolean visible: whether the tick is visible
 * <p>
 * Style
 * ---------------
 * <br>int tickStyle: the tick line's style: solid, dash ... (setTickStyle)
 * <p>
 * LabelInfo
 * ---------------
 * <br>boolean skippedWithLabels: whether a label skip implies a tick skip as well (setSkippedWithLabels)
 * <p>
 * Each instance of this class has the following style properties which can be defined by XML by using the getStyle()
 * and setStyle methods.
 *
 * visible (Boolean)
 * skippedWithLabels (Boolean)
 * lineColor (Color)
 * lineWidth (Integer)
 * tickStyle (String)

 */

public class O1MajorTick extends BaseMajorTick {
    /**
     * Constants referencing property Ids
     */
    protected static final int ATTR_SKIPPEDWITHLABELS  = 5;
    /**
     * Ids up to 4 belong to BaseMajorTick; 5 extends that range, and this maximum sizes the style
     * override flags.
     */
    protected static final int ATTR_STYLE_MAXID        = 6;

    /**
     * Protected variables
     */
    protected boolean skippedWithLabels;

    /**
     * Constructor
     * @param graph
     */
    public O1MajorTick(Graph graph) {
        super(graph);
        // The major tick is represented by the O1 major grid object, so its visibility and style
        // are the grid's.
        m_identObj = m_pfj.getO1MajorGrid();
        initDefaultValues();
    }

    /**
     * default values
     */
    private void initDefaultValues() {
        visible =  GraphDefaultValues.isO1MajorTickVisible();
        skippedWithLabels =  GraphDefaultValues.isO1MajorTickSkippedWithLabels();
        lineColor  =  GraphDefaultValues.getO1MajorTickLineColor();
        lineWidth  =  GraphDefaultValues.getO1MajorTickLineWidth();
        tickStyle  =  GraphDefaultValues.getO1MajorTickStyle();
    }

    /**
     * @see oracle.dss.graph.UIO1MajorTick#selectObject(int, int)
     */
    public boolean selectObject(int series, int group) {
        m_pfj.setSelection(m_identObj);
        if(m_identObj.equals(m_pfj.getSelectionID())) {
            return true;
        }
        return false;
    }

   /**
     * @see oracle.dss.graph.UIO1MajorTick#getTickStyle()
     */
    public int getTickStyle() {
        return m_pfj.getO1MajorGridStyle();
    }

    /**
     * @see oracle.dss.graph.UIO1MajorTick#setTickStyle(int)
     */
    public void setTickStyle(int style) {
        // Styles 0 to 4 are accepted; other values are logged and the current style is kept.
        if ((style >= 0) && (style <= 4)) {
            m_pfj.setO1MajorGridStyle(style);
            // Property id 4 is the tick style override flag.
            setPropertyOverrideFlags(4);
        }
        else
            m_graph.getErrorHandler().log("invalid style", "oracle.dss.graph.O1MajorTick", "setTickStyle(int style)");
    }

   /**
     * @see oracle.dss.graph.UIO1MajorTick#setSkippedWithLabels(boolean)
     */
    public void setSkippedWithLabels(boolean skipped) {
        // The renderer stores the inverse flag, so skipping together with labels means not
        // ignoring the grid skip.
        m_pfj.setIgnoreGridSkip(!skipped);
        setPropertyOverrideFlags(ATTR_SKIPPEDWITHLABELS);
    }

    /**
     * @see oracle.dss.graph.UIO1MajorTick#isSkippedWithLabels()
     */
    public boolean isSkippedWithLabels() {
       // Negated to match the inverse flag stored in setSkippedWithLabels.
       return !m_pfj.getIgnoreGridSkip();
    }

    /**
     * @see oracle.dss.graph.UIO1MajorTick#isVisible()
     */
    public boolean isVisible() {
        return m_pfj.getO1MajorGridDisplay();
    }

    /**
     * @see oracle.dss.graph.UIO1MajorTick#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        // This toggles the same grid display that O1Axis.setVisible changes, so hiding the axis
        // also hides these ticks.
        m_pfj.setO1MajorGridDisplay(visible);
        setPropertyOverrideFlags(2);
    }

    /**
     * Return the component's name.
     */
     protected String getComponentName() {
         return "O1MajorTick";
     }

    /**
     * Return the number of properties allocated for style settings
     * @return the number.
     */
    protected int getStylePropertyCount() {
        return ATTR_STYLE_MAXID;
    }

    /**
     * Get the O1MajorTick XML for any style properties to be stored in the metadata.
     * @param allProperties true to force all properties to be included.
     * @return true if the XML should be exposed.
     */
    protected boolean getStyleXML(boolean allProperties, ObjectNode node) {
        boolean nodeExists = super.getStyleXML(allProperties, node);

        // Written only when all properties are requested or when the user has overridden it.
        if (allProperties || isUserOverrideFlag(ATTR_SKIPPEDWITHLABELS)) {
            node.addProperty("skippedWithLabels", isSkippedWithLabels());
            nodeExists = true;
        }

        return nodeExists;
     }

    /**
     * Set the O1 major tick style properties from the XML fragment.
     * This method should only apply the XML to the objects, without implying that it
     * is modified by the user or needs to be re-saved.
     * @param node an ObjectNode fragment passed in.
     */
    protected void setStyleXML (ObjectNode node) {
        super.setStyleXML(node);

        PropertyNode pNode = node.getProperty("skippedWithLabels");
        if (pNode != null)
            setSkippedWithLabels(pNode.getValueAsBoolean());

     }

    /**
     * Reset all of the property overrides for the style group.
     */
    protected void resetStyle() {
        // The default is re-applied before the base class reset runs.
        setSkippedWithLabels(skippedWithLabels);
        super.resetStyle();
    }

 }
