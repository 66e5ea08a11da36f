// Stand-in for oracle.bali.share.collection.ImmutableArray, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.Vector;

/** An array whose elements are fixed at construction. */
public class ImmutableArray
{
  private final Object[] _data;

  public ImmutableArray()
  {
    _data = new Object[0];
  }

  public ImmutableArray(Object[] data)
  {
    _data = (Object[])data.clone();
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
    return (Object[])_data.clone();
  }
}
