package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Upper sentinel for one sub range of a range; sorts after every element in it.
 */
public final class MaximumSentinelComparableChunk extends RangeSentinelComparableChunk
							implements ComparableProviderChunk.PositiveInfinityComparable
{
    public static final String RCS_ID = "$Header: MaximumSentinelComparableChunk.java 115.4 1999/11/10 11:51:44 pkm ship   $";
    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * The range key and sub range number go to RangeSentinelComparableChunk unchanged.
     */
    public MaximumSentinelComparableChunk(PrimaryKey range, int subRange)
    {
	super(range, subRange);
    }

    /**
     * <b>!!!This method should never be called from anyone but the framework !!!</b>
     */
    protected int _compareTo(Object compareTo)
    {
	// Ignores the argument: always greater, even against another maximum sentinel.
	return 1; // always greater than
    }

    /**
     * <b>!!!This method should never be called from anyone but the framework !!!</b>
     */
    Object _getChunkKey()
    {
	// Every instance shares the same key object, whichever range it belongs to.
	return KEY;
    }
    
    /**
     * Max and min checkout chunks are exempt from voting approval or denial.
     */
    public boolean isModifiable()
    {
	// Always false, so replacement voting never changes this sentinel.
	return false;
    }

    /**
     * The key is this class's Class object, looked up once during static initialization and stored
     * in the field below.
     */
    protected final static Serializable KEY = MaximumSentinelComparableChunk.maximumSentinelComparableChunkClass != null ?
						MaximumSentinelComparableChunk.maximumSentinelComparableChunkClass:
						(MaximumSentinelComparableChunk.maximumSentinelComparableChunkClass = ComparableProviderChunk.class$("oracle.apps.fnd.promise.cache.MaximumSentinelComparableChunk"));
    /**
     * Filled as a side effect of initializing KEY.
     */
    static Class maximumSentinelComparableChunkClass;
}
