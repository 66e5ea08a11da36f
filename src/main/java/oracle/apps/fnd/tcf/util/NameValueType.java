/*
 * Groups a name, a value and a type string in one object, with public fields and no checks on
 * them.
 */
package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
	A simple name=value pair + item type. 
*/

public final class NameValueType {
	public static final String RCS_ID="$Header: NameValueType.java 115.1 99/07/17 00:40:45 porting ship  $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util" );
  public String name;
  public String value;
  public String type;
  
  /**
   * Leaves name, value and type null until they are assigned directly.
   */
  public NameValueType() {}
	
  public NameValueType(String name_, String value_, String type_) {
  	name = name_;
		value = value_;
		type = type_;
	}
}
