// Stands in for oracle.forms.properties.CaseRestriction, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.properties;

public class CaseRestriction
{
  public static final CaseRestriction MIXED = new CaseRestriction(0);
  public static final CaseRestriction UPPER = new CaseRestriction(1);
  public static final CaseRestriction LOWER = new CaseRestriction(2);

  private final int mId;

  private CaseRestriction(int id)
  {
    mId = id;
  }

  /** The value's number, as the wire and the views use it. */
  public int toID()
  {
    return mId;
  }
}
