package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NamedPromise;

/**
 A hashable node promise is a node which may be hashed, as well as
	assigned in the keyed node map.  Ie: it is both a node and keyable
 */
public interface HashableNodePromise extends NodePromise, NamedPromise {
	public static final String RCS_ID =
		"$Header: HashableNodePromise.java 115.7 2002/11/25 17:15:12 jdoe ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");
}
