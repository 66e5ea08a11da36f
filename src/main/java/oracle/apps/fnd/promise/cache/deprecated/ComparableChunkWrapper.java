/*
 * Keeps per-user red-black trees of comparable chunks in step with the chunk a wrapper holds.
 * ChunkWrapper.setChunk calls _processSetChunk after it swaps the chunk. For each distinct user
 * that has this primary key in the ComparableCache, the old chunk's node is removed from the tree
 * for its range key, and the new chunk's node is added under the new chunk's own range key.
 * Sentinel chunks are refused.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;

public class ComparableChunkWrapper extends ChunkWrapper {
  public static final String RCS_ID="$Header: ComparableChunkWrapper.java 115.0 2000/06/29 13:14:55 pkm ship        $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

     protected void _processSetChunk(Chunk _new, Chunk _old) {
      if (getCache() == null) {
        return; // Someone is detaching
      }
    
      if (_new instanceof RangeSentinelComparableChunk) {
        throw new IllegalArgumentException("ComparableChunkWrapper may not carry sentinels.  Use ComparableSentinelChunkWrapper instead");
      }
      __processSetChunk(_new, _old);
    }

    /**
     * Once either chunk is comparable, both must be comparable or null. For example, replacing a
     * plain Chunk with a ComparableProviderChunk throws IllegalStateException, while two plain
     * chunks skip the trees entirely.
     */
    void __processSetChunk(Chunk _new, Chunk _old) {
      synchronized(getCache()) {
        ComparableCache cache = (ComparableCache)getCache();

        if ((_new instanceof ComparableProviderChunk) || (_old instanceof ComparableProviderChunk)) {
          if (
              !((_new == null) || (_new instanceof ComparableProviderChunk)) ||
              !((_old == null) || (_old instanceof ComparableProviderChunk))
              ) {
            throw new IllegalStateException("May not change the type of chunk to or from an ComparableProviderChunk");
          }

          ComparableProviderChunk newc = (ComparableProviderChunk)_new;
          ComparableProviderChunk oldc = (ComparableProviderChunk)_old;

          Enumeration e = cache.getUsersWithPrimaryKey(getPrimaryKey());

          //check for duplication
          Vector v = new Vector();
          while (e.hasMoreElements()) {
            User user = (User)e.nextElement();
            if (!v.contains(user)) {
              if (oldc != null)
                _removeFromUserRB(cache, user, oldc);
              if (newc != null)
                _addFromUserRB(cache, user, newc);
              v.addElement(user);
            }
          }
        }
      }
    }

    /**
     * Finds the node using the chunk as ordering key and this primary key as data. A tree left
     * empty is dropped from the cache, so an absent tree means no entries for that user and range
     * key.
     */
    protected void _removeFromUserRB(ComparableCache cache, User user, ComparableProviderChunk chunk) {
      synchronized(cache) {
        RedBlackTree rb = cache.getRBTree(user, chunk.getRangeKey());
        if (rb != null) {
          RedBlackNode rbn = rb.search(chunk, getPrimaryKey());
          if (rbn != null) {
            rb.delete(rbn);
            if (rb.isEmpty()) {
              cache.removeRBTree(user, chunk.getRangeKey());
            }
          }
        }
      }
    }

    /**
     * The chunk is the node's sort key and the primary key its payload. The tree for the user and
     * range key is created on the first insert.
     */
    protected void _addFromUserRB(ComparableCache cache, User user, ComparableProviderChunk chunk) {
      synchronized(cache) {
        RedBlackTree rb = cache.getRBTree(user, chunk.getRangeKey());
        RedBlackNode rbn = new RedBlackNode();
        rbn.data = getPrimaryKey();
        rbn.key = chunk;
        if (rb == null) {
          rb = new RedBlackTree();
          cache.putRBTree(user, chunk.getRangeKey(), rb);
        }
        rb.insert(rbn);
      }
    }
}
