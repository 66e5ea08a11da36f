/*
 * Base class for primary keys that are also Serializable. clone gives a shallow copy through
 * Object.clone, and subclasses must supply a range key and a Comparator. The nested RangeKey is a
 * placeholder key whose accessors return null or zero, and one shared instance of it is exposed as
 * TOP_RANGE_KEY.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;


public abstract class AbstractPrimaryKey implements PrimaryKey, Serializable
{
    static final public String RCS_ID = "$Header: AbstractPrimaryKey.java 120.0 2005/05/24 17:42:53 builder noship $";

    /**
     * One shared instance built once when the class loads; RangeKey equality depends only on
     * class, so any other RangeKey equals it.
     */
    static final public PrimaryKey TOP_RANGE_KEY = new RangeKey();

    abstract public PrimaryKey getRangeKey();

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch ( CloneNotSupportedException cnse )
        {
            // The exception is only printed and null is returned, so callers must check the clone
            // result for null.
            cnse.printStackTrace();
            return null;
        }
    }

    abstract public Comparator getComparator();


    private static class RangeKey extends AbstractPrimaryKey
    {
        public PrimaryKeyType getType() { return null; }
        public PrimaryKey getRangeKey() { return null; }
        public Comparator getComparator() { return null; }
        public String toString() { return "Abstract RANGE key for the sorted cache."; }
        public int bytes() { return 0; }
        /**
         * Equality compares classes alone and hashCode is the constant 0, so all RangeKey
         * instances are equal and hash to the same bucket.
         */
        public boolean equals( Object other ) { return this.getClass().equals( other.getClass() ); }
        public int hashCode() { return 0; }
    }
}
