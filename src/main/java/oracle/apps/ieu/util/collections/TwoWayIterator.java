package oracle.apps.ieu.util.collections;

import java.util.Vector;

/**
 * A position in a list that moves both ways. end() is true once it has moved past either end
 * (or the list is empty); getElement() is then null.
 */
public class TwoWayIterator
{
  private final Vector m_list;
  private int m_index;

  TwoWayIterator(Vector list)
  {
    m_list = list;
  }

  public void reset()
  {
    m_index = 0;
  }

  public void resetEnd()
  {
    m_index = m_list.size() - 1;
  }

  public boolean end()
  {
    return m_index < 0 || m_index >= m_list.size();
  }

  public Object getElement()
  {
    return end() ? null : m_list.elementAt(m_index);
  }

  public void next()
  {
    m_index++;
  }

  public void previous()
  {
    m_index--;
  }

  /** Removes the current element; the position then holds the one after it. */
  public void remove()
  {
    if (!end())
      m_list.removeElementAt(m_index);
  }
}
