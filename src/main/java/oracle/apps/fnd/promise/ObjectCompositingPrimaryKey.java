/*
 * Pairs an existing PrimaryKey with an arbitrary differentiator object, so one underlying key can
 * yield several distinct keys. Equality and hashing combine both parts. Each instance owns an
 * inner type object that reads the outer fields directly.
 */
package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;

public class ObjectCompositingPrimaryKey implements PrimaryKey,Serializable {

    public final static String RCS_ID="$Header: ObjectCompositingPrimaryKey.java 115.6 2002/11/25 17:10:18 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    /**
     * Non-static so it reads the enclosing key's fields. It equals another such type when the
     * wrapped keys' types are equal and the differentiators are equal.
     */
    private class ObjectCompositingType implements PrimaryKeyType, Serializable {

        public boolean equals(Object compareTo) {
            if (compareTo instanceof ObjectCompositingType) {
                return equals((ObjectCompositingType)compareTo);
            }
            return false;
        }

        public boolean equals(PrimaryKeyType compareTo) {
            if (compareTo instanceof ObjectCompositingType) {
                ObjectCompositingType oct = (ObjectCompositingType)compareTo;
                if (oct.getOriginalKey().getType().equals(originalKey.getType()) &&
                    oct.getDifferentiator().equals(differentiator)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public int hashCode() {
            // Combines the same two parts that equals compares; hashes 5 and 3 give 5 ^ ~3 = 5 ^
            // -4 = -7.
            return originalKey.getType().hashCode()^(~differentiator.hashCode());
        }

        public PrimaryKeyType union(PrimaryKeyType compareTo) {
            return null;
        }

        public PrimaryKeyType intersection(PrimaryKeyType compareTo) {
            if (compareTo instanceof ObjectCompositingType) {
                ObjectCompositingType oct = (ObjectCompositingType)compareTo;
                // An equal type intersects to this one; the same wrapped type with another
                // differentiator falls back to the wrapped key's type.
                if (oct.equals(this)) return this;
                if (oct.getOriginalKey().getType().equals(originalKey.getType())) return oct.getOriginalKey().getType();
                return null;
            } else {
                return null; // any other type is disjoint.
            }
        }

        public PrimaryKeyType difference(PrimaryKeyType compareTo) {
            return null;
        }

        // visibility for ObjectCompositingPrimaryKey only...
        private PrimaryKey getOriginalKey() {
            return originalKey;
        }

        private Object getDifferentiator() {
            return differentiator;
        }
    }

	public ObjectCompositingPrimaryKey(PrimaryKey ok, Object d) {
		originalKey = ok;
		differentiator = d;
	}

    public PrimaryKey getOriginalKey() {
        return originalKey;
    }

    public Object getDifferentiator() {
        return differentiator;
    }

    public PrimaryKeyType getType() {
        return type;
    }

    private PrimaryKeyType type = new ObjectCompositingType();
    private PrimaryKey originalKey;
    private Object differentiator;

	/**
	 * A composite never equals its own wrapped key, since only another composite passes this
	 * check.
	 */
	public boolean equals(Object comparedTo) {
		if (comparedTo instanceof ObjectCompositingPrimaryKey) {
			ObjectCompositingPrimaryKey ock = (ObjectCompositingPrimaryKey)comparedTo;
			if (ock.originalKey.equals(originalKey) &&
				ock.differentiator.equals(differentiator)) return true;
			return false;
		}
		return false;
	}

	public int hashCode() {
		return originalKey.hashCode()^(~differentiator.hashCode());
	}

	/**
	 * Adds the differentiator's size only when it is ByteSized, then the wrapped key's size, then
	 * a fixed 16; a wrapped key of 40 bytes with a plain differentiator gives 56.
	 */
	public int bytes() {
		int total = 0;
		if (differentiator instanceof ByteSized) {
			total+=((ByteSized)differentiator).bytes();
		}
		// The cast always holds because PrimaryKey extends ByteSized.
		total+=((ByteSized)originalKey).bytes();
		total+=16;
		return total;
	}

	public Object clone() {
        return this;    // PrimaryKeys are clone proof.
    }
}
