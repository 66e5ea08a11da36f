/*
 * Holds one string value fixed at construction; only code in the same package can create the
 * object or read the value back.
 */
package oracle.apps.fnd.common;

public class ProfileValueObject
{
public static final String RCS_ID="$Header: ProfileValueObject.java 115.0 2000/10/30 16:16:33 jdoe ship  $";
/**
 * Evaluated once when the class initializes, which passes the header string to VersionInfo.
 */
public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
 
  private String m_value;
  ProfileValueObject(String value)
  {
    m_value = value;
  }

  String getValue()
  {
    return m_value;
  }
}
