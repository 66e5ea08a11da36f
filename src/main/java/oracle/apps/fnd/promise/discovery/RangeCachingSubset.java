/*
 * Describes the part to cache as a span between a start and an end Comparable, both fixed at
 * construction.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

/**
 * Unlike the block and individual subsets, this one does not implement Serializable.
 */
public class RangeCachingSubset implements CachingSubset {
	public static final String RCS_ID =
		"$Header: RangeCachingSubset.java 115.1 2002/11/25 17:14:53 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

	private Comparable start;
	private Comparable end;

	public RangeCachingSubset(Comparable start, Comparable end) {
		this.start = start;
		this.end = end;
	}

	public Comparable getStart() {
		return start;
	}
	public Comparable getEnd() {
		return end;
	}
}
