package oracle.dss.thin.beans.graphCustomizer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * Base of a column of the series property table of the graph customizer (series name, line
 * width, marker type, marker shape). A row stands for one series, after a first row for all
 * series. Changes of a row are told to property change listeners (the other columns), and the
 * per-row values are kept in the bean state as lists of integers.
 */
public abstract class BaseGraphProperty extends BaseGraphPage
{
  protected PropertyChangeSupport m_changes = new PropertyChangeSupport(this);

  /** The control shown in each row of the column. */
  protected abstract BaseWebBean createColumnBean(RenderingContext context);

  /** The rows of the table: one for all series and one for each series of the graph. */
  public int getRowCount()
  {
    ThinGraph graph = getGraph();
    return graph == null ? 0 : graph.getSeriesObjectCount() + 1;
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    m_changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    m_changes.removePropertyChangeListener(l);
  }

  protected void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    m_changes.firePropertyChange(name, oldValue, newValue);
  }

  /** "1,,3" for {1, null, 3}. */
  protected static String integerListToString(Integer[] list)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < list.length; i++)
    {
      if (i > 0)
        buffer.append(',');
      if (list[i] != null)
        buffer.append(list[i].intValue());
    }
    return buffer.toString();
  }

  /** The reverse of integerListToString: empty entries give null. */
  protected static Integer[] stringToIntegerList(String s)
  {
    if (s == null || s.length() == 0)
      return new Integer[0];
    StringTokenizer tokens = new StringTokenizer(s, ",", true);
    java.util.Vector values = new java.util.Vector();
    boolean lastWasValue = false;
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      if (token.equals(","))
      {
        if (!lastWasValue)
          values.addElement(null);
        lastWasValue = false;
      }
      else
      {
        values.addElement(Integer.valueOf(token.trim()));
        lastWasValue = true;
      }
    }
    if (!lastWasValue)
      values.addElement(null);
    Integer[] list = new Integer[values.size()];
    values.copyInto(list);
    return list;
  }

  /** "1,0,1" for the first count flags. */
  protected static String booleanArrayToString(boolean[] flags, int count)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < count && i < flags.length; i++)
    {
      if (i > 0)
        buffer.append(',');
      buffer.append(flags[i] ? '1' : '0');
    }
    return buffer.toString();
  }

  /** The reverse of booleanArrayToString, into the flags given. */
  protected static void stringToBooleanArray(String s, boolean[] flags)
  {
    if (s == null)
      return;
    StringTokenizer tokens = new StringTokenizer(s, ",");
    for (int i = 0; i < flags.length && tokens.hasMoreTokens(); i++)
      flags[i] = "1".equals(tokens.nextToken().trim());
  }
}
