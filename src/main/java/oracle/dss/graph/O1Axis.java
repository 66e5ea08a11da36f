package oracle.dss.graph;

/**
 * Encapsulates the settings for the O1 Axis.
 * <p>
 * Appearance
 * --------------
 * <br>Color lineColor: the axis color (setLineColor)
 * <br>boolean visible: whether the axis is visible (setVisible)
 * <br>int lineWidth: the axis' line width
 * <p>
 */

public class O1Axis extends BaseBorderLine implements UIO1Axis {
    /**
     * Constructor
     * @param graph
     */
    public O1Axis(Graph graph) {
        super(graph);
        // The identity object must be set before isVisible() or selectObject() are used.
        m_identObj = m_pfj.getO1AxisLine();

        lineWidth = GraphDefaultValues.getO1LineWidth();
        lineColor = GraphDefaultValues.getO1LineColor().getRGB();
        visible = GraphDefaultValues.isO1AxisVisible();
    }

    /**
     * @see oracle.dss.graph.UIO1Axis#selectObject(int, int)
     */
    public boolean selectObject(int series, int group) {
        m_pfj.setSelection(m_identObj);
        if(m_identObj.equals(m_pfj.getSelectionID())) {
            return true;
        }
        return false;
    }

    /**
     * @see oracle.dss.graph.UIO1Axis#isVisible()
     */
    public boolean isVisible() {
        return m_pfj.getDisplay(m_identObj);
    }

    /**
     * @see oracle.dss.graph.UIO1Axis#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        // Hiding the axis also hides its labels and major grid, so the three stay in step.
        m_pfj.setO1AxisLineDisplay(visible);
        m_pfj.setO1LabelDisplay(visible);
        m_pfj.setO1MajorGridDisplay(visible);
        // Visibility uses property id 2, the same id O1MajorTick uses for its visibility.
        setPropertyOverrideFlags(2);
    }

    /**
     * Return the component name.
     */
     protected String getComponentName() {
         return "O1Axis";
     }
}
