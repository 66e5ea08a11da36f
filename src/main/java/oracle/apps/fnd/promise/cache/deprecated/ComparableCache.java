package oracle.apps.fnd.promise.cache.deprecated;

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

/**
 * <P>A table designed to contain Comparable Objects, hashed by the
 * primary key of the cache.  May be used as a simple table like the
 * {@link BaseCache} but also allows you to designate range 
 * primary keys on the table, and assign sort orders to the table using the
 * {@link oracle.apps.fnd.util.Comparable} interface.</P>
 *
 * <P>ComparableCache is the object that allows you to store cached Objects
 * in a sequence.  Various operations can be performed using the cache, such
 * as blocks and ranges of data, lookup of blocks using an input position,
 * and location of successors and predecessors of following a single cached
 * value.</P>
 *
 * <P>In order to enable this ComparableCache support, you must set the policies
 * for ranges using the <CODE>setSentinelPolicies</CODE> method.</P>
 *
 * @see oracle.apps.fnd.util.Comparable
 */

public class ComparableCache extends SortedCache {

  /** This field records the version of the file as it exists in the
   *  source repository. */

  public static final String
    RCS_ID = "$Header: ComparableCache.java 115.0 2000/06/29 13:14:51 bld ship        $";

  /* Records the version of this file with VersionInfo. */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Serves only the chunk policy for sentinel entries; fetch, insert and delete throw
   * InternalError because sentinels are never read or written through the normal key path.
   */
  private class IndirectRangePolicy implements PrimaryKeyPolicy {
    private PrimaryKeyType type;

    protected IndirectRangePolicy(PrimaryKeyType type) {
      this.type = type;
    }

    public void fetchElement(PolicyAttache attache, User user, PrimaryKey key) {
      // I don't do any fetches
      throw new InternalError("A user directly accessed a package-local IndirectRangeKey");
    }

    public PrimaryKey insertElement(PolicyAttache attache, User user, PrimaryKey key) {
      // I don't do any inserts--should never be called
      throw new InternalError("A user directly accessed a package-local IndirectRangeKey");
    }

    public void deleteElement(PolicyAttache attache, User user, PrimaryKey key) {
      // I don't do any deletions--should never be called
      throw new InternalError("A user directly accessed a package-local IndirectRangeKey");
    }

    public ChunkPolicy getChunkPolicy(Object key) {
      // The dictionary is looked up on every call, so a missing entry fails here with
      // NullPointerException, not at registration.
      ComparableSentinelPolicy policy = _getComparableSentinelPolicy(type);
      _checkSentinelPolicy(policy);

      // The minimum and maximum sentinel keys get their own policies; any other chunk key gets the
      // default sentinel policy.
      if (key.equals(MinimumSentinelComparableChunk.KEY)) {
        return policy.getMinimumSentinelPolicy();
      }
      if (key.equals(MaximumSentinelComparableChunk.KEY)) {
        return policy.getMaximumSentinelPolicy();
      }
      return policy.getDefaultSentinelPolicy();
    }

    public PrimaryKeyType getPrimaryKeyType() {
      return IndirectRangeType.getType(type);
    }
  }

  /**
   * <P>ComparableAttache is the {@link ComparablePolicyAttache} for the
   * ComparableCache.  It enables you to view inside the cache quite a ways, and
   * manipulate the values in a direct manner.  Use with care.</P>
   */

