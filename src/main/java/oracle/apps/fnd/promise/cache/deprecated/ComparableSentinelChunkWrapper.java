package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * The class <code>ComparableSentinelChunkWrapper</code> is used to
 * wrap a Sentinel chunk into a ComparableChunkProvider context
 * and to replace the data portion of the wrapped sentinel chunk with a new one.
 */
public class ComparableSentinelChunkWrapper
      extends ComparableChunkWrapper {
  /*------------------------------------------------------------------------- 
   | the revision string, as checked in                                      |
   -------------------------------------------------------------------------*/

  public static final String RCS_ID =
        "$Header: ComparableSentinelChunkWrapper.java 115.0 2000/06/29 13:15:09 rcsuser ship        $";

  /**
   * Recording happens when this class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /*------------------------------------------------------------------------- 
   | define protected instance methods                                       |
   -------------------------------------------------------------------------*/

  PrimaryKey _getRangeKey() {
    // The range key is assumed to be wrapped in an IndirectRangeKey. If the primary key is of any
    // other type, this throws ClassCastException.
    return ((IndirectRangeKey)getPrimaryKey()).getWrappedKey();
  }

  /**
   * The steps run in order: check for a cache, check the type, push the range key to the current
   * chunk, then hand off to the inherited set processing.
   */
  protected void _processSetChunk(Chunk newChunk, Chunk oldChunk) {
    /*
    ** If we don't currently have a model then skip all of
    ** this set processing and let the ChunkWrapper's mechanism
    ** properly handle the null set.
    */
    if (getCache() == null) {
      // With no cache, nothing is validated and the range key is not pushed.
      return;
    }
    
    /*
    ** We can only cache RangeSentinelComparableChunks using
    ** this approach.  Force an error if another kind of object
    ** is to be used as a cache entry
    */
    else if ((newChunk != null) &&
           !(newChunk instanceof RangeSentinelComparableChunk)) {
      // A null newChunk passes this check. It stands for clearing the chunk.
      throw  new IllegalArgumentException(
            "ComparableSentinelChunkWrapper may only carry sentinels.  Use ComparableChunkWrapper instead"
            );
    }
    
    /*
    ** We may have other state set now, like being locked, etc.
    ** so we can't just handle the simple case here.
    */
    if (getCache() != null) {
      ((RangeSentinelComparableChunk)getChunk()).setRangeKey(_getRangeKey());    
    }
    
    // This runs last, after the range key has been pushed to the current chunk.
    __processSetChunk(newChunk, oldChunk);
  }
}
