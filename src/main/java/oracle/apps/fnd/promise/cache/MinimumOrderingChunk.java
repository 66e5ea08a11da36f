package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Lower sentinel of an order pool: sorts before every other element and is never subject to
 * modification voting.
 */
public class MinimumOrderingChunk extends OrderingChunk
    implements OrderingChunk.NegativeInfinityComparable
{
    public static final String RCS_ID =
      "$Header: MinimumOrderingChunk.java 115.2 2002/11/25 17:13:32 sjchen noship $";

    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Key for the minimum element of a parent pool, formed by combining the parent key with this
     * class object.
     */
    public static class MinimumElementPrimaryKey extends ObjectCompositingPrimaryKey
    {
	public MinimumElementPrimaryKey(PrimaryKey parent)
	{
	    // Resolves the Class object lazily and caches it in the static field; a race only stores
	    // the same value twice.
	    super(parent, minimumOrderingChunkClass != null ? 
		    minimumOrderingChunkClass:
		    (minimumOrderingChunkClass = OrderingChunk.class$("oracle.apps.fnd.promise.cache.MinimumOrderingChunk")));
	}
    }

    /**
     * Both keys go to OrderingChunk unchanged; this class adds no state.
     */
    public MinimumOrderingChunk(PrimaryKey orderPoolKey, 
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
	// Ignores the argument, so this chunk compares less than any chunk, including another minimum.
	return -1; // always less than
    }

    /**
     * Max and min checkout chunks are exempt from voting approval or denial.
     */
    public final boolean isModifiable()
    {
	// Always false, so replacement votes never apply to this sentinel.
	return false;
    }

    static Class minimumOrderingChunkClass = null;
}
