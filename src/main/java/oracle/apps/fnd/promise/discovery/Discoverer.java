package oracle.apps.fnd.promise.discovery;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.User;

public interface Discoverer {
	public static final String RCS_ID =
		"$Header: Discoverer.java 115.1 2002/11/25 17:14:30 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

	/**
	 * COMPLETE is -1 so that the two partial codes, 1 and 2, stay distinct from it and from
	 * INCOMPLETE.
	 */
	public static final int INCOMPLETE        = 0;
	public static final int COMPLETE          = -1;
	public static final int BEGINNING_COMPLETE= 1;
	public static final int ENDING_COMPLETE   = 2;

	/**
	 Discover an extent.  The filter provides a wrapper for filtering
	 unwanted items from the object repository.  The caching subset provides
	 an indication of which portion of the object repository is to be cached.

	 The return code is #COMPLETE if all applicable data was found,
	 #BEGINNING_COMPLETE if all of the oldest data was found, #ENDING_COMPLETE
	 if all of the newest data was found, and #INCOMPLETE if the set
	 does not have all applicable data.
	 */
	int discover(User user, Filter filter, CachingSubset subset,
									Vector discoveredExtent, Vector missingPromiseMonitors)
		throws ReferenceException;
}
