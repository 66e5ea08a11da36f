/*
 * Primary key for a resource within an operation of a job. It adds a resource sequence number to
 * the operation key. Equality needs the exact class type and all three numbers to match.
 * ResourceUsagePrimaryKey extends it with a time span.
 */
package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * The primary key for OpResources
 */
public class OpResourcePrimaryKey extends OperationPrimaryKey
{
    public static final String RCS_ID = "$Header: OpResourcePrimaryKey.java 120.0 2005/05/24 17:41:00 builder noship $";

    public PrimaryKeyType getType() { return TYPE; }

    public final static PrimaryKeyType TYPE;
    /**
     * Identity-matched type token for this class alone. Its set operations throw InternalError.
     */
    private static PrimaryKeyType _type = new PrimaryKeyType()
        {
            public boolean equals(PrimaryKeyType type) { return (type == _type); }
            public int hashCode() { return OpResourcePrimaryKey.class.hashCode(); }
            public PrimaryKeyType union(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType intersection(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType difference(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
        };

    static
    {
        TYPE = _type;
    }

    public long getResourceSeqNum()
    {
        return resourceSeqNum;
    }

    public OpResourcePrimaryKey(long _wipEntityID, long _operationSeqNum, long _resourceSeqNum)
    {
        super(_wipEntityID, _operationSeqNum);
        resourceSeqNum = _resourceSeqNum;
    }

    public OpResourcePrimaryKey(OpResourcePrimaryKey key)
    {
        super(key);
        resourceSeqNum = key.resourceSeqNum;
    }

    /**
     * The TYPE check rejects subclasses such as ResourceUsagePrimaryKey even when the three
     * numbers match.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof OpResourcePrimaryKey))
            return false;
        OpResourcePrimaryKey key = (OpResourcePrimaryKey) obj;
        if (!TYPE.equals(key.getType()))
            return false;
        return ((wipEntityID == key.wipEntityID) &&
                (operationSeqNum == key.operationSeqNum) &&
                (resourceSeqNum == key.resourceSeqNum));
    }
    public boolean equals(PrimaryKey key) { return equals((Object)key); }

    /**
     * Folds resourceSeqNum to 32 bits, inverts it, and XORs it with the operation-level hash. For
     * example, wip 1, op 2 and res 3 give 1 ^ ~2 = -4, then -4 ^ ~3 = 0.
     */
    public int hashCode()
    {
        return super.hashCode() ^ (~(((int)((resourceSeqNum & 0xFFFFFFFF00000000L) >> 32)) ^
                                     ((int)(resourceSeqNum & 0xFFFFFFFFL))));
    }

    /**
     * Return null for any argument.
     */
    public PrimaryKey union(PrimaryKey key) { return null; }
    public PrimaryKey intersection(PrimaryKey key) { return null; }
    public PrimaryKey difference(PrimaryKey key) { return null; }

    public String toString()
    {
        return "ResourcePrimaryKey ["+wipEntityID+":"+operationSeqNum+":"+resourceSeqNum+"]";
    }

    /**
     * Included in equality and hashing; it is copied by the copy constructor.
     */
    protected long resourceSeqNum;
}
