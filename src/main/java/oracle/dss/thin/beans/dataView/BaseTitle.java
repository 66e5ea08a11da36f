package oracle.dss.thin.beans.dataView;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import oracle.dss.dataView.DataviewTitles;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;

/**
 * Base of the title, subtitle and footnote of a thin view: the text and whether it is shown
 * (the state kept between requests), and the font, colors, alignment and underline it is
 * rendered with. The state of a request is what differs from the base state.
 */
public abstract class BaseTitle implements DataviewTitles
{
  protected ThinDataview m_view;
  protected String m_text = "";
  protected boolean m_visible = false;
  protected Font m_font;
  protected Color m_foreground;
  protected Color m_background;
  protected int m_horizontalAlignment = 0;
  protected boolean m_underline = false;
  /** Style properties set by the user, by property id. */
  protected Hashtable m_styleProperties = new Hashtable();

  private String m_baseText = "";
  private boolean m_baseVisible = false;
  private String m_checkpointText = "";
  private boolean m_checkpointVisible = false;

  protected BaseTitle(ThinDataview view)
  {
    m_view = view;
  }

  public abstract String getComponentName();

  public String getText() { return m_text; }

  public void setText(String text)
  {
    m_text = (text == null) ? "" : text;
  }

  /** The text as set, before tokens are substituted. */
  public String getUnParseText() { return m_text; }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public Font getFont() { return m_font; }
  public void setFont(Font font) { m_font = font; }
  public Color getForeground() { return m_foreground; }
  public void setForeground(Color color) { m_foreground = color; }
  public Color getBackground() { return m_background; }
  public void setBackground(Color color) { m_background = color; }
  public int getHorizontalAlignment() { return m_horizontalAlignment; }
  public void setHorizontalAlignment(int alignment) { m_horizontalAlignment = alignment; }
  public boolean isUnderline() { return m_underline; }
  public void setUnderline(boolean underline) { m_underline = underline; }

  public void setStyleProperty(int property, String value)
  {
    if (value == null)
      m_styleProperties.remove(new Integer(property));
    else
      m_styleProperties.put(new Integer(property), value);
  }

  public boolean isUserOverrideFlag(int property)
  {
    return m_styleProperties.containsKey(new Integer(property));
  }

  //------------------------------------------------------------------ state
  public void establishBaseState() throws ThinException
  {
    m_baseText = m_text;
    m_baseVisible = m_visible;
  }

  public void establishCheckpointState() throws ThinException
  {
    m_checkpointText = m_text;
    m_checkpointVisible = m_visible;
  }

  /** The text and visibility where they differ from the base state, or null. */
  public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint) throws ThinException
  {
    String text = isCheckpoint ? m_checkpointText : m_text;
    boolean visible = isCheckpoint ? m_checkpointVisible : m_visible;
    ObjectNode node = new ObjectNode(nodeName);
    boolean hasState = false;
    if (!text.equals(m_baseText))
    {
      node.addProperty("text", text);
      hasState = true;
    }
    if (visible != m_baseVisible)
    {
      node.addProperty("visible", visible);
      hasState = true;
    }
    return hasState ? node : null;
  }

  /** Sets the state; what the node does not hold comes from the base state. */
  public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint) throws ThinException
  {
    String text = m_baseText;
    boolean visible = m_baseVisible;
    if (node != null)
    {
      try
      {
        if (node.getProperty("text") != null)
          text = node.getPropertyValueAsString("text");
        if (node.getProperty("visible") != null)
          visible = node.getPropertyValueAsBoolean("visible");
      }
      catch (NoSuchPropertyException e)
      {
        // checked above
      }
    }
    if (isCheckpoint)
    {
      m_checkpointText = text;
      m_checkpointVisible = visible;
    }
    m_text = text;
    m_visible = visible;
  }

  /** Resets the title to the base state. */
  public void resetToDefault(int reset)
  {
    m_text = m_baseText;
    m_visible = m_baseVisible;
    m_styleProperties.clear();
  }
}
