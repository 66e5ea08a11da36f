/*
 * Range key that wraps a single OperationPrimaryKey, passing it and this class to
 * ObjectCompositingPrimaryKey, and hands the operation back through getOperation.
 */
package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;

/**
 * This is the range key for a set of OperationPrimaryKeys
 */
public class SubstituteResourceRangeKey extends ObjectCompositingPrimaryKey implements Serializable
{
    public final static String RCS_ID = "$Header: SubstituteResourceRangeKey.java 120.0 2005/05/24 17:34:44 builder noship $";

    public SubstituteResourceRangeKey(OperationPrimaryKey key)
    {
        super(key, SubstituteResourceRangeKey.class);
    }

    /**
     * The cast relies on the constructor accepting only an OperationPrimaryKey as the key it hands
     * to the superclass.
     */
    public OperationPrimaryKey getOperation()
    {
        return (OperationPrimaryKey) getOriginalKey();
    }
}
