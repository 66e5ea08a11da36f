/*
 * Keeps, for each user and range key, a red-black tree that orders the comparable chunks cached
 * for that range, so the cache can answer ordered queries: next or previous key, first or last
 * key, keys between two comparables, and a block of keys around a pivot. putChunkWrapper and
 * removeChunkWrapper add and remove tree nodes as chunks enter and leave the index inherited from
 * SortedCache. Range sentinel chunks sit in the trees among ordinary chunks, and every query skips
 * them. When a navigation query meets a sentinel or has no tree, it asks the SortedPolicy to load
 * more sort data and retries once. Sentinels are stored under an IndirectRangeKey whose type
 * resolves to an IndirectRangePolicy built by setSentinelPolicies.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public class ComparableCache
    extends SortedCache
{

  public final static String RCS_ID = "$Header: ComparableCache.java 115.7 1999/11/10 11:49:46 pkm ship   $";

  public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  /**
   * Navigation starts at level 0, so a value of 1 allows one policy fetch followed by one retry;
   * the retry, at level 1, answers from the tree alone or returns null.
   */
  protected final int MAXIMUM_SORT_RECURSION_DEPTH = 1; // Increase if using a more complicated
                                                        // sort-access data hierarchy

  private Dictionary _sentinelPolicies;
  /**
   * Maps IndirectRangeType.getType(k) to an IndirectRangePolicy for each key type k in
   * _sentinelPolicies; it stays null until setSentinelPolicies is called.
   */
  private Hashtable _pkPoliciesForSentinel;

  public ComparableCache(int elements, int maxElements, boolean fixedSize)
  {
    super(elements, maxElements, fixedSize);

    // Policies receive this attache, which gives them the range sentinel operations defined
    // further down.
    _attache = new ComparableAttache();
    _rbIndex = new MemoryReportingHashtable(elements);
  }

  /**
   * Sentinel policies registered by setSentinelPolicies take precedence over the inherited lookup.
   * Any other type, or every type before that call, falls back to super.
   */
  protected PrimaryKeyPolicy _getPolicy(PrimaryKeyType pkType)
  {
    /*   Consolidate the class cast and null pointer check to one place */
    PrimaryKeyPolicy result = null;
    result = (_pkPoliciesForSentinel == null ? null : 
               ((PrimaryKeyPolicy) _pkPoliciesForSentinel.get( pkType)));
    if( result != null) return result;
    return super._getPolicy( pkType);
  }

  /**
   * Replaces any earlier registration with a new map. The cast of each value makes a value that is
   * not a ComparableSentinelPolicy fail with ClassCastException.
   */
  public void setSentinelPolicies(Dictionary p)
  {
    _sentinelPolicies = p;
    _pkPoliciesForSentinel = new Hashtable();

    Enumeration e = p.keys();
    while (e.hasMoreElements()) {
      PrimaryKeyType k = (PrimaryKeyType) e.nextElement();
      ComparableSentinelPolicy v = (ComparableSentinelPolicy) p.get(k);
      IndirectRangeType irt = IndirectRangeType.getType(k);

      IndirectRangePolicy irp = new IndirectRangePolicy(k); 
      _pkPoliciesForSentinel.put(irt, irp);
    }
  }

  public Dictionary getSentinelPolicies() {return _sentinelPolicies;}

  /**
   * Requires setSentinelPolicies to have been called first; returns null for a key type that has
   * no entry.
   */
  protected ComparableSentinelPolicy _getComparableSentinelPolicy(PrimaryKeyType k)
  {
    return (ComparableSentinelPolicy) _sentinelPolicies.get(k);
  }

  /**
   * Turns an absent policy into a NullPointerException with a readable message instead of a later
   * failure inside the policy lookup.
   */
  protected void _checkSentinelPolicy(ComparableSentinelPolicy p)
  {
    if (p == null)
    {
      throw new java.lang.NullPointerException(
        "Some sentinel policy is missing from your policy Dictionary.");
    }
  }

  /**
   * Finds k's node in the tree of its range and steps one node forward or back. If the step lands
   * on the end sentinel in that direction, the range is over and the result is null. An ordinary
   * neighbour gives the result directly. No neighbour, or any other sentinel, sends the call to
   * the sort policy and then one retry.
   */
  protected PrimaryKey _getFollowingPrimaryKey(User u, PrimaryKey k, boolean forward, int recursionLevel) throws ReferenceException
  {
    startOnLineBlock(); try {
      ChunkWrapper w;

      try
      {
        // The wrapper comes back holding a shared lock, which is released in the finally below. A
        // deadlock here is reported as IllegalStateException, because it can only come from chunks
        // the caller already holds.
        w = assuredlyFetchChunkWrapper(u, k, ComparableProviderChunk.KEY, true);
      }
      catch (DeadlockDetectedException de)
      {
        throw new IllegalStateException("This call may not be accessed with outstanding chunks.");
      }

      ComparableProviderChunk pc = (ComparableProviderChunk) w.getChunk();

      // Holding the cache monitor keeps the tree from changing while the neighbour is looked up.
      synchronized (this)
      {
        RedBlackTree t = getRBTree(u, pc.getRangeKey());
        if (t == null)
        {  // This can not happen.
          throw new InternalError("We just fetched the comparable for this tree, so the tree can not be null.  See code for details.");
        }

        // Nodes are matched by chunk ordering and by primary key, so equal-comparing chunks of
        // different keys stay distinct.
        RedBlackNode n = t.search(pc, k);

        try
        {
          RedBlackNode f;
          if (forward)
          {
            f = t.getSuccessor(n);
          }
          else
          {
            f = t.getPredecessor(n);
          }
          
          // For example, stepping forward from the last cached element reaches the
          // MaximumSentinelComparableChunk, and null signals the end of the range.
          if ((f != null) &&
              (
                (
                  (f.key instanceof MaximumSentinelComparableChunk) && 
                          forward
                ) ||
                (
                  (f.key instanceof MinimumSentinelComparableChunk) &&
                          !forward
                )
              ))
          {
            return null;
          }
          
          // Any other range sentinel, or no neighbour at all, leaves the answer unknown, so
          // control falls through to the policy fetch.
          if ((f != null) && (! (f.key instanceof RangeSentinelComparableChunk)))
          {
            return (PrimaryKey) f.data;
          }
        }
        finally
        {
          // Released in finally so that both returns above and any exception still drop the shared
          // chunk lock.
          w.getLock().releaseShared();
        }
      }

      // the neighbour is missing or a range sentinel, so use the sort
      // policy to fetch information about whether it's at the end of
      // its range.
      
      if (recursionLevel >= MAXIMUM_SORT_RECURSION_DEPTH)
      {
        // At the depth limit the retry has already had fresh sort data, so a missing answer is
        // reported as null rather than fetching again.
        return null;
      }

      SortedPolicy sp = _getSortedPolicy(pc.getRangeKey().getType());
      _checkSortedPolicy(sp);
      // The policy loads neighbouring data through the attache for k's range; true means new data
      // arrived and a retry may now succeed.
      boolean sr = sp.fetchSortInformation(_attache, u, k, pc.getRangeKey(), forward);
      
      // now, if that succeeds, retry the call.
      if (!sr)
      {
        return null;
      }
      else
      {
        // For example, a first call at level 0 that hits a sentinel fetches, then this level-1
        // retry either finds the neighbour or returns null at the depth check.
        return _getFollowingPrimaryKey(u, k, forward, recursionLevel + 1);
      }
    } finally { endOnLineBlock(); }
  }
  

  public PrimaryKey getNextPrimaryKey(User u, PrimaryKey k)
     throws ReferenceException
  {
    // Navigation always starts at recursion level 0 so one policy fetch is allowed.
    return _getFollowingPrimaryKey(u, k, true, 0);
  }

  
  public PrimaryKey getPreviousPrimaryKey(User u, PrimaryKey k) 
     throws ReferenceException
  {
    return _getFollowingPrimaryKey(u, k, false, 0);
  }

  /**
   * Loads k's provider chunk only to read which range it belongs to, releasing the shared lock
   * before returning.
   */
  public PrimaryKey getRangeKey(User u, PrimaryKey k) 
     throws ReferenceException
  {
    startOnLineBlock(); try {
      ChunkWrapper w;

      try
      {
        w = assuredlyFetchChunkWrapper(u, k, ComparableProviderChunk.KEY, true);
      }
      catch (DeadlockDetectedException de)
      {
        throw new IllegalStateException("This call may not be accessed with outstanding chunks.");
      }

      ComparableProviderChunk pc = (ComparableProviderChunk) w.getChunk();

      PrimaryKey rangeKey = pc.getRangeKey();
      w.getLock().releaseShared();
      return rangeKey;
    } finally { endOnLineBlock(); }
  }


  public PrimaryKey getFirstPrimaryKey(User u, PrimaryKey k)
     throws ReferenceException
  {
    return _getBoundaryPrimaryKey(u, k, true, 0);
  }


  public PrimaryKey getLastPrimaryKey(User u, PrimaryKey k)
     throws ReferenceException
  {
    return _getBoundaryPrimaryKey(u, k, false, 0);
  }


  /**
   * Here k is itself the range key, since the tree is looked up by k. For example, with the tree
   * [MinSentinel, a, b, MaxSentinel] and first true, the minimum is MinSentinel, the walk moves to
   * a, and a is returned. If the walk passes only sentinels it ends at null and null is returned
   * without a fetch.
   */
  private PrimaryKey _getBoundaryPrimaryKey(User u, PrimaryKey k, boolean first, int recursionLevel)
     throws ReferenceException
  {
    startOnLineBlock();
 
    try {
    synchronized (this)
    {
      RedBlackTree t = getRBTree(u, k);

      if (t != null && (!t.isEmpty()))
      {
        RedBlackNode m;
        if (first)
	{
          m = t.getMinimum();
        }
        else
        {
          m = t.getMaximum();
        }

        if ( (m.key instanceof MaximumSentinelComparableChunk) &&
	     !first
	   )
        {
          // check to see if there is anything there
          while (m != null && (m.key instanceof RangeSentinelComparableChunk))
          {
            m= t.getPredecessor(m);
          }
          
          return (m == null) ? null : (PrimaryKey) m.data;
        }

        if ( (m.key instanceof MinimumSentinelComparableChunk) &&
	     first
	   )
        {
          // check to see if there is anything there
          while (m != null && m.key instanceof RangeSentinelComparableChunk)
          {
            m = t.getSuccessor(m);
          }
          
          return (m == null) ? null : (PrimaryKey) m.data;
        }

        // An ordinary extreme node is the answer; a different sentinel kind at the extreme means
        // the boundary is not cached, so control falls through to the fetch.
        if ((m != null) && (!(m.key instanceof RangeSentinelComparableChunk)))
        {
          return (PrimaryKey) m.data;
        }
      }
    }

    // A missing or empty tree also reaches this point and asks the policy for the boundary.
    if (recursionLevel >= MAXIMUM_SORT_RECURSION_DEPTH)
    {
      return null;
    }
		 
    SortedPolicy sp = _getSortedPolicy(k.getType());
    _checkSortedPolicy(sp);
    // fetchSortBoundary loads the first or last element of the range; on success the call repeats
    // one level deeper.
    boolean sr = sp.fetchSortBoundary(_attache, u, k, first);
    // now, if that succeeds, retry the call.
    if (!sr)
    {
      return null;
    }
    else
    {
      return _getBoundaryPrimaryKey(u, k, first, recursionLevel + 1);
    }
    } finally { endOnLineBlock(); }
  }

  /**
   * Answers only from cached tree data, without asking any policy. The walk starts at the lower
   * bound of low and stops at the first key greater than high, so both ends are inclusive. For
   * example, with cached keys 1, 3 and 5 and the range {2, 5}, the result is [3, 5]. The result is
   * null when the range has no tree and an empty array when nothing falls inside.
   */
  public PrimaryKey[] getPrimaryKeysInRange( User u, PrimaryKey p,
					     Object s) throws ReferenceException 
  {
      // A non-array, null or wrongly typed argument is rejected here before any lock is taken.
      if (! (s instanceof oracle.apps.fnd.util.Comparable[]))
	{
	  throw new IllegalArgumentException
	    ("The range passed in must be a two-element Comparable array");
	}
      
      oracle.apps.fnd.util.Comparable[] sRange = (oracle.apps.fnd.util.Comparable[]) s;
      
      if (sRange.length != 2) 
	{
	  throw new IllegalArgumentException
	    ("The range passed in must be a two-element Comparable array");
	}
      
      oracle.apps.fnd.util.Comparable low = sRange[0];
      oracle.apps.fnd.util.Comparable high = sRange[1];
      
      PrimaryKey[] pkv;
    startOnLineBlock();

    try {
      /*
	Vector might be a bit unwieldy, but we really
	don't know how big the range is at this point
	*/
      
      
      synchronized (this) 
	{
	  // Here p names the range whose tree is searched.
	  RedBlackTree tree = getRBTree( u, p);

	  if (tree != null) {
	
	    Vector v = new Vector();
	    RedBlackNode n;
	    
	    for ( n = tree.searchAsLowerBound( low); 
		  n != null;
		  n = tree.getSuccessor( n)) 
	      {
		// Reject out-of-range elements
		if (n.key.compareTo(high) > 0) {break;}
		
		// Skip over sentinels for next chunks
		if (n.key instanceof RangeSentinelComparableChunk)
		  {
		    continue;
		  }
		
		v.addElement( n.data);
	      }
	    
	    pkv = new PrimaryKey[ v.size()];
	    v.copyInto( pkv);
	    return pkv;
	  }
	  else return null;
	}
    } finally {	endOnLineBlock(); }
  }

  /**
   * Returns two arrays, both in ascending order: up to before keys strictly below the pivot (the
   * lower bound of s), and up to after keys starting at the pivot. For example, with keys 1 to 5,
   * s = 3 and before = after = 2, the result is {[1, 2], [3, 4]}. Sentinels are skipped and do not
   * count toward either limit. When no key reaches s, the backward walk starts from the maximum
   * and the after part is empty.
   */
  public PrimaryKey[][] getPrimaryKeysInBlock( User u, PrimaryKey p, 
					       oracle.apps.fnd.util.Comparable s, int before, int after) 
     throws ReferenceException
  {
    startOnLineBlock(); try
    {
      /*
	Vector might be a bit unwieldy, but we really
	don't know the size of the block
	*/
      
      synchronized (this)
      {
        RedBlackTree tree = getRBTree( u, p);
	
        if (tree != null)
	{
          RedBlackNode pivot = tree.searchAsLowerBound( s);
          RedBlackNode n;
	  Vector v = new Vector();
	    
	  /* Add the elements before the pivot */
	  if (pivot != null) 
	  {
            n = tree.getPredecessor( pivot);
	  }
	  else
	  {
	    n = tree.getMaximum();
	  }
	  
	  // Walking backward gathers the nearest keys first, so the array is built in descending
	  // order.
	  for ( int i = 0; i < before; ++i) 
	  {
	    // Skip over sentinels for next chunks
	    while (n != null && n.key instanceof RangeSentinelComparableChunk)
	    {
	      n = tree.getPredecessor(n);
	    }

	    if (n == null) {break;}

	    v.addElement( n.data);
	      
	    n = tree.getPredecessor( n);
	  }

	  PrimaryKey[] keysBefore = new PrimaryKey[ v.size()];
	  v.copyInto( keysBefore);
	  // The same Vector is reused for the forward walk once its contents are copied out.
	  v.removeAllElements();
	    
	  /* 
	     Reverse the order of elements because we
	     have them in the wrong order
	     */
	  for ( int i = 0; i < (keysBefore.length / 2); ++i) 
	  {
            // For example, [2, 1] gathered backward becomes [1, 2]; a middle element of an
            // odd-length array stays in place.
            PrimaryKey tempObject = keysBefore[ i];
            keysBefore[ i] = keysBefore[ keysBefore.length - i - 1];
            keysBefore[ keysBefore.length - i - 1] = tempObject;
	  }
	    
	  /* Add the elements including and after the pivot */
	  n = pivot;
	  for ( int i = 0; i < after; ++i) 
	  {

            // Skip over sentinels for next chunks
	    while (n != null && n.key instanceof RangeSentinelComparableChunk)
	    {
	      n = tree.getSuccessor(n);
	    }

	    if (n == null) {break;}

	    v.addElement( n.data);
	    n = tree.getSuccessor( n);
	  }

	  PrimaryKey[] keysAfter = new PrimaryKey[ v.size()];
	  v.copyInto( keysAfter);

	  PrimaryKey[][] keyRanges = {keysBefore, keysAfter};
	  return keyRanges;
	}
        else return null;
      }
    } finally {	endOnLineBlock(); }
  }

  
  /**
   * After the inherited store, mirrors the new chunk into the tree of its own range, creating that
   * tree on first use. The tree is updated only when the new wrapper is a ComparableChunkWrapper
   * holding a ComparableProviderChunk, and the replaced wrapper, if any, is also comparable. The
   * replaced wrapper's node is removed before the new node is inserted, so a key never has two
   * nodes. Each node carries the chunk as its ordering key and the wrapper's own primary key as
   * its data.
   */
  protected synchronized ChunkWrapper putChunkWrapper(User u, PrimaryKey k, Object chunkKey,
      ChunkWrapper w)
  {
    ChunkWrapper returnValue = super.putChunkWrapper(u, k, chunkKey, w);

    // k is the original key entered, but it doesn't specify the range.
    PrimaryKey entryKeyToUse = w.getPrimaryKey();
    if (!(w instanceof ComparableChunkWrapper))
    {
      return returnValue;
    }
    
    if ((returnValue != null) && (! (returnValue instanceof ComparableChunkWrapper)))
    {
      return returnValue;
    }

    if ((w.getChunk() == null) ||
        (!(w.getChunk() instanceof ComparableProviderChunk)))
    {
      return returnValue;
    }
    
    ComparableChunkWrapper cw = (ComparableChunkWrapper) w;
    ComparableChunkWrapper rcw = (ComparableChunkWrapper) returnValue;

    RedBlackTree t = getRBTree(u, ((ComparableProviderChunk) cw.getChunk()).getRangeKey());
    if (t == null)
    {
      t = new RedBlackTree();
      putRBTree(u, ((ComparableProviderChunk) cw.getChunk()).getRangeKey(), t);
    }
    
    // A null rcw means nothing was replaced, and the removal step does nothing.
    _processRemoval(u, entryKeyToUse, chunkKey, t, rcw);

    RedBlackNode n = new RedBlackNode();
    n.data = entryKeyToUse;
    n.key = (oracle.apps.fnd.util.Comparable) cw.getChunk();

    t.insert(n);
    
    return returnValue;
  }

  
  /**
   * Drops the tree node of a removed comparable provider chunk; any other result is returned
   * untouched.
   */
  protected synchronized ChunkWrapper removeChunkWrapper(User u, PrimaryKey k, Object chunkKey)
  {
    ChunkWrapper returnValue = super.removeChunkWrapper(u, k, chunkKey);

    if (returnValue == null)
    {
      return returnValue;
    }
    
    if (! (returnValue instanceof ComparableChunkWrapper))
    {
      return returnValue;
    }


    if ((returnValue.getChunk() == null) ||
        (!(returnValue.getChunk() instanceof ComparableProviderChunk)))
    {
      return returnValue;
    }

    ComparableChunkWrapper w =(ComparableChunkWrapper) returnValue;
    RedBlackTree t = getRBTree(u, ((ComparableProviderChunk) w.getChunk()).getRangeKey());

    _processRemoval(u, k, chunkKey, t, w);
    
    return returnValue;
  }

  /**
   * Deletes the node of w's chunk and key. A node that cannot be found breaks the rule that each
   * indexed comparable chunk has exactly one node, so it raises InternalError.
   */
  private synchronized void _processRemoval(User u, PrimaryKey k, Object chunkKey,
      RedBlackTree t, ComparableChunkWrapper w)
  {
    if (w == null)
    {
      return;
    }

    RedBlackNode n = t.search((oracle.apps.fnd.util.Comparable) w.getChunk(), k);
    if (n != null)
    {
      t.delete(n);
    }
    else
    {
      throw new InternalError("RB tree has entry for a chunk that is not in the table.");
    }
  }

  
  /**
   * Removes a sentinel under an exclusive lock. The wrapper removed from the index must be the one
   * that was locked and must hold s, or InternalError is raised. The lock is released only after
   * that check passes.
   */
  private void _removeSentinel(User u, RangeSentinelComparableChunk s)
  {
    ChunkWrapper w;
    
    try
    {
      w = getRangeSentinelExclusive(u, ((ComparableProviderChunk) s).getRangeKey(),
				    ((ComparableProviderChunk) s).getChunkKey());
    }
    catch (DeadlockDetectedException de)
    {
      throw new InternalError("The calling thread must not own any locks.");
    }

    if (w == null)
    {
      throw new InternalError("Somehow, we have a sentinel in the rb tree that is not in the primary index.");
    }

    ChunkWrapper w2 = removeRangeSentinel(u, ((ComparableProviderChunk) s).getRangeKey(),
        ((ComparableProviderChunk) s).getChunkKey());

    if (w == w2 && w.getChunk() == w2.getChunk() && w2.getChunk() == s)
    {
      w.getLock().releaseExclusive();
    }
    else
    {
      throw new InternalError("We are finding different things than expected.");
    }
  }



  /**
   * The sentinel methods store sentinels under scrapRangeKey wrapping the range key, so they share
   * the main index and are handled by IndirectRangePolicy. Each one is synchronized because that
   * key object is shared and reset on every call.
   */
  protected synchronized ComparableSentinelChunkWrapper getRangeSentinelShared(User u, 
    PrimaryKey k, Object chunkKey) throws DeadlockDetectedException
  {
    scrapRangeKey.setWrappedKey(k);
    return (ComparableSentinelChunkWrapper) getChunkWrapperShared(u, scrapRangeKey, chunkKey);
  }
  
  protected synchronized ComparableSentinelChunkWrapper getRangeSentinelExclusive(User u, 
    PrimaryKey k, Object chunkKey) throws DeadlockDetectedException
  {
    scrapRangeKey.setWrappedKey(k);
    return (ComparableSentinelChunkWrapper) getChunkWrapperExclusive(u, scrapRangeKey, chunkKey);
  }
  
  protected synchronized ComparableSentinelChunkWrapper getRangeSentinel(User u, 
    PrimaryKey k, Object chunkKey)
  {
    scrapRangeKey.setWrappedKey(k);
    return (ComparableSentinelChunkWrapper) getChunkWrapper(u, scrapRangeKey, chunkKey);
  }
  
  protected synchronized ComparableSentinelChunkWrapper putRangeSentinel(User u, PrimaryKey k, 
     Object chunkKey, ComparableSentinelChunkWrapper s)
  {
    scrapRangeKey.setWrappedKey(k);
    // Setting the sentinel's range key before storing lets putChunkWrapper place it in the tree of
    // range k.
    if (s.getChunk() != null)
    {
      ((RangeSentinelComparableChunk) s.getChunk()).setRangeKey(k);
    }
    return (ComparableSentinelChunkWrapper) putChunkWrapper(u, scrapRangeKey, chunkKey, s);
  }

  protected synchronized ComparableSentinelChunkWrapper removeRangeSentinel(User u, 
     PrimaryKey k, Object chunkKey)
  {
    scrapRangeKey.setWrappedKey(k);
    return (ComparableSentinelChunkWrapper) removeChunkWrapper(u, scrapRangeKey, chunkKey);
  }


  /**
   * A single reused IndirectRangeKey; every method that sets its wrapped key is synchronized on
   * the cache.
   */
  private IndirectRangeKey scrapRangeKey = new IndirectRangeKey(null);

  /**
   * Key of _rbIndex pairing a user with a range key. A null user is allowed, but rangeKey must be
   * non-null for hashCode and equals. Two keys match when their range keys are equal and their
   * users are the same object or equal.
   */
  private class RangeKeyID
  {
    User user;
    PrimaryKey rangeKey;

    public int hashCode()
    {
      return rangeKey.hashCode() ^ (user == null ? 0 : user.hashCode());
    }

    public boolean equals(Object ian)
    {
      if (!(ian instanceof RangeKeyID))
      {
        return false;
      }
      RangeKeyID iah = (RangeKeyID) ian;
      if (!rangeKey.equals(iah.rangeKey))
      {
        return false;
      }
      else
      {
        if (user != iah.user && (user == null || ! user.equals(iah.user)))
	{
          return false;
        }
      }
      return true;
    }
    
    public String toString()
    {
      return (new StringBuffer("[user: ")).append(user).append(", rangeKey: ").append(rangeKey).append("]").toString();
    }
  }
    
  /**
   * Reuses the uat instance for lookups to avoid creating a key on each call; synchronized because
   * uat is shared.
   */
  synchronized RedBlackTree getRBTree(User u, PrimaryKey k)
  {
    uat.user = u;
    uat.rangeKey = k;
    return (RedBlackTree) _rbIndex.get(uat);
  }

  /**
   * A new RangeKeyID is stored, since a stored key must not change later, unlike the reused lookup
   * key.
   */
  synchronized RedBlackTree putRBTree(User u, PrimaryKey k, RedBlackTree t)
  {
    RangeKeyID iant = new RangeKeyID();
    iant.user = u;
    iant.rangeKey = k;
    return (RedBlackTree) _rbIndex.put(iant, t);
  }

  synchronized RedBlackTree removeRBTree(User u, PrimaryKey k)
  {
    RangeKeyID iant = new RangeKeyID();
    iant.user = u;
    iant.rangeKey = k;
    return (RedBlackTree) _rbIndex.remove(iant);
  }

  private MemoryReportingHashtable _rbIndex;
  private RangeKeyID uat = new RangeKeyID();

  
  /**
   * Gives sort and sentinel policies access to the cache's range sentinel storage by delegating
   * each call to the outer cache.
   */
  protected class ComparableAttache extends OurPolicyAttache
      implements ComparablePolicyAttache
  {
    public ComparableSentinelChunkWrapper getRangeSentinelShared(User u,
							  PrimaryKey k,
							  Object chunkKey)
      throws DeadlockDetectedException
      {
	return ComparableCache.this.getRangeSentinelShared(u, k, chunkKey);
      }
  
    // Returns a locked chunk
    public ComparableSentinelChunkWrapper getRangeSentinelExclusive(User u,
							     PrimaryKey k,
							     Object chunkKey)
      throws DeadlockDetectedException
      {
	return ComparableCache.this.getRangeSentinelExclusive(u, k, chunkKey);
      }

    public ComparableSentinelChunkWrapper putRangeSentinel(User u,
					      PrimaryKey k,
					      Object chunkKey,
					      ComparableSentinelChunkWrapper cw)
    {
      return ComparableCache.this.putRangeSentinel(u, k, chunkKey, cw);
    }

    public ComparableSentinelChunkWrapper removeRangeSentinel(User u,
					       PrimaryKey k,
					       Object chunkKey)
    {
      return ComparableCache.this.removeRangeSentinel(u, k, chunkKey);
    }      

    public void removeChunkWrapperFully(ChunkWrapper cw)
    {
      super.removeChunkWrapperFully(cw);
    }
  	
    public boolean containsRangeSentinel(User u, PrimaryKey k, Object chunkKey)
    {
      // True exactly when a sentinel wrapper is stored for this range and chunk key.
      return !(getRangeSentinel( u, k, chunkKey) == null);
    }
  }

  /**
   * Registered for each sentinel key type; only getChunkPolicy and getPrimaryKeyType do work.
   * Element-level fetch, insert and delete throw InternalError, because sentinel keys are reached
   * only through the cache.
   */
  private class IndirectRangePolicy implements PrimaryKeyPolicy
  {
    private PrimaryKeyType type;
    protected IndirectRangePolicy(PrimaryKeyType t) {type = t;}
    public void fetchElement(PolicyAttache pa, User u, PrimaryKey k) {throw new InternalError("A user directly accessed a package-local IndirectRangeKey");}
    public PrimaryKey insertElement(PolicyAttache pa, User u, PrimaryKey k) {throw new InternalError("A user directly accessed a package-local IndirectRangeKey");}
    public void deleteElement(PolicyAttache pa, User u, PrimaryKey k) {throw new InternalError("A user directly accessed a package-local IndirectRangeKey");}
    /**
     * Chooses the minimum, maximum or default sentinel policy by chunk key; a type with no
     * registered sentinel policy raises NullPointerException.
     */
    public ChunkPolicy getChunkPolicy(Object chunkKey) 
    {
      ComparableSentinelPolicy csp = _getComparableSentinelPolicy(type);
      _checkSentinelPolicy(csp);

      if (chunkKey.equals(MinimumSentinelComparableChunk.KEY))
      {
	return csp.getMinimumSentinelPolicy();
      }

      if (chunkKey.equals(MaximumSentinelComparableChunk.KEY))
      {
	return csp.getMaximumSentinelPolicy();
      }

      return csp.getDefaultSentinelPolicy();
    }
    /**
     * Returns the indirect type, matching the key under which setSentinelPolicies registered this
     * policy.
     */
    public PrimaryKeyType getPrimaryKeyType() {return IndirectRangeType.getType(type);}
  }

  private static final int RB_NODE_SIZE = 52;
          
  /**
   * Counts one RB_NODE_SIZE for each (user, range) entry in _rbIndex, for example 3 trees give 156
   * bytes.
   */
  private int _rbBytes()
  {
    /* Estimated as a fixed size per entry of the RB index */
     return (_rbIndex.size() * RB_NODE_SIZE);
  }
  
  /**
   * Adds the tree estimate to the inherited size.
   */
  public int bytes() {return super.bytes() + _rbBytes();}
}
