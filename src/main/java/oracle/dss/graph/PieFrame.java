/*
 * Pie frame component that routes fill color and transparency changes. While the graph is applying
 * XML, they go only to the pie frame's own drawing object; otherwise they go to the base frame
 * behavior. resetStyle first recomputes the frame size from the graph type when sizing is
 * automatic, then does the base reset.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIFillColor;
import oracle.dss.dataView.UITransparentFillColor;
import oracle.dss.graph.pfj.draw.IdentObj;

public class PieFrame extends BaseFrame implements UIBaseFrame, UIFillColor, UITransparentFillColor {
  public PieFrame(Graph iGraph, IdentObj iObj) {
    super(iGraph, iObj);
    initDefaultValues();
  }

  public void setFillColor(Color newColor) {
    // A null color is logged in both modes and nothing is changed.
    if (newColor == null) {
      this.m_graph.getErrorHandler().log("invalid Color value", getClass().toString(),
          "setFillColor( Color newColor)");
    } else {
      // While XML is being applied, set the fill directly on the pie frame only.
      if (this.m_graph.m_settingXML) {
        m_pfj.setFillColor(m_identObj, newColor);
      }
      else {
        super.setFillColor(newColor);
      }
    }
  }

  public void setFillTransparent(boolean yesNo) {
    // While XML is being applied, set the transparency directly on the pie frame only.
    if (this.m_graph.m_settingXML) {
      m_pfj.setTransparentFillColor(m_identObj, yesNo);
    }
    else {
      super.setFillTransparent(yesNo);
    }
  }

  protected String getComponentName() {
    return "PieFrame";
  }

  protected void resetStyle() {
    // Only automatic sizing is recomputed; a frame size set by hand is left as it is.
    if (m_graph.isFrameSizeAutomatic()) {
      m_graph.setFrameSize(m_graph.getGraphType());
    }
    super.resetStyle();
  }

  private void initDefaultValues() {
    // The fill default is kept as a packed RGB int, while the border color default is stored as
    // returned.
    fillColor = GraphDefaultValues.getPieFillColor().getRGB();
    fillTransparent = GraphDefaultValues.isPieFillTransparent();
    borderColor = GraphDefaultValues.getPieBorderColor();
    borderTransparent = GraphDefaultValues.isPieBorderTransparent();
  }

  protected static int rect_Height = 21742;
  protected static int rect_Width = 25251;
  protected static int rect_X = -15393;
  protected static int rect_Y = 12378;

}
