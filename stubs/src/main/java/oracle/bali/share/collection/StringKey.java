// Stand-in for oracle.bali.share.collection.StringKey, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.collection;

/** A key named by a string; keys are told apart by identity, the name shows in toString. */
public class StringKey
{
  private final String _name;

  public StringKey(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
