/*
 * Carries no behavior; loading it records its version header, with the package name, through
 * VersionInfo.
 */
package oracle.apps.fnd.common;

/**
 * Stub Jar for <CODE>xml.jar</CODE>.
 **/
public class StubXMLJar
{

  // rcs id
  public static final String RCS_ID = "$Header: StubXMLJar.java 115.0 99/07/17 00:26:32 porting ship  $";
  /**
   * Set once, below.
   */
  public static final boolean RCS_ID_RECORDED;
  static {
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.common" );
  }


}