  protected class ComparableAttache extends BaseCache.OurPolicyAttache
    implements ComparablePolicyAttache {

      public ComparableSentinelChunkWrapper getRangeSentinelShared(User user, PrimaryKey rangeKey, Object chunkKey)
	throws DeadlockDetectedException {
	return ComparableCache.this.getRangeSentinelShared(user, rangeKey, chunkKey);
      }

      public ComparableSentinelChunkWrapper getRangeSentinelExclusive(User user, PrimaryKey rangeKey, Object chunkKey)
	throws DeadlockDetectedException {
	return ComparableCache.this.getRangeSentinelExclusive(user, rangeKey, chunkKey);
      }

      public ComparableSentinelChunkWrapper putRangeSentinel(User user, PrimaryKey rangeKey, Object chunkKey,
						    ComparableSentinelChunkWrapper wrapper) {
	return ComparableCache.this.putRangeSentinel(user, rangeKey, chunkKey, wrapper);
      }

      public ComparableSentinelChunkWrapper removeRangeSentinel(User user, PrimaryKey rangeKey, Object chunkKey) {
	return ComparableCache.this.removeRangeSentinel(user, rangeKey, chunkKey);
      }

      public void removeChunkWrapperFully(ChunkWrapper fWrapper) {
	super.removeChunkWrapperFully(fWrapper);
      }

      public boolean containsRangeSentinel(User user, PrimaryKey rangeKey, Object chunkKey) {
	ComparableSentinelChunkWrapper wrapper = ComparableCache.this.getRangeSentinel(user, rangeKey, chunkKey);

	if (wrapper == null) {
	  return false;
	}
	return true;
      }

      protected ComparableAttache() {
	super();
      }
    }

  private class RangeKeyID {
    User user;
    PrimaryKey rangeKey;

    /**
     * User may be null and then contributes 0 to the hash; equals below treats two null users as
     * matching.
     */
    public int hashCode() {
      return rangeKey.hashCode() ^ (user == null ? 0 :user.hashCode());
    }

    public boolean equals(Object o) {
      if (o instanceof RangeKeyID) {
	RangeKeyID that = (RangeKeyID) o;

	if (!this.rangeKey.equals(that.rangeKey)) {
	  return false;
	}
	// Identical references, including both null, count as equal; otherwise a null user on this
	// side can never match.
	if (this.user == that.user) {
	} else if (this.user == null || !this.user.equals(that.user)) {
	  return false;
	}
	return true;
      }
      return false;
    }

    public String toString() {
      return new StringBuffer("[user: ").append(user).append(", rangeKey: ").append(rangeKey).append("]").toString();
    }

    RangeKeyID() {
    }
  }

  /**
   * Bounds the retry recursion in the following and boundary lookups; with 1, at most one policy
   * fetch is made per call.
   */
  protected final int MAXIMUM_SORT_RECURSION_DEPTH = 1;

  private Dictionary _sentinelPolicies;
  private Hashtable _pkPoliciesForSentinel;

  public ComparableCache(int initialSize, int chunksPerElement, boolean calculateHeapSizes) {
    super(initialSize, chunksPerElement, calculateHeapSizes);
    _attache = new ComparableAttache();

    // Red-black trees are kept per user and range key; their count feeds the memory estimate in
    // bytes().
    _rbIndex = new MemoryReportingHashtable(initialSize);
  }

  protected PrimaryKeyPolicy _getPolicy(PrimaryKeyType type) {
    // Policies for indirect range types registered by setSentinelPolicies take precedence over the
    // inherited policy lookup; before that call, the lookup falls straight through.
    PrimaryKeyPolicy policy = _pkPoliciesForSentinel == null ? null : (PrimaryKeyPolicy) _pkPoliciesForSentinel.get(type);

    if (policy != null) {
      return policy;
    }
    return super._getPolicy(type);
  }

  /**
   * <P>Sets the policies that exist for ranges.</P>
   *
   * <P>The compiler will rarely be able to identify illegal cases of 
   * using a policy that is not for a range class.  Do not anticipate
   * any polite error handling.</P>
   *
   * @param policies a Dictionary setting policies to be set for
   *                 various ranges.  The Keys are the type of the
   *                 range key, and the values are the policies
   *                 to be used for the ranges.
   */

