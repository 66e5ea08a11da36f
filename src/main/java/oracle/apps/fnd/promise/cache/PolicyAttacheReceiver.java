/*
 * Implemented by objects that are handed a PolicyAttache through receiveAttache, which may throw
 * ReferenceException.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public interface PolicyAttacheReceiver
{
	public static final String RCS_ID =
		"$Header: PolicyAttacheReceiver.java 115.3 1999/11/10 11:52:32 tbrown ship   $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");

	public void receiveAttache( PolicyAttache pa )
		throws ReferenceException;
}
