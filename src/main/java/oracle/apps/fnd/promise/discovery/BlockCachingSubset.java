/*
 * Describes the part of the repository to cache as a center Comparable with a count of entries
 * before it and a count after it, and it can be serialized.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

public class BlockCachingSubset implements CachingSubset, Serializable {
	public static final String RCS_ID =
		"$Header: BlockCachingSubset.java 115.5 2002/11/25 17:14:18 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

	private int beforeSize;
	private int afterSize;
	private Comparable center;

	public BlockCachingSubset(int beforeSize, int afterSize,
		Comparable center) {
		this.beforeSize = beforeSize;
		this.afterSize = afterSize;
		this.center = center;
	}

	public int getBeforeSize() {
		return beforeSize;
	}
	public int getAfterSize() {
		return afterSize;
	}
	public Comparable getCenter() {
		return center;
	}
	
	/**
	 * Only the center can change after construction, so moving the block to a new center keeps the
	 * same before and after counts.
	 */
	public void setCenter(Comparable center) {
		this.center = center;
	}

	public String toString() {
		return "BlockCachingSubset[center: "+center+", before: "+beforeSize
											+", after: "+afterSize+"]";
	}
}
