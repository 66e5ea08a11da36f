// Stand-in for oracle.bali.share.sort.Sort, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.sort;

import java.util.Arrays;

/** Sorts arrays with a Comparator (a stable merge sort through java.util.Arrays). */
public final class Sort
{
  private Sort()
  {
  }

  /** Sorts the first count elements of the array in place. */
  public static void qSort(Object[] array, int count, final Comparator c)
  {
    Arrays.sort(array, 0, count, new java.util.Comparator()
    {
      public int compare(Object a, Object b)
      {
        return c.compare(a, b);
      }
    });
  }

  /**
   * Leaves the array as it is and returns the order that sorts its first count elements: the
   * i-th entry is the index of the element that sorts at place i. A null comparator sorts in the
   * elements' natural order.
   */
  public static int[] indirectQSort(final Object[] array, int count, final Comparator c)
  {
    Integer[] order = new Integer[count];
    for (int i = 0; i < count; i++)
      order[i] = Integer.valueOf(i);
    Arrays.sort(order, new java.util.Comparator()
    {
      public int compare(Object a, Object b)
      {
        Object x = array[((Integer) a).intValue()], y = array[((Integer) b).intValue()];
        return (c != null) ? c.compare(x, y) : ((java.lang.Comparable) x).compareTo(y);
      }
    });
    int[] map = new int[count];
    for (int i = 0; i < count; i++)
      map[i] = order[i].intValue();
    return map;
  }

  /** Sorts the first count ints of the array, ascending or descending. */
  public static void qSort(int[] array, int count, boolean ascending)
  {
    java.util.Arrays.sort(array, 0, count);
    if (!ascending)
      for (int i = 0, j = count - 1; i < j; i++, j--)
      {
        int t = array[i];
        array[i] = array[j];
        array[j] = t;
      }
  }
}
