/*
 * JavaAgentException subtype for license errors, with the same reason and cause constructors
 * forwarded to its parent.
 */
package oracle.oats.jagent.exception;

public class LicenseException 
  extends JavaAgentException
{
  public static final long serialVersionUID = 1;

  public LicenseException(Throwable t)
  {
    super(t);
  }

  public LicenseException(String reason)
  {
    super(reason);
  }

  public LicenseException(String reason, Throwable error)
  {
    super(reason, error);
  }
}
