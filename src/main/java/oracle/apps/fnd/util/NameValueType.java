package oracle.apps.fnd.util;

/**
 * A name and its value, as read from a {@link ParameterList}.
 */
public class NameValueType
{
  private final String mName;
  private final String mValue;

  public NameValueType(String name, String value)
  {
    mName = name;
    mValue = value;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }
}
