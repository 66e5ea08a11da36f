package oracle.dss.graph;

import java.awt.Font;

/**
 * Encapsulates the settings for the O1 Drill Label
 */

public class O1DrillLabel extends BaseTitle {
    /**
     * Constructor for this component.
     */

    public O1DrillLabel(Graph graph) {
       super(graph);
       // The identity object is used by selectObject() to select the drill label in the renderer.
       m_identObj = m_pfj.getO1DrillLabel();
       // This assigns the graph again after the superclass constructor, so error logging always
       // uses the given graph.
       m_graph = graph;
    }


    /**
     * Return the component's name.
     */
     protected String getComponentName() {
         return "O1DrillLabel";
     }

     /**
      * Setting the title string is not available for this component;
      * an error is logged instead.
      * @param text the title
      */

     protected void setTitleString(String text) {
         // Only logs an error; the title text is never changed.
         m_graph.getErrorHandler().log("this method is not available for this component", getClass().getName(), "setTitleString(text)");
     }

   /**
     * @see oracle.dss.graph.UITitle#selectObject(int, int)
     */
    public boolean selectObject(int series, int group) {
        m_pfj.setSelection(m_identObj);
        if (m_identObj.equals(m_pfj.getSelectionID())) {
            return true;
        }
        return false;
    }

    /**
     * Gets the Graph Font object from the O1 title.
     * @return the O1 Title's font
     */
    public GraphFont getGraphFont() {
        // The font is read from the O1 title but set through the O1 tick labels, so getGraphFont
        // and getFont can report different fonts.
        return m_graph.getO1Title().getGraphFont();    }

    /**
     * Sets the font on the O1 tick labels.
     * @param f the new font
     */
    public void setFont(Font f) {
        m_graph.getO1TickLabel().setFont(f);
    }

    /**
     * Gets the font of the O1 tick labels.
     * @return the java.awt.Font
     */
    public Font getFont() {
        return m_graph.getO1TickLabel().getFont();
    }

    /**
     * Determines whether the title component is visible.
     * This is not available for this component.
     * @param yesNo the new setting for visibility
     */
    public void setVisible(boolean yesNo) {
        // Only logs an error, so the label's visibility cannot be changed here.
        m_graph.getErrorHandler().log("this method is not available for this component", getClass().getName(), "setVisible(yesNo)");
    }

    /**
     * @see oracle.dss.graph.UITitle#setHorizontalAlignment(int)
     */
    public void setHorizontalAlignment(int alignment) {
        m_graph.getO1TickLabel().setHorizontalAlignment(alignment);
    }

    /**
     * @see oracle.dss.graph.UITitle#setTextRotation(int)
     */
    public void setTextRotation(int rotate) {
        // Rotation is forwarded to the O1 title, while alignment and word wrap go to the O1 tick
        // labels.
        m_graph.getO1Title().setTextRotation(rotate);
    }

    /**
     * @see oracle.dss.graph.UITitle#isWordWrapEnabled()
     */
    public boolean isWordWrapEnabled() {
        return m_graph.getO1TickLabel().isWordWrapEnabled();
    }

    /**
     * @see oracle.dss.graph.UITitle#setWordWrapEnabled(boolean)
     */
    public void setWordWrapEnabled(boolean yesNo) {
        m_graph.getO1TickLabel().setWordWrapEnabled(yesNo);
    }

}
