// Stand-in for oracle.bali.share.sort.StringComparator, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.sort;

import java.text.Collator;

/** Orders strings (of any objects, by toString) with a Collator; null sorts first. */
public class StringComparator implements Comparator
{
  private final Collator _collator;

  public StringComparator(Collator collator)
  {
    _collator = collator;
  }

  public int compare(Object o1, Object o2)
  {
    if (o1 == null || o2 == null)
      return (o1 == null) ? ((o2 == null) ? 0 : -1) : 1;
    return _collator.compare(o1.toString(), o2.toString());
  }
}
