// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.properties;

import java.util.Hashtable;

/** A named bean property; registerProperty gives one id per name. */
public class ID
{
  private static final Hashtable _byName = new Hashtable();
  private static int _next = 1000;

  public static final ID FONT = registerProperty("FONT");

  private final String _name;
  private final int _id;

  private ID(String name, int id)
  {
    _name = name;
    _id = id;
  }

  public static synchronized ID registerProperty(String name)
  {
    ID id = (ID)_byName.get(name);
    if (id == null)
    {
      id = new ID(name, _next++);
      _byName.put(name, id);
    }
    return id;
  }

  public String getName()
  {
    return _name;
  }

  public int toID()
  {
    return _id;
  }

  public String toString()
  {
    return _name;
  }
}
