/*
 * Holds the display settings for a Pareto line: color, width, marker shape and line style. Each
 * setter stores its value and also raises a matching changed flag, so a reader can tell explicitly
 * set values from defaults. The flags can be cleared on their own without touching the stored
 * values.
 */
package oracle.dss.graph.gui;

import java.awt.Color;

import oracle.dss.dataView.UIParetoLine;
import oracle.dss.graph.GraphDefaultValues;

public class UIParetoLineAdapter implements UIParetoLine
{
  /**
   * Color, width and marker shape start from GraphDefaultValues, but line style stays 0; the
   * change flags stay false, so these defaults do not count as changes.
   */
  public UIParetoLineAdapter()
  {
    m_color = new Color(GraphDefaultValues.getParetoLineColor());
    m_width = GraphDefaultValues.getParetoLineWidth();
    m_markerShape = GraphDefaultValues.getParetoMarkerShape();
  }
  /**
   * The flag is raised even when the new color equals the old one.
   */
  public void setColor(Color color)
  {
    m_color = color;
    setColorChanged(true);
  }
  public Color getColor()
  {
    return m_color;
  }
  public void setColorChanged(boolean colorCh)
  {
    m_colorCh = colorCh;
  }
  public boolean isColorChanged()
  {
    return m_colorCh;
  }

  public void setWidth(int width)
  {
    m_width = width;
    setWidthChanged(true);
  }
  public int getWidth()
  {
    return m_width;
  }
  public void setWidthChanged(boolean widthCh)
  {
    m_widthCh = widthCh;
  }
  public boolean isWidthChanged()
  {
    return m_widthCh;
  }

  public void setMarkerShape(int shape)
  {
    m_markerShape = shape;
    setMarkerShapeChanged(true);
  }
  public int getMarkerShape()
  {
    return m_markerShape;
  }
  public void setMarkerShapeChanged(boolean msCh)
  {
    m_msCh = msCh;
  }
  public boolean isMarkerShapeChanged()
  {
    return m_msCh;
  }
  public int getLineStyle()
  {
    return m_style;
  }
  public void setLineStyle(int style)
  {
    m_style = style;
    setLineStyleChanged(true);
  }
  public void setLineStyleChanged(boolean b)
  {
    m_styleCh = b;
  }
  public boolean isLineStyleChanged()
  {
    return m_styleCh;
  }
  /**
   * Afterwards getColor returns null; the other fields and all flags keep their values.
   */
  protected void cleanUp()
  {
    m_color = null;
  }

  private Color m_color;
  private int m_width;
  private int m_markerShape;
  private int m_style;
  private boolean m_colorCh = false;
  private boolean m_widthCh = false;
  private boolean m_styleCh = false;
  private boolean m_msCh    = false;
}