  public void setSentinelPolicies(Dictionary policies) {
    _sentinelPolicies = policies;

    _pkPoliciesForSentinel = new Hashtable();
    Enumeration keyTypes = policies.keys();

    while (keyTypes.hasMoreElements()) {
      PrimaryKeyType type = (PrimaryKeyType) keyTypes.nextElement();
      ComparableSentinelPolicy policy = (ComparableSentinelPolicy) policies.get(type);
      // Each range key type gets a policy under its indirect type, so sentinel entries stored
      // under IndirectRangeKey resolve to an IndirectRangePolicy that delegates chunk policy to
      // this dictionary.
      IndirectRangeType indirType = IndirectRangeType.getType(type);
      IndirectRangePolicy indirPolicy = new IndirectRangePolicy(type);

      _pkPoliciesForSentinel.put(indirType, indirPolicy);
    }
  }

  public Dictionary getSentinelPolicies() {
    return _sentinelPolicies;
  }

  protected ComparableSentinelPolicy _getComparableSentinelPolicy(PrimaryKeyType type) {
    ComparableSentinelPolicy policy = (ComparableSentinelPolicy) _sentinelPolicies.get(type);

    return policy;
  }

  protected void _checkSentinelPolicy(ComparableSentinelPolicy policy) {
    if (policy == null) {
      // Raised when a range key type has no entry in the dictionary passed to setSentinelPolicies.
      throw new NullPointerException("Some sentinel policy is missing from your policy Dictionary.");
    }
  }

  /**
   * <P>Returns the following (or preceding, depending on the Boolean
   * <I>ascending</I> value passed in) PrimaryKey after the value
   * passed in.  If there is no element following or preceding the
   * key passed in, the method must return null to indicate this.</P>
   *
   * <P> If the record passed in is is an invalid thing to check
   * against, the method will raise an exception.</P>
   *
   * <P> If the cached tree holds no following entry, the sorted policy is
   * asked once to fetch more sort information, and the search is retried.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey from which the next PrimaryKey
   *                   is to be found.  Throws an exception if it is not in
   *                   the Cache.
   * @param ascending if true, methods returns next PrimaryKey, else previous
   * @param depth must be 0
   * @return the value before or after the knownValue, null if it does not
   *         exist.
   */

  protected PrimaryKey _getFollowingPrimaryKey(User user, PrimaryKey knownValue, boolean ascending, int depth)
    throws ReferenceException { 
    ChunkWrapper wrapper;
    boolean goingToRetry;

    startOnLineBlock();
    try {
      try {
        wrapper = assuredlyFetchChunkWrapper(user, knownValue, ComparableProviderChunk.KEY,
					     true);
      } catch (DeadlockDetectedException e) {
	// Callers must hold no chunk locks; a deadlock here means that rule was broken, so it surfaces
	// as an IllegalStateException rather than a checked exception.
	throw new IllegalStateException("This call may not be accessed with outstanding chunks.");
      }
      ComparableProviderChunk providerChunk = (ComparableProviderChunk) wrapper.getChunk();

      synchronized(this) {
	RedBlackTree tree = getRBTree(user, providerChunk.getRangeKey());
	if (tree == null) {
	  throw new InternalError("We just fetched the comparable for this tree, so the tree can not be null.  See code for details.");
	}
	// The search passes both the chunk and the key, so entries whose chunks compare equal are
	// still told apart by primary key.
	RedBlackNode element = tree.search(providerChunk, knownValue);

	try {
	  RedBlackNode next = ascending ? tree.getSuccessor(element) : tree.getPredecessor(element);
	  // Check for fetching beyond the tree into sentinels.
	  if (next != null &&
	      (next.key instanceof MaximumSentinelComparableChunk && ascending ||
	       next.key instanceof MinimumSentinelComparableChunk && !ascending)) {
	    return null;
	  }
	  /* Check for other sentinels, which we do not support */
	  if (next != null && !(next.key instanceof RangeSentinelComparableChunk)) {
	    return (PrimaryKey) next.data;
	  }
	} finally {
	  // The shared lock taken on the provider chunk is released here on every path out of the tree
	  // search, including the early returns, so a retry starts with no outstanding chunk locks.
	  wrapper.getLock().releaseShared();
	}
      }

      // If I am here, then none of the entries in the RBTree have the next value.
      // We may begin finagling to fetch more.
      if (depth >= MAXIMUM_SORT_RECURSION_DEPTH) {
	return null;
      }

      SortedPolicy sortedPolicy = _getSortedPolicy(providerChunk.getRangeKey().getType());
      _checkSortedPolicy(sortedPolicy);

      // The fetch runs inside the on-line block but outside the synchronized section, so the
      // policy may call back into the cache through the attache; the recursive retry itself runs
      // after the block has ended.
      goingToRetry = sortedPolicy.fetchSortInformation(_attache, user, knownValue, providerChunk.getRangeKey(), ascending);
    } finally {
      endOnLineBlock();
    }
    if (!goingToRetry) {
      return null;
    }
    return _getFollowingPrimaryKey(user, knownValue, ascending, depth + 1);
  }

