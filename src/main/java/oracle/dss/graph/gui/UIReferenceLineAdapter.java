/*
 * Stores settings for up to MAX_REFERENCE_LINES reference lines, using one array slot per line for
 * each property: legend display, value, visibility, label, color, width and style. Each property
 * also has a parallel changed-flag array. Every setter stores the value and then raises that
 * line's flag through the matching set...Changed method. Every accessor first checks that
 * lineNumber lies in 0 to MAX_REFERENCE_LINES - 1. Outside that range, setters and flag setters do
 * nothing, and getters return false, null or 0 depending on their type.
 */
package oracle.dss.graph.gui;

import java.awt.Color;

import oracle.dss.graph.UIReferenceLine;

public class UIReferenceLineAdapter implements UIReferenceLine
{
  /**
   * With three slots, isDisplayedInLegend(2) reads the last slot, while isDisplayedInLegend(3) or
   * (-1) returns false without touching the array.
   */
  public boolean isDisplayedInLegend(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_display[lineNumber];
    return false;
  }
  /**
   * The changed flag is raised only for a valid index, so a rejected call leaves both arrays
   * untouched.
   */
  public void setDisplayedInLegend(boolean display, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_display[lineNumber] = display;
      setDisplayedInLegendChanged(true, lineNumber);
    }  
  }
  /**
   * Passing false clears the flag but keeps the stored display setting, which lets a caller mark
   * values as consumed.
   */
  public void setDisplayedInLegendChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_displayChanged[lineNumber] = b;
  }
  public boolean isDisplayedInLegendChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_displayChanged[lineNumber];
    return false;
  }

  /**
   * Returns null both for an unset slot and for an out-of-range index, so a caller cannot tell the
   * two apart from the result alone.
   */
  public Color getLineColor(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_color[lineNumber];
    return null;
  }
  public void setLineColor(Color newColor, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_color[lineNumber] = newColor;
      setLineColorChanged(true, lineNumber);
    }  
  }
  public void setLineColorChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_colorChanged[lineNumber] = b;
  }
  public boolean isLineColorChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_colorChanged[lineNumber];
    return false;
  }

  /**
   * Width and style return 0 for out-of-range indexes. That is the same value an unset slot holds,
   * so 0 does not signal an error.
   */
  public int getLineWidth(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_lineWidth[lineNumber];
    return 0;
  }
  public void setLineWidth(int width, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_lineWidth[lineNumber] = width;
      setLineWidthChanged(true, lineNumber);
    }  
  }
  public void setLineWidthChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_lineWidthChanged[lineNumber] = b;
  }
  public boolean isLineWidthChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_lineWidthChanged[lineNumber];
    return false;
  }

  public int getLineStyle(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_lineStyle[lineNumber];
    return 0;
  }
  public void setLineStyle(int style, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_lineStyle[lineNumber] = style;
      setLineStyleChanged(true, lineNumber);
    }  
  }
  public void setLineStyleChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_lineStyleChanged[lineNumber] = b;
  }
  public boolean isLineStyleChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_lineStyleChanged[lineNumber];
    return false;
  }

  /**
   * Labels start as null for every slot until setText stores one.
   */
  public String getText(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_label[lineNumber];
    return null;
  }
  public void setText(String str, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_label[lineNumber] = str;
      setTextChanged(true, lineNumber);
    }  
  }
  public void setTextChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_textChanged[lineNumber] = b;
  }
  public boolean isTextChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_textChanged[lineNumber];
    return false;
  }

  /**
   * Example: setValue(5.0, 1) stores 5.0 in slot 1 and flags it, after which getValue(1) gives 5.0
   * and isValueChanged(1) gives true. setValue(5.0, 3) changes nothing, and getValue(3) gives 0.
   */
  public double getValue(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_value[lineNumber];
    return 0;
  }
  public void setValue(double value, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_value[lineNumber] = value;
      setValueChanged(true, lineNumber);
    }
  }
  public void setValueChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_valueChanged[lineNumber] = b;
  }
  public boolean isValueChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_valueChanged[lineNumber];
    return false;
  }

  /**
   * Every line starts invisible, because boolean arrays default to false.
   */
  public boolean isVisible(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_visible[lineNumber];
    return false;
  }
  public void setVisible(boolean visible, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
    {
      m_visible[lineNumber] = visible;
      setVisibleChanged(true, lineNumber);
    }  
  }
  public void setVisibleChanged(boolean b, int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      m_visibleChanged[lineNumber] = b;
  }
  public boolean isVisibleChanged(int lineNumber)
  {
    if(lineNumber >= 0 && lineNumber < MAX_REFERENCE_LINES)
      return m_visibleChanged[lineNumber];
    return false;
  }

  /**
   * These arrays are sized when each instance is created, from the value MAX_REFERENCE_LINES holds
   * at that moment; every slot starts at the Java default for its type.
   */
  private boolean[] m_display   = new boolean[MAX_REFERENCE_LINES];
  private double[] m_value      = new double[MAX_REFERENCE_LINES];
  private boolean[] m_visible   = new boolean[MAX_REFERENCE_LINES];
  private String[] m_label      = new String[MAX_REFERENCE_LINES];
  private Color[] m_color       = new Color[MAX_REFERENCE_LINES];
  private int[] m_lineWidth     = new int[MAX_REFERENCE_LINES];  
  private int[] m_lineStyle     = new int[MAX_REFERENCE_LINES];

  /**
   * Each flag array parallels the value array of the same property, at the same index.
   */
  private boolean[] m_valueChanged   = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_visibleChanged = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_textChanged    = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_colorChanged   = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_lineWidthChanged = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_lineStyleChanged = new boolean[MAX_REFERENCE_LINES];
  private boolean[] m_displayChanged = new boolean[MAX_REFERENCE_LINES];

  /**
   * Static and protected, so one value is shared by every instance; it sets both the array sizes
   * and the upper bound of every index check.
   */
  protected static int MAX_REFERENCE_LINES = 3;
}
