/*
 * Holds only a version header, registered through VersionInfo when the class is initialized.
 */
package oracle.apps.fnd.common;

/**
 * Stub Jar for <CODE>ewt.jar</CODE>.
 **/
public class StubEwtJar
{

  // rcs id
  public static final String RCS_ID = "$Header: StubEwtJar.java 115.3 99/07/17 00:26:18 porting ship  $";
  /**
   * Assigned exactly once, below.
   */
  public static final boolean RCS_ID_RECORDED;
  static {
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.common" );
  }


}
