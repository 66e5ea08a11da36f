// Stand-in for oracle.bali.share.sort.NumberComparator, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.sort;

/** Orders Numbers (or number strings) by value; null and non-numbers sort first. */
public class NumberComparator implements Comparator
{
  private static final NumberComparator _INSTANCE = new NumberComparator();

  public static Comparator getComparator()
  {
    return _INSTANCE;
  }

  private static Double value(Object o)
  {
    if (o instanceof Number)
      return Double.valueOf(((Number)o).doubleValue());
    if (o != null)
      try
      {
        return Double.valueOf(o.toString().trim());
      }
      catch (NumberFormatException e)
      {
        // not a number
      }
    return null;
  }

  public int compare(Object o1, Object o2)
  {
    Double a = value(o1), b = value(o2);
    if (a == null || b == null)
      return (a == null) ? ((b == null) ? 0 : -1) : 1;
    return a.compareTo(b);
  }
}
