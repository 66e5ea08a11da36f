/*
 * Primary key for an operation of a job, made up of wipEntityID plus an operation sequence number.
 * Equality requires the exact class type, through getType, and both numbers to match. The hash
 * extends the job hash, and subclasses build on it in turn.
 */
package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * The primary key used for Operations
 */
public class OperationPrimaryKey extends JobPrimaryKey
{
    public static final String RCS_ID = "$Header: OperationPrimaryKey.java 120.0 2005/05/24 17:50:12 builder noship $";

    /**
     * Overrides the job type so that operation keys and job keys never compare equal.
     */
    public PrimaryKeyType getType() { return TYPE; }

    public final static PrimaryKeyType TYPE;
    private static PrimaryKeyType _type = new PrimaryKeyType()
        {
            public boolean equals(PrimaryKeyType type) { return (type == _type); }
            public int hashCode() { return OperationPrimaryKey.class.hashCode(); }
            public PrimaryKeyType union(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType intersection(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType difference(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
        };

    static
    {
        TYPE = _type;
    }

    public long getOperationSeqNum()
    {
        return operationSeqNum;
    }

    public OperationPrimaryKey(long _wipEntityID, long _operationSeqNum)
    {
        super(_wipEntityID);
        operationSeqNum = _operationSeqNum;
    }

    public OperationPrimaryKey(OperationPrimaryKey key)
    {
        super(key);
        operationSeqNum = key.operationSeqNum;
    }

    /**
     * The inherited equals(PrimaryKey) casts to Object and dispatches here, so both overloads
     * agree.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof OperationPrimaryKey))
            return false;
        OperationPrimaryKey key = (OperationPrimaryKey) obj;
        if (!TYPE.equals(key.getType()))
            return false;
        return ((wipEntityID == key.wipEntityID) && (operationSeqNum == key.operationSeqNum));
    }

    /**
     * Folds operationSeqNum's two halves, inverts the result, and XORs it with the job hash. For
     * example, wip 5 and op 10 give 5 ^ ~10 = 5 ^ -11 = -16.
     */
    public int hashCode()
    {
        return super.hashCode() ^ (~(((int)((operationSeqNum & 0xFFFFFFFF00000000L) >> 32)) ^
                                   ((int)(operationSeqNum & 0xFFFFFFFFL))));
    }

    public String toString()
    {
        return "OperationPrimaryKey ["+wipEntityID+":"+operationSeqNum+"]";
    }

    protected long operationSeqNum;
}
