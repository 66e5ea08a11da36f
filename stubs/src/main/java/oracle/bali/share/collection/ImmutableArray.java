// Stand-in for oracle.bali.share.collection.ImmutableArray, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.Vector;

/** An array whose elements are fixed at construction; equal to another with equal elements in the same order. */
public class ImmutableArray
{
  private final Object[] _data;

  public ImmutableArray()
  {
    _data = new Object[0];
  }

  public ImmutableArray(Object[] data)
  {
    _data = data.clone();
  }

  public ImmutableArray(Vector data)
  {
    _data = new Object[data.size()];
    data.copyInto(_data);
  }

  public ImmutableArray(Enumeration data)
  {
    Vector v = new Vector();
    while (data.hasMoreElements())
      v.addElement(data.nextElement());
    _data = new Object[v.size()];
    v.copyInto(_data);
  }

  public int size()
  {
    return _data.length;
  }

  public Object get(int index)
  {
    return _data[index];
  }

  public Object[] toArray()
  {
    return _data.clone();
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof ImmutableArray))
      return false;
    ImmutableArray a = (ImmutableArray)o;
    if (a.size() != size())
      return false;
    for (int i = 0; i < size(); i++)
    {
      Object x = get(i), y = a.get(i);
      if ((x == null) ? (y != null) : !x.equals(y))
        return false;
    }
    return true;
  }

  public int hashCode()
  {
    int h = 1;
    for (int i = 0; i < size(); i++)
      h = 31 * h + ((get(i) == null) ? 0 : get(i).hashCode());
    return h;
  }
}
