// Stand-in for oracle.bali.share.util.IntegerUtils, a class of the oracle.bali.share library (outside code, no Maven artifact).
package oracle.bali.share.util;

/** Integer helpers: shared Integer objects for small values. */
public class IntegerUtils
{
  private static final Integer[] _CACHE = new Integer[256];

  public static Integer getInteger(int value)
  {
    if (value >= 0 && value < _CACHE.length)
    {
      Integer i = _CACHE[value];
      if (i == null)
        _CACHE[value] = i = new Integer(value);
      return i;
    }
    return new Integer(value);
  }

  /** The decimal text of the value. */
  public static String getString(int value)
  {
    return Integer.toString(value);
  }
}
