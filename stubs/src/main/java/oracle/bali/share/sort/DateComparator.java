// Stand-in for oracle.bali.share.sort.DateComparator, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.sort;

import java.util.Date;

/** Orders Dates; null and non-dates sort first. */
public class DateComparator implements Comparator
{
  private static final DateComparator _INSTANCE = new DateComparator();

  public static Comparator getComparator()
  {
    return _INSTANCE;
  }

  public int compare(Object o1, Object o2)
  {
    Date a = (o1 instanceof Date) ? (Date)o1 : null, b = (o2 instanceof Date) ? (Date)o2 : null;
    if (a == null || b == null)
      return (a == null) ? ((b == null) ? 0 : -1) : 1;
    return a.compareTo(b);
  }
}
