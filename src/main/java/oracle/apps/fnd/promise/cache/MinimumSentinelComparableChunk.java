package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Lower sentinel for one sub range of a range; sorts before every element in it.
 */
public final class MinimumSentinelComparableChunk extends RangeSentinelComparableChunk
							implements ComparableProviderChunk.NegativeInfinityComparable
{
    public static final String RCS_ID = "$Header: MinimumSentinelComparableChunk.java 115.4 1999/11/10 11:51:59 pkm ship   $";
    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * The range key and sub range number go to RangeSentinelComparableChunk unchanged.
     */
    public MinimumSentinelComparableChunk(PrimaryKey range, int subRange)
    {
	super(range, subRange);
    }

    /**
     * <b>!!!This method should never be called from anyone but the framework !!!</b>
     */
    protected int _compareTo(Object compareTo)
    {
	// Ignores the argument: always less, even against another minimum sentinel.
	return -1; // always less than
    }

    /**
     * <b>!!!This method should never be called from anyone but the framework !!!</b>
     */
    Object _getChunkKey()
    {
	// Every instance shares this one key object, whichever range it belongs to.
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
     * The key is this class's Class object, looked up once during static initialization.
     */
    protected final static Serializable KEY = MinimumSentinelComparableChunk.minimumSentinelComparableChunkClass != null ?
    						MinimumSentinelComparableChunk.minimumSentinelComparableChunkClass:
						(MinimumSentinelComparableChunk.minimumSentinelComparableChunkClass = ComparableProviderChunk.class$("oracle.apps.fnd.promise.cache.MinimumSentinelComparableChunk"));
    /**
     * Filled as a side effect of initializing KEY.
     */
    static Class minimumSentinelComparableChunkClass;
}
