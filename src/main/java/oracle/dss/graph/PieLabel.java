package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * m_text holds the current label text and text holds its default. The text is written to XML only
 * when they differ.
 */
public class PieLabel extends BaseText {
  public PieLabel(Graph iGraph) {
    super(iGraph);
    m_identObj = m_pfj.getPieLabel();
    m_text = "";
    initDefaultValues();
  }

  /**
   * The series argument is not used; a negative group returns false without selecting.
   */
  public boolean selectObject(int series, int group) {
    if (group < 0) {
      return false;
    }
    IdentObj identObj = new IdentObj(m_identObj);
    identObj.setGroupID(group);
    m_pfj.setSelection(identObj);
    if (identObj.equals(m_pfj.getSelectionID())) {
      return true;
    } else {
      return false;
    }
  }

  public String getText() {
    return m_text;
  }

  public void setText(String str) {
    if (str == null) {
      m_graph.getErrorHandler().log("invalid text", this.getClass().toString(), "setText");
    } else {
      m_text = str;
      // Any accepted text, including an empty string, also switches the label display on without
      // setting the visible override flag.
      m_pfj.setPieBarLabelString(str);
      m_pfj.setDisplay(m_identObj, true);
    }
  }

  public boolean isVisible() {
    return m_pfj.getDisplay(m_identObj);
  }

  public void setVisible(boolean yesNo) {
    m_pfj.setDisplay(m_identObj, yesNo);
    setPropertyOverrideFlags(ATTR_VISIBLE);
  }

  protected String getComponentName() {
    return "PieLabel";
  }

  // Persistance code for Pie label
  protected static final int ATTR_VISIBLE = 1;
  protected static final int ATTR_STYLE_MAXID = 2;

  protected int getStylePropertyCount() {
    return ATTR_STYLE_MAXID;
  }

  /**
   * Writes the properties that are independent of style; the text is
   * written when it differs from the default.
   */
  protected boolean getNonstyleXML(boolean allProperties, ObjectNode node) {
    boolean nodeExists = super.getNonstyleXML(allProperties, node);
    // text holds the default from initDefaultValues, so this compares the current text against the
    // default.
    if (allProperties || !text.equals(getText())) {
      node.addProperty("text", getText());
      nodeExists = true;
    }
    return nodeExists;
  }

  /**
   * Reads the properties that are independent of style.
   */
  protected void setNonstyleXML(ObjectNode node) {
    super.setNonstyleXML(node);
    PropertyNode pNode = node.getProperty("text");
    // Applying the stored text switches the label display on as a side effect of setText.
    if (pNode != null)
      setText(pNode.getValueAsString());
  }

  /**
   * Writes the overridden style properties of the pie label to the node.
   */
  protected boolean getStyleXML(boolean allProperties, ObjectNode node) {
    // Call immediate superclass first
    boolean styleOverridden = super.getStyleXML(allProperties, node);

    if (allProperties || isUserOverrideFlag(ATTR_VISIBLE)) {
      node.addProperty("visible", isVisible());
      styleOverridden = true;
    }
    return styleOverridden;
  }

  /**
   * Set the style for the pie label.
   */
  protected void setStyleXML(ObjectNode node) {
    // Call immediate superclass first
    super.setStyleXML(node);

    PropertyNode pNode = node.getProperty("visible");
    if (pNode != null)
      setVisible(pNode.getValueAsBoolean());
  }

  protected void resetStyle() {
    // Sets the default display directly on the pfj rather than through setVisible, so the visible
    // override flag is not set again.
    m_pfj.setDisplay(m_identObj, GraphDefaultValues.isPieLabelVisible());
    super.resetStyle();
  }

  protected String m_text;
  protected String text;

  private void initDefaultValues() {
    /* don't call the setText function since it would also switch
       the label display on in the pfj
    */
    text = GraphDefaultValues.getPieLabelText();
    fontTypeface = GraphDefaultValues.getPieLabelFontTypeface();
    fontColor = GraphDefaultValues.getPieLabelFontColor();
    fontStyle = GraphDefaultValues.getPieLabelFontStyle();
    fontSize = GraphDefaultValues.getPieLabelFontSize();
    graphProportionalFontSize = GraphDefaultValues.getPieLabelGraphProportionalFontSize();
  }

}
