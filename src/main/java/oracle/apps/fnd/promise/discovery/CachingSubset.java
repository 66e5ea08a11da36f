package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

/**
 The caching subset simply defines which portion of the object
 repository is to be cached.
 */
public interface CachingSubset {
	/**
	 * Recording happens when the interface is first initialized, through this constant's
	 * initializer.
	 */
	public static final String RCS_ID =
		"$Header: CachingSubset.java 115.1 2002/11/25 17:14:24 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
}
