/*
 * Holds one mutable public String, so code given the holder can replace the value its caller then
 * reads.
 */
package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

public class StringRef 
{
	public static final String RCS_ID="$Header: StringRef.java 115.2 99/07/17 00:40:55 porting ship  $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util" );

	public String	mValue = "";

	public StringRef()
	{
		mValue = "";
	}

	/**
	 * Stores value as given, null included.
	 */
	public StringRef(String value)
	{
		mValue = value;
	}
}
