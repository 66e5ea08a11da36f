package oracle.apps.wip.messageViewer.client;

/**
 * A simple object that stores a unique integer.  This is used
 * to create unique message keys that can be referenced from
 * the table.  Keys for small numbers are cached to avoid
 * redundant object creation.
 **/
public class IntegerMessageKey
  implements MessageKey
{
  public final static String RCS_ID = "$Header: IntegerMessageKey.java 120.0 2005/05/25 08:21:24 appldev noship $";

/**
 * Returns an <code>IntegerMessageKey</code> for a
 * particular number.
 *
 * @param i a unique number that will represent a message
 **/
  public static IntegerMessageKey getCachedKey(int i)
  {
    // Indices from 0 to 265 share cached instances. Larger ones get a new object each time, so
    // compare keys with equals, not ==.
    if(i >= cache.length)
      return new IntegerMessageKey(i);
    else
      return cache[i];
  }

  private static IntegerMessageKey[] cache = new IntegerMessageKey[266];

  private int integer;

  static
  {
    // The cache is filled once when the class loads.
    for(int i = 0; i < cache.length; i++)
      cache[i] = new IntegerMessageKey(i);
  }

/**
 * Constructs an <code>IntegerMessageKey</code> for a
 * particular number.  The constructor should not
 * be called directly.
 *
 * @param i a unique number that will represent a message
 * @see #getCachedKey
 **/
  public IntegerMessageKey(int i)
  {
    integer = i;
  }

/**
 * Returns the integer represented by this
 * <code>MessageKey</code>.
 *
 * @return the integer represneted by this <code>IntegerMessageKey</code>.
 **/
  public int getInteger()
  {
    return integer;
  }

  /**
   * Equality and hashCode depend only on the integer, so cached and uncached keys for the same
   * number are interchangeable.
   */
  public boolean equals(Object o)
  {
    if(o instanceof IntegerMessageKey)
      return ((IntegerMessageKey)o).integer == integer;
    else
      return false;
  }

  public int hashCode()
  {
    return integer;
  }
}
