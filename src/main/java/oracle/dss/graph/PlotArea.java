/*
 * Plot area component that can push one fill color or transparency setting to five drawing objects
 * at once: the cube floor, the pie frame, its own object, and the frame side and bottom. The group
 * setters then mark style property 0 or 1 as overridden. Defaults for fill and border are read
 * into fields at construction.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIFillColor;
import oracle.dss.dataView.UITransparentFillColor;
import oracle.dss.graph.pfj.draw.IdentObj;

public class PlotArea extends BaseFrame implements UIBaseFrame, UIFillColor, UITransparentFillColor {
  public PlotArea(Graph iGraph, IdentObj iObj) {
    super(iGraph, iObj);
    initDefaultValues();
  }

  protected void setGroupFillColor(Color newColor) {
    m_pfj.setFillColor(m_pfj.getCubeFloor(), newColor);
    m_pfj.setFillColor(m_pfj.getPieFrame(), newColor);
    m_pfj.setFillColor(m_identObj, newColor);
    m_pfj.setFillColor(m_frameSide, newColor);
    m_pfj.setFillColor(m_frameBottom, newColor);

    // Only the plot area's own override flag is set, even though five objects changed.
    setPropertyOverrideFlags(0);
  }

  public void setGroupFillTransparent(boolean yesNo) {
    m_pfj.setTransparentFillColor(m_pfj.getCubeFloor(), yesNo);
    m_pfj.setTransparentFillColor(m_pfj.getPieFrame(), yesNo);
    m_pfj.setTransparentFillColor(m_identObj, yesNo);
    m_pfj.setTransparentFillColor(m_frameSide, yesNo);
    m_pfj.setTransparentFillColor(m_frameBottom, yesNo);

    setPropertyOverrideFlags(1);
  }

  protected String getComponentName() {
    return "PlotArea";
  }

  private void initDefaultValues() {
    // The fill color is kept as a packed RGB int.
    fillColor = GraphDefaultValues.getPlotAreaFillColor().getRGB();
    fillTransparent = GraphDefaultValues.isPlotAreaFillTransparent();
    borderColor = GraphDefaultValues.getPlotAreaBorderColor();
    borderTransparent = GraphDefaultValues.isPlotAreaBorderTransparent();
  }

  protected static int rect_Height = 17106;
  protected static int rect_Width = 20800;
  protected static int rect_X = -10391;
  protected static int rect_Y = 9518;
  /**
   * Field initializers run after the superclass constructor returns and before initDefaultValues,
   * so m_pfj is read as the superclass constructor left it.
   */
  protected IdentObj m_frameSide = m_pfj.getFrameSide();
  protected IdentObj m_frameBottom = m_pfj.getFrameBottom();
}
