package oracle.apps.ieu.util.collections;

import java.util.Vector;

/** A list kept in the order of its elements' compareTo; equal elements keep their insertion order. */
public class SortedDList
{
  private final Vector m_list = new Vector();

  public synchronized void insert(Object element)
  {
    int i = m_list.size();
    while (i > 0 && ((Comparable)m_list.elementAt(i - 1)).compareTo((Comparable)element) > 0)
      i--;
    m_list.insertElementAt(element, i);
  }

  public synchronized boolean remove(Object element)
  {
    return m_list.removeElement(element);
  }

  public synchronized int indexOf(Object element)
  {
    return m_list.indexOf(element);
  }

  public synchronized int size()
  {
    return m_list.size();
  }

  public synchronized void clear()
  {
    m_list.removeAllElements();
  }

  /** An iterator over this list (it sees later changes). */
  public TwoWayIterator getIterator()
  {
    return new TwoWayIterator(m_list);
  }
}
