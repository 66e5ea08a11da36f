/*
 * Serializable primary key for a job, identified by a single long wipEntityID. A singleton
 * PrimaryKeyType marks every key of this exact class, and equals compares that type before
 * comparing ids. Subclasses add fields, and each subclass has its own type object, so keys of
 * different classes never compare equal.
 */
package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * The primary key used for Jobs
 */
public class JobPrimaryKey implements PrimaryKey, Serializable
{
    public static final String RCS_ID = "$Header: JobPrimaryKey.java 120.1 2005/06/07 19:02:52 builder  $";

    public PrimaryKeyType getType() { return TYPE; }

    public final static PrimaryKeyType TYPE;
    /**
     * Matches only itself by identity. Its union, intersection and difference throw InternalError.
     */
    private static PrimaryKeyType _type = new PrimaryKeyType()
        {
            public boolean equals(PrimaryKeyType type) { return (type == _type); }
            public int hashCode() { return JobPrimaryKey.class.hashCode(); }
            public PrimaryKeyType union(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType intersection(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType difference(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
        };

    /**
     * This runs after _type has been initialized, because static initializers run in textual
     * order, so TYPE is never null.
     */
    static
    {
        TYPE = _type;
    }

    public long getWipEntityID()
    {
        return wipEntityID;
    }

    public JobPrimaryKey(long _wipEntityID)
    {
        wipEntityID = _wipEntityID;
    }

    public JobPrimaryKey(JobPrimaryKey key)
    {
        wipEntityID = key.wipEntityID;
    }

    /**
     * The getType check calls the argument's overridden getType, so a subclass key is rejected
     * even when its wipEntityID matches.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof JobPrimaryKey))
            return false;
        JobPrimaryKey key = (JobPrimaryKey) obj;
        if (!TYPE.equals(key.getType()))
            return false;
        return wipEntityID == key.wipEntityID;
    }
    public boolean equals(PrimaryKey key) { return equals((Object)key); }

    /**
     * XORs the upper and lower 32 bits of the id. For example, 0x0000000100000002 gives 1 ^ 2 = 3.
     * Casting to int drops any sign bits carried in by >>.
     */
    public int hashCode()
    {
        return ((int)((wipEntityID & 0xFFFFFFFF00000000L) >> 32)) ^
               ((int)(wipEntityID & 0xFFFFFFFFL));
    }

    public String toString()
    {
        return "JobPrimaryKey [" + wipEntityID + "]";
    }

    public int bytes() { return 8; }
    /**
     * Object.clone makes a shallow field copy; the class implements no Cloneable, so the catch
     * rethrows if clone is refused.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new InternalError("Clone IS SUPPORTED!");
        }
    }

    protected long wipEntityID;
}
