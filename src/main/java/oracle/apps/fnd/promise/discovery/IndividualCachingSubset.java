/*
 * Describes the part to cache as an explicit array of primary keys, one for each individual
 * object.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public class IndividualCachingSubset implements CachingSubset, Serializable {
	public static final String RCS_ID =
		"$Header: IndividualCachingSubset.java 115.1 2002/11/25 17:14:42 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

	private PrimaryKey[] individuals;

	/**
	 * The array is stored and returned as given, not copied, so later changes by the caller show
	 * through getIndividuals.
	 */
	public IndividualCachingSubset(PrimaryKey[] individuals) {
		this.individuals = individuals;
	}

	public PrimaryKey[] getIndividuals() {
		return individuals;
	}
}
