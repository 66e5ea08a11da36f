/*
 * Primary key for a link from one operation to the next operation of the same job. It extends the
 * operation key with a third long, and all three fields must match for equality. It has its own
 * singleton PrimaryKeyType, so it never equals an OperationPrimaryKey or an OpResourcePrimaryKey
 * that holds the same numbers.
 */
package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * The primary key for links between an operation and its next operation
 */
public class OpNetworkPrimaryKey extends OperationPrimaryKey
{
    public static final String RCS_ID = "$Header: OpNetworkPrimaryKey.java 120.0 2005/05/24 18:01:40 builder noship $";

    public PrimaryKeyType getType() { return TYPE; }

    public final static PrimaryKeyType TYPE;
    /**
     * Compared by identity. Its set operations throw InternalError, as in the other key classes.
     */
    private static PrimaryKeyType _type = new PrimaryKeyType()
        {
            public boolean equals(PrimaryKeyType type) { return (type == _type); }
            public int hashCode() { return OpNetworkPrimaryKey.class.hashCode(); }
            public PrimaryKeyType union(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType intersection(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType difference(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
        };

    static
    {
        TYPE = _type;
    }

    public long getNextOpSeqNum()
    {
        return nextOperationSeqNum;
    }

    public OpNetworkPrimaryKey(long _wipEntityID, long _operationSeqNum, long _nextOperationSeqNum)
    {
        super(_wipEntityID, _operationSeqNum);
        nextOperationSeqNum = _nextOperationSeqNum;
    }

    public OpNetworkPrimaryKey(OpNetworkPrimaryKey key)
    {
        super(key);
        nextOperationSeqNum = key.nextOperationSeqNum;
    }

    /**
     * Requires an exact OpNetworkPrimaryKey type through getType, and then compares the job,
     * operation and next-operation numbers.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof OpNetworkPrimaryKey))
            return false;
        OpNetworkPrimaryKey key = (OpNetworkPrimaryKey) obj;
        if (!TYPE.equals(key.getType()))
            return false;
        return ((wipEntityID == key.wipEntityID) &&
                (operationSeqNum == key.operationSeqNum) &&
                (nextOperationSeqNum == key.nextOperationSeqNum));
    }
    public boolean equals(PrimaryKey key) { return equals((Object)key); }

    /**
     * Folds nextOperationSeqNum into 32 bits, inverts it, and XORs it with the operation key's
     * hash. For example, wip 5, op 10 and next 20 give 5 ^ ~10 = -16, then -16 ^ ~20 = 27.
     */
    public int hashCode()
    {
        return super.hashCode() ^ (~(((int)((nextOperationSeqNum & 0xFFFFFFFF00000000L) >> 32)) ^
                                   ((int)(nextOperationSeqNum & 0xFFFFFFFFL))));
    }

    /**
     * These three methods return null whatever the argument.
     */
    public PrimaryKey union(PrimaryKey key) { return null; }
    public PrimaryKey intersection(PrimaryKey key) { return null; }
    public PrimaryKey difference(PrimaryKey key) { return null; }

    public String toString()
    {
        return "ResourcePrimaryKey ["+wipEntityID+":"+operationSeqNum+":"+nextOperationSeqNum+"]";
    }

    /**
     * Part of equality and hashing, and set only by the constructors.
     */
    protected long nextOperationSeqNum;
}
