package oracle.apps.jtf.clientUtil;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Runtime exception thrown when an asserted condition does not hold.
 */

public class Assert extends RuntimeException
{
  public final static String RCS_ID = "$Header: Assert.java 115.0 2000/01/05 13:44:01 pkm ship      $";

  /**
   * A compile-time false flag; nothing shown here reads it.
   */
  public static final boolean DEBUG = false;

  // Version.
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  //
  // Throws an Assert without a message if the condition is false.
  //
  public static void assert_(boolean condition) throws Assert
  {
    // Passes a null message, so the thrown Assert reports no detail text.
    assert_(condition, null);
  }

  //
  // Throws an Assert with the given message if the condition is false.
  //
  public static void assert_(boolean condition, String message) throws Assert
  {
    if (!condition)
    {
      // The exception is unchecked, so callers need not declare or catch it.
      throw new Assert(message);
    }
  }

  public Assert()
  {
    super();

  }

  public Assert(String message)
  {
    super(message);
  }
}
