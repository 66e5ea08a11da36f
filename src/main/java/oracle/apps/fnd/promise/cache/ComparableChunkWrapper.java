package oracle.apps.fnd.promise.cache;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;

/**
 * A <code>ComparableChunkWrapper</code> carries any chunk, but registers chunks of
 * type {@link ComparableProviderChunk} in the per-user RB trees of the
 * {@link ComparableCache}, keyed by their range keys.
 *
 * @see ComparableSentinelChunkWrapper
 **/
public class ComparableChunkWrapper extends ChunkWrapper
{
public static final String RCS_ID="$Header: ComparableChunkWrapper.java 115.5 1999/11/10 11:50:06 rjones ship   $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

    /**
     * Without a cache there are no per-user trees to update, so the index work is skipped until
     * setCache.
     */
    protected void _processSetChunk(Chunk newChunk, Chunk oldChunk)
    {
      // Can't do anything useful before tying to a cache
      if (getCache() == null) return;

      // Sentinels belong in ComparableSentinelChunkWrapper
      if (newChunk instanceof RangeSentinelComparableChunk)
        throw new IllegalArgumentException("ComparableChunkWrapper may not carry sentinels.  Use ComparableSentinelChunkWrapper instead");

      __processSetChunk(newChunk, oldChunk);
    }

    /**
     * Both chunks must be ComparableProviderChunk or non-provider; null counts as either. Tree
     * entries move under the cache monitor.
     */
    void __processSetChunk(Chunk newChunk, Chunk oldChunk)
    {
      synchronized (getCache())
      {

        ComparableCache cache = (ComparableCache)getCache();

        if (    !(newChunk instanceof ComparableProviderChunk)
             && !(oldChunk instanceof ComparableProviderChunk)) return;
        else if (newChunk != null && !(newChunk instanceof ComparableProviderChunk)
                 || oldChunk != null && !(oldChunk instanceof ComparableProviderChunk))
          throw new IllegalStateException("May not change the type of chunk to or from an ComparableProviderChunk");


        ComparableProviderChunk newComparableChunk = (ComparableProviderChunk)newChunk,
                                oldComparableChunk = (ComparableProviderChunk)oldChunk;

        // Move the chunk's RB tree entry, once for each user of this primary key
        Enumeration usersEnum = cache.getUsersWithPrimaryKey(getPrimaryKey());
        // The users enumeration may repeat a user, and this keeps each user's tree updated only
        // once.
        Vector already = new Vector();
        while(usersEnum.hasMoreElements())
        {
          User user = (User)usersEnum.nextElement();
          if (already.contains(user)) continue;
          already.addElement(user);

          if (oldComparableChunk != null)
            _removeFromUserRB(cache, user, oldComparableChunk);
          // This is skipped when newComparableChunk is null, which happens when a provider chunk is
          // being cleared.
          if (newComparableChunk != null)
            _addFromUserRB(cache, user, newComparableChunk);
        }
      }
    }

    protected void _removeFromUserRB(ComparableCache cache, User user, ComparableProviderChunk oldChunk)
    {
        synchronized(cache)
        {
          RedBlackTree rbTree = cache.getRBTree(user, oldChunk.getRangeKey());
          // With no tree for this user and range key there is nothing to remove.
          if (rbTree == null) return;
          RedBlackNode node = rbTree.search(oldChunk, getPrimaryKey());
          if (node != null)
          {
              rbTree.delete(node);
              // Empty trees are dropped from the cache so they don't pile up.
              if (rbTree.isEmpty()) cache.removeRBTree(user, oldChunk.getRangeKey());
          }
        }
    }

    protected void _addFromUserRB(ComparableCache cache, User user, ComparableProviderChunk newChunk_)
    {
        synchronized(cache)
        {
          RedBlackTree rbTree = cache.getRBTree(user, newChunk_.getRangeKey());
          RedBlackNode node = new RedBlackNode();
          node.data = getPrimaryKey();
          node.key = newChunk_;

          // A tree is created lazily on the first insert for a user and range key.
          if (rbTree == null)
          {
            rbTree = new RedBlackTree();
            cache.putRBTree(user, newChunk_.getRangeKey(), rbTree);
          }

          rbTree.insert(node);
        }
    }
}
