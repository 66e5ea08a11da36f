/*
 * Key for the time span during which an operation resource uses capacity. It extends the resource
 * key with start and end times, and all five values must match for equality. Its own singleton
 * type keeps it from equalling a plain OpResourcePrimaryKey.
 */
package oracle.apps.wps.gantt.common.data;

import java.util.Date;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * Denotes that this operation resource is using capacity during this
 * time.
 */
public class ResourceUsagePrimaryKey extends OpResourcePrimaryKey
{
    public static final String RCS_ID = "$Header: ResourceUsagePrimaryKey.java 120.0 2005/05/24 17:59:31 builder noship $";

    public PrimaryKeyType getType() { return TYPE; }

    public final static PrimaryKeyType TYPE;
    /**
     * Identity-compared type token; its set operations throw InternalError.
     */
    private static PrimaryKeyType _type = new PrimaryKeyType()
        {
            public boolean equals(PrimaryKeyType type) { return (type == _type); }
            public int hashCode() { return ResourceUsagePrimaryKey.class.hashCode(); }
            public PrimaryKeyType union(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType intersection(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
            public PrimaryKeyType difference(PrimaryKeyType type) { throw new InternalError("Operation not supported"); }
        };

    static
    {
        TYPE = _type;
    }

    public long getStartingTime()
    {
        return start;
    }

    public long getEndingTime()
    {
        return end;
    }

    public ResourceUsagePrimaryKey(long _wipEntityID, long _operationSeqNum,
                                   long _resourceSeqNum, long _start, long _end)
    {
        super(_wipEntityID, _operationSeqNum, _resourceSeqNum);
        start = _start;
        end = _end;
    }

    public ResourceUsagePrimaryKey(ResourceUsagePrimaryKey key)
    {
        super(key);
        start = key.start;
        end = key.end;
    }

    /**
     * Besides the three inherited numbers, start and end must both match exactly. A span that only
     * overlaps another does not count as equal.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ResourceUsagePrimaryKey))
            return false;
        ResourceUsagePrimaryKey key = (ResourceUsagePrimaryKey) obj;
        if (!TYPE.equals(key.getType()))
            return false;
        return ((wipEntityID == key.wipEntityID) &&
                (operationSeqNum == key.operationSeqNum) &&
                (resourceSeqNum == key.resourceSeqNum) &&
                (start == key.start) &&
                (end == key.end));
    }
    public boolean equals(PrimaryKey key) { return equals((Object)key); }

    /**
     * Uses only the low 32 bits of start and end: the parent hash ^ (~low(start) ^ low(end)). For
     * example, start 1000 and end 2000 give ~1000 ^ 2000 = -1081. Keys that differ only in the
     * high bits hash alike, but equals still tells them apart.
     */
    public int hashCode()
    {
        return super.hashCode() ^ (~((int)(start & 0xFFFFFFFFL)) ^
                                     ((int)(end & 0xFFFFFFFFL)));
    }

    /**
     * Return null regardless of the argument.
     */
    public PrimaryKey union(PrimaryKey key) { return null; }
    public PrimaryKey intersection(PrimaryKey key) { return null; }
    public PrimaryKey difference(PrimaryKey key) { return null; }

    /**
     * new Date reads start and end as milliseconds since the epoch.
     */
    public String toString()
    {
        return "ResourceUsagePrimaryKey ["+wipEntityID+":"+operationSeqNum+":"+resourceSeqNum+":" +
               new Date(start) + "-" + new Date(end) + "]";
    }

    /**
     * Together with end, it is set only by the constructors and is compared in full by equals.
     */
    protected long start;
    protected long end;
}
