/*
 * Checked exception that carries either a plain reason or a numeric error code. The code maps to a
 * localized description, optionally followed by extra details. The description table is filled
 * from the message bundle when the class loads.
 */
package oracle.oats.jagent.exception;

public class VUserException extends Exception
{
  public static final long serialVersionUID = 1;
  /**
   * Read by getMessage only when the code is between 1 and 9.
   */
  private String m_additionalDetails;
  public static final int ERR_UNKNOWN = 0;
  public static final int ERR_NO_PROFILE_DEFINED = 1;
  public static final int ERR_UNKNOWN_RUN_ITEM = 2;
  public static final int ERR_NO_JOB = 3;
  public static final int ERR_COULD_NOT_PARSE_DOM = 4;
  public static final int ERR_COULD_NOT_PARSE_A2SPLACES = 5;
  public static final int ERR_COULD_NOT_BUILD_META_REFRESH = 6;
  public static final int ERR_COULD_NOT_SOLVE_CUSTOM_VARIABLE = 7;
  public static final int ERR_MALFORMED_HEADER = 8;
  public static final int ERR_ZERO_LENGTH_DOWNLOAD = 9;
  /**
   * Indexed by the ERR_ constants; any missing key makes class initialization fail.
   */
  private static final String[] ERR_DESCRIPTIONS = { ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.0"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.1"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.2"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.3"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.4"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.5"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.6"),
	  (""),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.8"),
	  ExceptionUtilities.getLocalizedMessage("ja.exception.VUserException.descriptions.9") };

  private int m_code;

  public VUserException(String reason)
  {
    super(reason);
    this.m_code = 0;
  }

  public VUserException(Throwable t)
  {
    super(t);
    this.m_code = 0;
  }

  /**
   * Out-of-range codes are clamped to 0, e.g. new VUserException(42) reports code 0. No message is
   * passed to super, so with code 0 getMessage returns null.
   */
  public VUserException(int code)
  {
    if ((code >= ERR_DESCRIPTIONS.length) || (code < 0))
    {
      this.m_code = 0;
    }
    else {
      this.m_code = code;
    }
  }

  public VUserException(int code, String additionalDetails)
  {
    this(code);
    this.m_additionalDetails = additionalDetails;
  }

  public int getExceptionCode()
  {
    return this.m_code;
  }

  /**
   * Codes outside 1 to 9 use the superclass message. Example: code 8 with details X returns the
   * description for code 8, a comma, a space and X.
   */
  @Override
  public String getMessage()
  {
    if ((this.m_code >= ERR_DESCRIPTIONS.length) || (this.m_code <= 0))
    {
      return super.getMessage();
    }
    if (this.m_additionalDetails != null) {
      return ERR_DESCRIPTIONS[this.m_code] + ", " + this.m_additionalDetails;
    }
    return ERR_DESCRIPTIONS[this.m_code];
  }
}