  /**
   * <P>Returns the following PrimaryKey after the value
   * passed in.  If there is no element following the
   * key passed in, the method returns null to indicate this.</P>
   *
   * <P> If the record passed in is is an invalid thing to check
   * against, the method will raise an exception.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey from which the subsequent PrimaryKey
   *                   is to be found.  Throws an exception if it is not in
   *                   the Cache.
   * @return the value before which the knownValue resides, null if it does not
   *         exist.
   */

  public PrimaryKey getNextPrimaryKey(User user, PrimaryKey knownValue)
    throws ReferenceException {

    return _getFollowingPrimaryKey(user, knownValue, true, 0);
  }

  /**
   * <P>Returns the previous PrimaryKey before the value
   * passed in.  If there is no element before the
   * key passed in, the method returns null to indicate this.</P>
   *
   * <P> If the record passed in is is an invalid thing to check
   * against, the method will raise an exception.
   * Return null if there is no preceding entry.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey from which the preceding PrimaryKey
   *                   is to be found.  Throws an exception if it is not in
   *                   the Cache.
   * @return the value after which the knownValue resides, null if it does not
   *         exist.
   */

  public PrimaryKey getPreviousPrimaryKey(User user, PrimaryKey knownValue)
    throws ReferenceException {
    return _getFollowingPrimaryKey(user, knownValue, false, 0);
  }

  /**
   * <P>Returns the RangeKey associated with a PrimaryKey.</P>
   *
   * <P> If the record passed in is is an invalid thing to check
   * against, the method will raise an exception.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey from which the range key may
   *                   be determined.  Throws an exception if it is not in
   *                   the Cache.
   * @return the range key associated with the knownValue; null if it does not
   *         exist.
   */

  public PrimaryKey getRangeKey(User user, PrimaryKey knownValue)
    throws ReferenceException {
    ChunkWrapper wrapper;

    startOnLineBlock();
    try {
      try {
        wrapper = assuredlyFetchChunkWrapper(user, knownValue,
					     ComparableProviderChunk.KEY, true);
      } catch (DeadlockDetectedException e) {
	throw new IllegalStateException("This call may not be accessed with outstanding chunks.");
      }
      ComparableProviderChunk providerChunk = (ComparableProviderChunk) wrapper.getChunk();
      PrimaryKey range = providerChunk.getRangeKey();

      wrapper.getLock().releaseShared();
      return range;
    } finally {
      endOnLineBlock();
    }
  }

  /**
   * <P>Returns the PrimaryKey such that if you ask for the next primary
   * key successively, you end up with all the primary keys in a completely
   * consistent range.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey that defines the range
   *                   whose first PrimaryKey is sought.
   */

  public PrimaryKey getFirstPrimaryKey(User user, PrimaryKey knownValue)
    throws ReferenceException {

    return _getBoundaryPrimaryKey(user, knownValue, true, 0);
  }

  /**
   * <P>Returns the PrimaryKey such that if you ask for the previous primary
   * key successively, you end up with all the primary keys in a completely
   * consistent range.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param knownValue the non-null PrimaryKey that defines the range
   *                   whose last PrimaryKey is sought.
   */

  public PrimaryKey getLastPrimaryKey(User user, PrimaryKey knownValue)
    throws ReferenceException {

    return _getBoundaryPrimaryKey(user, knownValue, false, 0);
  }

