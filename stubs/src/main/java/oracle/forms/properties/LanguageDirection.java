// Stands in for oracle.forms.properties.LanguageDirection, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class LanguageDirection
{
  public static final LanguageDirection DEFAULT = new LanguageDirection(0);
  public static final LanguageDirection LEFT_TO_RIGHT = new LanguageDirection(1);
  public static final LanguageDirection RIGHT_TO_LEFT = new LanguageDirection(2);

  private final int mId;

  private LanguageDirection(int id)
  {
    mId = id;
  }

  /** The value's number, as the wire and the views use it. */
  public int toID()
  {
    return mId;
  }
}
