// Stand-in for oracle.bali.share.sort.Comparator, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.sort;

/** Orders two objects: negative, zero or positive as the first sorts before, with or after the second. */
public interface Comparator
{
  public int compare(Object o1, Object o2);
}
