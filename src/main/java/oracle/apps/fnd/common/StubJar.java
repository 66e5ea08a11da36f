/*
 * Only records its version header with VersionInfo at class initialization.
 */
package oracle.apps.fnd.common;

/**
 * Stub Jar class.
 **/
public class StubJar
{

  // rcs id
  public static final String RCS_ID = "$Header: StubJar.java 115.1 99/07/17 00:26:27 porting ship  $";
  public static final boolean RCS_ID_RECORDED;
  static {
    // The result of the call is kept.
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.common" );
  }


}
