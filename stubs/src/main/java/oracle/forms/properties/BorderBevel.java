// Stands in for oracle.forms.properties.BorderBevel, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class BorderBevel
{
  public static final BorderBevel NONE = new BorderBevel(0);
  public static final BorderBevel RAISED = new BorderBevel(1);
  public static final BorderBevel LOWERED = new BorderBevel(2);
  public static final BorderBevel INSET = new BorderBevel(3);
  public static final BorderBevel OUTSET = new BorderBevel(4);

  private final int mId;

  private BorderBevel(int id)
  {
    mId = id;
  }

  /** The value's number, as the wire and the views use it. */
  public int toID()
  {
    return mId;
  }
}