  private PrimaryKey _getBoundaryPrimaryKey(User user, PrimaryKey knownValue, boolean ascending, 
					    int depth)
    throws ReferenceException {
    boolean goingToRetry;

    startOnLineBlock();

    try {
      synchronized(this) {
	RedBlackTree tree = getRBTree(user, knownValue);

	// An empty tree or none at all falls through to the policy fetch, as does a tree whose extreme
	// entry is a range sentinel of some other kind.
	if (tree != null && !tree.isEmpty()) {
	  RedBlackNode element = ascending ? tree.getMinimum() : tree.getMaximum();
	  // From the maximum sentinel, walk down past every range sentinel to the last real entry;
	  // null if the tree holds only sentinels.
	  if (element.key instanceof MaximumSentinelComparableChunk && !ascending) {
	    RedBlackNode next = element;

	    while (next != null) {
	      if (!(next.key instanceof RangeSentinelComparableChunk)) {
		break;
	      }
	      next = tree.getPredecessor(next);
	    }
	    return next == null ? null : (PrimaryKey) next.data;
	  }
	  // Mirror of the walk above: from the minimum sentinel, step up past range sentinels to the
	  // first real entry.
	  if (element.key instanceof MinimumSentinelComparableChunk && ascending) {
	    RedBlackNode next = element;

	    while (next != null) {
	      if (!(next.key instanceof RangeSentinelComparableChunk)) {
		break;
	      }
	      next = tree.getSuccessor(next);
	    }
	    return next == null ? null : (PrimaryKey) next.data;
	  }
	  /* Check for other sentinels, which we do not support */
	  if (element != null && !(element.key instanceof RangeSentinelComparableChunk)) {
	    return (PrimaryKey) element.data;
	  }
	}
      }

      // If I am here, then none of the entries in the RBTree have the next value.
      // We may begin finagling to fetch more.
      if (depth >= MAXIMUM_SORT_RECURSION_DEPTH) {
	return null;
      }

      {
	// The boundary is looked up by knownValue's own type, since here knownValue is itself the
	// range key.
	SortedPolicy sortedPolicy = _getSortedPolicy(knownValue.getType());
	_checkSortedPolicy(sortedPolicy);

	goingToRetry = sortedPolicy.fetchSortBoundary(_attache, user,
						      knownValue, ascending);
      }
    } finally {
      endOnLineBlock();
    }
    if (!goingToRetry) {
      return null;
    }
    return _getBoundaryPrimaryKey(user, knownValue, ascending, depth + 1);
  }

  /**
   * <P>Returns the PrimaryKeys between two Comparable Objects.</P>
   *
   * @param user the {@link User} who is requesting this information.
   * @param rangeKey the non-null PrimaryKey that defines the range
   *                   whose values are sought.
   */

  public PrimaryKey[] getPrimaryKeysInRange(User user, PrimaryKey rangeKey, Object range)
    throws ReferenceException {
    oracle.apps.fnd.util.Comparable sourceRecord, targetRecord;

    startOnLineBlock();
    try {
      // The range must be exactly {lower, upper}; both ends are inclusive, so the loop keeps
      // entries comparing at or below the upper bound.
      if (!(range instanceof oracle.apps.fnd.util.Comparable[])) {
	throw new IllegalArgumentException("The range passed in must be a two-element Comparable array");
      }
      oracle.apps.fnd.util.Comparable[] metaRecord = (oracle.apps.fnd.util.Comparable[]) range;

      if (metaRecord.length != 2) {
	throw new IllegalArgumentException("The range passed in must be a two-element Comparable array");
      }
      sourceRecord = metaRecord[0];
      targetRecord = metaRecord[1];
      
      synchronized(this) {
	RedBlackTree tree = getRBTree(user, rangeKey);
	if (tree == null) {
	  // An unknown range gives null rather than an empty array, and no policy fetch is attempted.
	  return null;
	} else {
	  Vector v = new Vector();
	  // Starts at the first entry not below the lower bound; sentinels inside the span are skipped
	  // but the walk goes on past them.
	  RedBlackNode element = tree.searchAsLowerBound(sourceRecord);

	  while (element != null && element.key.compareTo(targetRecord) <= 0) {
	    if (!(element.key instanceof RangeSentinelComparableChunk)) {
	      v.addElement(element.data);
	    }
	    element = tree.getSuccessor(element);
	  }
	  PrimaryKey[] keyValues = new PrimaryKey[v.size()];
	  v.copyInto(keyValues);

	  return keyValues;
	}
      }
    } finally {
      endOnLineBlock();
    }
  }

