/*
 * Marker type with no methods, so any implementing object can be passed as Discoverer's filter
 * argument.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

/**
 Interface for filtering.
 */
public interface Filter {
	public static final String RCS_ID =
		"$Header: Filter.java 115.1 2002/11/25 17:14:36 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
}
