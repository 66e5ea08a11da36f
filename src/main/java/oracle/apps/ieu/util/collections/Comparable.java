package oracle.apps.ieu.util.collections;

/**
 * An element of a sorted list (SortedDList): compareTo gives a negative number, zero or a positive
 * number as this element sorts before, with, or after the other.
 */
public interface Comparable
{
  public int compareTo(Comparable other);
}
