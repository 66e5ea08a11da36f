/*
 * Primary key for an operation: the inherited wipEntityID of its job plus an operation sequence
 * number. Two keys are equal only when the other is an OperationPrimaryKey of the same TYPE with
 * both numbers equal.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import oracle.apps.fnd.promise.PrimaryKeyType;

public class OperationPrimaryKey
        extends JobPrimaryKey
{
  public static final String RCS_ID =
  "$Header: OperationPrimaryKey.java 120.0 2005/05/24 17:32:52 appldev noship $";
    public PrimaryKeyType getType()
    {
        return TYPE;
    }

    public long getOperationSeqNum()
    {
        return operationSeqNum;
    }

    public OperationPrimaryKey(long wipEntityID, long operationSeqNum)
    {
        super(wipEntityID);
        this.operationSeqNum = operationSeqNum;
    }

    public OperationPrimaryKey(OperationPrimaryKey key)
    {
        super(key);
        operationSeqNum = key.operationSeqNum;
    }

    public boolean equals(Object targetObj)
    {
        if(!(targetObj instanceof OperationPrimaryKey))
            return false;
        OperationPrimaryKey key = (OperationPrimaryKey)targetObj;
        if(!TYPE.equals(key.getType()))
            return false;
        else
            return wipEntityID == key.wipEntityID && operationSeqNum == key.operationSeqNum;
    }

    public int hashCode()
    {
        // Combines the parent hash with the complement of the XOR of the high and low 32 bits of
        // the sequence number, e.g. 10 gives ~10 = -11, which is XORed into super.hashCode().
        return super.hashCode() ^ ~((int)((operationSeqNum & 0xffffffff00000000L) >> 32) ^ (int)(operationSeqNum & 0xffffffffL));
    }

    public String toString()
    {
        return "OperationPrimaryKey [" + wipEntityID + ":" + operationSeqNum + "]";
    }

    /**
     * One shared type instance: it equals only itself, hashes as this class, and throws
     * InternalError on union, intersection and difference.
     */
    public static final PrimaryKeyType TYPE = _type = new PrimaryKeyType() {

            public boolean equals(PrimaryKeyType type)
            {
                return type == OperationPrimaryKey._type;
            }

            public int hashCode()
            {
                return OperationPrimaryKey.class.hashCode();
            }

            public PrimaryKeyType union(PrimaryKeyType anotherType)
            {
                throw new InternalError("Operation not supported");
            }

            public PrimaryKeyType intersection(PrimaryKeyType anotherType)
            {
                throw new InternalError("Operation not supported");
            }

            public PrimaryKeyType difference(PrimaryKeyType anotherType)
            {
                throw new InternalError("Operation not supported");
            }

    }
;
    protected long operationSeqNum;
    /**
     * Assigned by TYPE's initializer; this declaration has no initializer of its own, so that
     * value stays in place.
     */
    private static PrimaryKeyType _type;
}
