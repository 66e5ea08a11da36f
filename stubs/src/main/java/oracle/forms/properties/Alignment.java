// Stands in for oracle.forms.properties.Alignment, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class Alignment
{
  public static final Alignment LEFT = new Alignment(0);
  public static final Alignment RIGHT = new Alignment(1);
  public static final Alignment CENTER = new Alignment(2);
  public static final Alignment START = new Alignment(3);
  public static final Alignment END = new Alignment(4);

  private final int mId;

  private Alignment(int id)
  {
    mId = id;
  }

  /** The value's number, as the wire and the views use it. */
  public int toID()
  {
    return mId;
  }
}