  /**
   * <P>Returns the PrimaryKeys surrounding a particular Comparable Object.  The returned
   * array will always be two elements long, where the first array is an array of PrimaryKeys
   * less than the passed in field, and the second array is an array of PrimaryKeys
   * greater than the passed in field.</p>
   *
   * @param user the {@link User} who is requesting this information.
   * @param rangeKey the non-null PrimaryKey that defines the range
   *                   whose values are sought.
   */

  public PrimaryKey[][] getPrimaryKeysInBlock(User user, PrimaryKey rangeKey,
				     oracle.apps.fnd.util.Comparable refField, int before, int after)
    throws ReferenceException {
    startOnLineBlock();
    try {
      synchronized(this) {
	RedBlackTree tree = getRBTree(user, rangeKey);

	if (tree == null) {
	  return null;
	} else {
	  // The lower bound is the first entry at or above refField, so an exact match is returned in
	  // the after array, not the before array.
	  RedBlackNode element = tree.searchAsLowerBound(refField);
	  Vector v = new Vector();
	  RedBlackNode sElement;

	  if (element != null) {
	    sElement = tree.getPredecessor(element);
	  } else {
	    // If nothing is at or above refField, the before walk starts from the last entry in the
	    // tree.
	    sElement = tree.getMaximum();
	  }

	  // Range sentinels are skipped and do not count toward before or after, so each array holds
	  // up to that many real keys, fewer only when the tree runs out.
	  for (int count = 0; count < before; count++) {
	    // Weed out sentinels
	    while (sElement != null && sElement.key instanceof RangeSentinelComparableChunk) {
	      sElement = tree.getPredecessor(sElement);
	    }
	    if (sElement == null) {
	      break;
	    }
	    v.addElement(sElement.data);
	    sElement = tree.getPredecessor(sElement);
	  }
	  PrimaryKey[] keysBefore = new PrimaryKey[v.size()];
	  v.copyInto(keysBefore);
	  v.removeAllElements();

	  // Reverse the keys before so they run in ascending order
	  for (int index = 0; index < keysBefore.length / 2; index++) {
	    PrimaryKey key = keysBefore[index];
	            
	    keysBefore[index] = keysBefore[keysBefore.length - index - 1];
	    keysBefore[keysBefore.length - index - 1] = key;
	  }
	  sElement = element;

	  for (int count = 0; count < after; count++) {
	    // Weed out sentinels
	    while (sElement != null && sElement.key instanceof RangeSentinelComparableChunk) {
	      sElement = tree.getSuccessor(sElement);
	    }
	    if (sElement == null) {
	      break;
	    }
	    v.addElement(sElement.data);
	    sElement = tree.getSuccessor(sElement);
	  }
	  PrimaryKey[] keysAfter = new PrimaryKey[v.size()];
	  v.copyInto(keysAfter);

	  PrimaryKey[][] k3 = { keysBefore, keysAfter };

	  return k3;
	}
      }
    } finally {
      endOnLineBlock();
    }
  }


