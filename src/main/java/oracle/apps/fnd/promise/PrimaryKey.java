package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;
import oracle.apps.fnd.util.Duplicable;

/**
 * Keys must be immutable and report their memory size so caches can account for them.
 */
public interface PrimaryKey extends Duplicable,ByteSized {

    public final static String RCS_ID="$Header: PrimaryKey.java 115.7 2002/11/25 17:10:29 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public PrimaryKeyType getType();

// Must have valid hash semantics. Must implement equals(Object).
// In other words, any two instances of PrimaryKey which are equal must have the same hashCode().
// Even if a specific implementation is not intended to be used with a hash structure.
// And for any distinct PrimaryKeys that are not semantically equal, it is required (though not enforced)
// that the hash is different for those two keys. Ie must implement equals(), hashCode()

    public boolean equals(Object other);

    public int hashCode();

}
