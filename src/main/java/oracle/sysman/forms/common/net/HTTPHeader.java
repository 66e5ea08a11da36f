package oracle.sysman.forms.common.net;

/**
 * One HTTP header of a request: its name and value.
 */
public class HTTPHeader
{
  private final String mName;
  private final String mValue;

  public HTTPHeader(String name, String value)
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