  protected synchronized ChunkWrapper putChunkWrapper(User user, PrimaryKey primaryKey, 
						      Object chunkKey, ChunkWrapper wrapper) {
    ChunkWrapper result = super.putChunkWrapper(user, primaryKey, chunkKey, wrapper);
    ComparableChunkWrapper comparableWrapper, oldWrapper;
    PrimaryKey insertKey = wrapper.getPrimaryKey();

    // Only provider chunks are indexed in the tree; other chunk kinds are stored by the superclass
    // alone.
    if (wrapper instanceof ComparableChunkWrapper &&
	(result == null || result instanceof ComparableChunkWrapper)) {
      if (wrapper.getChunk() != null && wrapper.getChunk() instanceof ComparableProviderChunk) {
	comparableWrapper = (ComparableChunkWrapper) wrapper;
	oldWrapper = (ComparableChunkWrapper) result;
	PrimaryKey rangeKey =
	  ((ComparableProviderChunk) comparableWrapper.getChunk()).getRangeKey();
	RedBlackTree tree = getRBTree(user, rangeKey);

	if (tree == null) {
	  tree = new RedBlackTree();
	  putRBTree(user, rangeKey, tree);
	}
	// The old entry, if any, is removed before the new node goes in, so replacing a chunk never
	// leaves two tree nodes for one primary key.
	_processRemoval(user, insertKey, chunkKey, tree, oldWrapper);

	RedBlackNode node = new RedBlackNode();

	node.data = insertKey;
	// The chunk itself is the sort key and the primary key is the payload, so ordering follows the
	// chunk's Comparable order.
	node.key = (oracle.apps.fnd.util.Comparable) comparableWrapper.getChunk();
	tree.insert(node);
      }
    }
    return result;
  }

  protected synchronized ChunkWrapper removeChunkWrapper(User user, PrimaryKey primaryKey, 
							 Object chunkKey) {
    ChunkWrapper wrapper = super.removeChunkWrapper(user, primaryKey, chunkKey);

    if (wrapper instanceof ComparableChunkWrapper) {
      ComparableChunkWrapper comparableWrapper = (ComparableChunkWrapper) wrapper;
      if (wrapper.getChunk() instanceof ComparableProviderChunk) {
	_processRemoval(user, primaryKey, chunkKey, getRBTree(user, ((ComparableProviderChunk) comparableWrapper.getChunk()).getRangeKey()), comparableWrapper);
      }
    }

    return wrapper;
  }

  private synchronized void _processRemoval(User user, PrimaryKey primaryKey, Object chunkKey,
					    RedBlackTree tree, ComparableChunkWrapper oldWrapper) {
    RedBlackNode element;

    if (oldWrapper == null) {
    } else {
      /* Remove the object */
      element = tree.search((oracle.apps.fnd.util.Comparable) oldWrapper.getChunk(), primaryKey);
      if (element != null) {
	tree.delete(element);
      } else {
	// Each provider chunk in the table must have exactly one tree node; a missing node means the
	// two indexes have diverged.
	throw new InternalError("RB tree has entry for a chunk that is not in the table.");
      }
    }
  }

  private void _removeSentinel(User user, RangeSentinelComparableChunk chunk) {
    ComparableSentinelChunkWrapper comparableWrapper = null;
    try {
      comparableWrapper = getRangeSentinelExclusive(user,
						    ((ComparableProviderChunk) chunk).getRangeKey(),
							((ComparableProviderChunk) chunk).getChunkKey());
    } catch (DeadlockDetectedException e) {
      throw new InternalError("The calling thread must not own any locks.");
    }
    if (comparableWrapper == null) {
      throw new InternalError("Somehow, we have a sentinel in the rb tree that is not in the primary index.");
    }
    ComparableSentinelChunkWrapper removedSentinel =
      removeRangeSentinel(user, 
			  ((ComparableProviderChunk) chunk).getRangeKey(),
			  ((ComparableProviderChunk) chunk).getChunkKey());

    // The sentinel read under the exclusive lock must be the same wrapper and chunk that was
    // removed and that the tree held.
    if (comparableWrapper != removedSentinel ||
	(comparableWrapper.getChunk() != removedSentinel.getChunk()) ||
	(comparableWrapper.getChunk() != chunk)) {
      throw new InternalError("We are finding different things than expected.");
    }
    comparableWrapper.getLock().releaseExclusive();
  }

