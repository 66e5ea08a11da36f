package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A key type acts as a set of keys; union, intersection and difference may return null.
 */
public interface PrimaryKeyType {

    public final static String RCS_ID="$Header: PrimaryKeyType.java 115.6 2002/11/25 17:10:34 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

// This set equality is different from most in that for two sets A and B
// equals() is true if A contained in B and B contained in A. This means
// that even on two distinct sets, equals() may be true. When the two sets
// have identical sizes, this will define a true equivalence relation.
    public boolean equals(PrimaryKeyType other);

    /**
     * Must agree with equals(PrimaryKeyType) so equal types hash alike.
     */
    public int hashCode();

    public PrimaryKeyType union(PrimaryKeyType other);

    public PrimaryKeyType intersection(PrimaryKeyType other);

    public PrimaryKeyType difference(PrimaryKeyType other);

}
