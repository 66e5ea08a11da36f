/*
 * Accumulates output text by appending strings to one held string, which toString returns whole.
 */
package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

// Generic container used to build up a buffer of output results.
public class OutputBuffer 
{
	public static final String RCS_ID="$Header: OutputBuffer.java 115.2 2005/10/18 12:35:47 devuser ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util" );
	protected String 	mString;

	public OutputBuffer()
	{
		mString = new String("");
	}

	public OutputBuffer(String string)
	{
		mString = string;
	}

	public void append(String item)
	{
		// Sizing the StringBuffer to the combined length avoids regrowth; for example, 5 + 3 gives
		// capacity 8. A null item or null held string throws here.
		int len = (mString.length() + item.length());
		StringBuffer sbuffer = new StringBuffer(len);
		sbuffer.append(mString).append(item);
		mString = sbuffer.toString();
	}

	public String toString()
	{
		return mString;
	}
}
