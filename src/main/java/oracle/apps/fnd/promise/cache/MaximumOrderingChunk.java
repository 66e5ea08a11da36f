package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Upper sentinel of an order pool: sorts after every other element and is never subject to
 * modification voting.
 */
public class MaximumOrderingChunk extends OrderingChunk
    implements OrderingChunk.PositiveInfinityComparable
{
    public static final String RCS_ID = 
      "$Header: MaximumOrderingChunk.java 115.1 2002/11/25 17:13:15 sjchen noship $";
    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED =
	    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Key for the maximum element of a parent pool, formed by combining the parent key with this
     * class object.
     */
    public static class MaximumElementPrimaryKey extends ObjectCompositingPrimaryKey
    {
	public MaximumElementPrimaryKey(PrimaryKey parent)
	{
	    // Resolves the Class object lazily and caches it in the static field; if two threads race,
	    // both store the same Class.
	    super(parent, maximumOrderingChunkClass != null ?
		    maximumOrderingChunkClass : 
			(maximumOrderingChunkClass = OrderingChunk.class$("oracle.apps.fnd.promise.cache.MaximumOrderingChunk")));
	}
    }

    /**
     * Both keys go to OrderingChunk unchanged; this class adds no state.
     */
    public MaximumOrderingChunk(PrimaryKey orderPoolKey, 
			PrimaryKey pk)
    {
	super(orderPoolKey, pk);
    }

    /**
     * <b>!!!This method should never be called from anyone but the framework
     * !!!</b>
     */
    protected final int _compareTo(Object compareTo)
    {
	// The argument is never examined, so this chunk compares greater than every other chunk,
	// including another maximum.
	return 1; // always greater than
    }

    /**
     * Max and min checkout chunks are exempt from voting approval or denial.
     */
    public final boolean isModifiable()
    {
	// Always false, so replacement votes never apply to this sentinel.
	return false;
    }

    /**
     * Lazily filled cache of this class's Class object, shared by every MaximumElementPrimaryKey.
     */
    static Class maximumOrderingChunkClass = null;
}