  protected synchronized ComparableSentinelChunkWrapper getRangeSentinelShared(User user,
									       PrimaryKey rangeKey, 
									       Object chunkKey)
   throws DeadlockDetectedException {

    // scrapRangeKey is one shared instance rewrapped per call; these methods are synchronized so
    // concurrent callers cannot overwrite it mid-lookup.
    this.scrapRangeKey.setWrappedKey(rangeKey);
    return (ComparableSentinelChunkWrapper) this.getChunkWrapperShared(user, scrapRangeKey, 
								       chunkKey);
  }

  protected synchronized ComparableSentinelChunkWrapper getRangeSentinelExclusive(User user,
										  PrimaryKey rangeKey,
										  Object chunkKey)
   throws DeadlockDetectedException {

    this.scrapRangeKey.setWrappedKey(rangeKey);
    return (ComparableSentinelChunkWrapper) this.getChunkWrapperExclusive(user, scrapRangeKey,
									  chunkKey);
  }

  protected synchronized ComparableSentinelChunkWrapper getRangeSentinel(User user,
									PrimaryKey rangeKey,
									Object chunkKey) {

    this.scrapRangeKey.setWrappedKey(rangeKey);
    return (ComparableSentinelChunkWrapper) this.getChunkWrapper(user, scrapRangeKey, chunkKey);
  }

  protected synchronized ComparableSentinelChunkWrapper putRangeSentinel(User user,
									 PrimaryKey rangeKey,
									 Object chunkKey,
                                   ComparableSentinelChunkWrapper wrapper) {

    this.scrapRangeKey.setWrappedKey(rangeKey);
    // Stamps the range key on the sentinel chunk before storing it, so its tree node lands in the
    // right range's tree.
    if (wrapper.getChunk() != null) {
        ((RangeSentinelComparableChunk) wrapper.getChunk()).setRangeKey(rangeKey);
    }

    return (ComparableSentinelChunkWrapper) this.putChunkWrapper(user, scrapRangeKey, chunkKey,
								 wrapper);
  }

  protected synchronized ComparableSentinelChunkWrapper removeRangeSentinel(User user,
									    PrimaryKey rangeKey,
									    Object chunkKey) {
    this.scrapRangeKey.setWrappedKey(rangeKey);
    return (ComparableSentinelChunkWrapper) this.removeChunkWrapper(user, scrapRangeKey,
								     chunkKey);
  }

  /** Reusable key wrapping a range key for sentinel lookups. */
  private IndirectRangeKey scrapRangeKey = new IndirectRangeKey(null);

  /*
   * Red-black trees indexed by user and range key
   */

  synchronized RedBlackTree getRBTree(User user, PrimaryKey rangeKey) {
    // The shared probe uat is only safe because this method is synchronized; putRBTree and
    // removeRBTree build fresh keys because those are kept in the table.
    uat.user = user;
    uat.rangeKey = rangeKey;

    return (RedBlackTree) _rbIndex.get(uat);
  }

  synchronized RedBlackTree putRBTree(User user, PrimaryKey rangeKey, RedBlackTree tree) {
    RangeKeyID test = new RangeKeyID();

    test.user = user;
    test.rangeKey = rangeKey;

    return (RedBlackTree) _rbIndex.put(test, tree);
  }

  synchronized RedBlackTree removeRBTree(User user, PrimaryKey rangeKey) {
    RangeKeyID test = new RangeKeyID();

    test.user = user;
    test.rangeKey = rangeKey;
    return (RedBlackTree) _rbIndex.remove(test);
  }

  private RangeKeyID uat = new RangeKeyID();
  private MemoryReportingHashtable _rbIndex;

  private static final int RB_NODE_SIZE = 52;
  
  private int _rbBytes() {
    // A rough estimate: each indexed tree counts as one fixed-size node of 52 bytes, whatever the
    // number of its entries.
    return _rbIndex.size() * RB_NODE_SIZE;
  }

  /*For Memory Statistics*/
  public int bytes() {
   return super.bytes() + _rbBytes();
  }

}
