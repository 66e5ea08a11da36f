// Stands in for oracle.forms.properties.PropertyInfo, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class PropertyInfo
{
  private final String mName;
  private final Class mType;
  private final int mMask;

  /** A property a view lists under ALL_PROPERTIES: its name, value type and PropertyMask bits. */
  public PropertyInfo(String name, Class type, int mask)
  {
    mName = name;
    mType = type;
    mMask = mask;
  }

  public String getName()
  {
    return mName;
  }

  public Class getType()
  {
    return mType;
  }

  public int getMask()
  {
    return mMask;
  }

  public String toString()
  {
    return mName;
  }
}
