/*
 * Keeps, for each range key, a red-black tree of the ordering chunks in that range, sorted by the
 * chunks' own compareTo, with each node holding the chunk's primary key. The trees are fed only
 * through the wrapped accessor from createWrappedRandomAccessable, whose putChunk and removeChunk
 * pass through to the underlying cache and then register or unregister ordering chunks; writes
 * made straight to the cache leave the trees stale. Navigation checks a key's ordering chunk out
 * for read to learn its range and position, walks the tree, and checks the chunk back in. bytes()
 * estimates memory from fixed per-node and per-tree sizes plus the range keys' own sizes.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.TransientDataAccessException;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.Comparable;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public class OrderingChunkOrderProvider
	implements OrderProvider, ByteSized, LocallyCached
{
	public static final String RCS_ID =
		"$Header: OrderingChunkOrderProvider.java 115.5 2003/10/03 22:13:05 rroe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");

	protected LockingRandomlyAccessable cache;
	protected User user;

	public OrderingChunkOrderProvider( LockingRandomlyAccessable cache, User user )
	{
		this.cache = cache;
		this.user = user;
	}

	public LockingRandomlyAccessable getOriginalRandomAccessable()
		{ return cache; }

	public User getUser()
		{ return user; }

	/**
	 * Maps a range key to its tree; a tree is dropped as soon as its last node goes, so every
	 * stored tree is non-empty.
	 */
	protected MemoryReportingHashtable ranges = new MemoryReportingHashtable();

	/**
	 * Running sum of RED_BLACK_TREE_SIZE per tree and RED_BLACK_NODE_SIZE per node.
	 */
	protected int rangeBytes;

	/**
	 * Sum of the bytes() of the range keys currently stored in ranges.
	 */
	protected int keyBytes;

	protected static final int RED_BLACK_NODE_SIZE = 52;

	protected static final int RED_BLACK_TREE_SIZE = 16;

	public boolean isGuaranteedNotToBlock()
	{
		if( cache instanceof LocallyCached &&
				((LocallyCached)cache).isGuaranteedNotToBlock() )
			return true;
		else
			return false;
	}

	public int bytes()
	{
		return rangeBytes + keyBytes + ranges.bytes();
	}

	public void registerOrderingChunkAdded( OrderingChunk chunk )
	{
		// The range key must also be ByteSized, since its size is added to keyBytes when its tree
		// is created.
		ByteSized chunkKey = chunk.getRangeKey();
		RedBlackTree rbt = (RedBlackTree)ranges.get( chunkKey );
		if( rbt == null )
		{
			rbt = new RedBlackTree();
			rangeBytes += RED_BLACK_TREE_SIZE;
			keyBytes += chunkKey.bytes();
			ranges.put( chunkKey, rbt );
		}
		// Example: adding two chunks to a new range adds 16 + 52 + 52 = 120 to rangeBytes and the
		// key's size once to keyBytes.
		RedBlackNode rbn = new RedBlackNode();
		rbn.key = chunk;
		rbn.data = ((BaseChunk)chunk).getPrimaryKey();
		rangeBytes += RED_BLACK_NODE_SIZE;
		rbt.insert( rbn );
	}

	public void registerOrderingChunkRemoved( OrderingChunk chunk )
	{
		PrimaryKey chunkKey = chunk.getRangeKey();
		RedBlackTree rbt = (RedBlackTree)ranges.get( chunkKey );
		RedBlackNode rbn = ( rbt == null ? null :
				rbt.search( chunk, ((BaseChunk)chunk).getPrimaryKey() ) );
		if( rbt == null || rbn == null )
			throw new IllegalArgumentException( "The ordering chunk " + chunk +
					" is not in this provider" );
		rbt.delete( rbn );
		rangeBytes -= RED_BLACK_NODE_SIZE;
		if( rbt.isEmpty() )
		{
			// The size subtracted is that of the key stored at insertion, matching what was added,
			// even when the lookup key is a different equal object.
			ByteSized storedKey = (PrimaryKey)ranges.getStoredKey( chunkKey );
			ranges.remove( chunkKey );
			rangeBytes -= RED_BLACK_TREE_SIZE;
			keyBytes -= storedKey.bytes();
		}
	}

	public PrimaryKey getFirstElementInRange( PrimaryKey rangeKey )
		throws DataAccessException
	{
		RedBlackTree rbt = (RedBlackTree)ranges.get( rangeKey );
		if( rbt == null ) return null;
		// No empty check is needed because empty trees are removed from ranges, so getMinimum
		// finds a node.
		RedBlackNode rbn = rbt.getMinimum();
		return (PrimaryKey)rbn.data;
	}

	public PrimaryKey getLastElementInRange( PrimaryKey rangeKey )
	{
		RedBlackTree rbt = (RedBlackTree)ranges.get( rangeKey );
		if( rbt == null ) return null;
		RedBlackNode rbn = rbt.getMaximum();
		return (PrimaryKey)rbn.data;
	}

	public PrimaryKey getNextElementInRange( PrimaryKey key )
		throws DataAccessException
	{
		return getAdjacentElementInRange( key, true );
	}

	public PrimaryKey getPreviousElementInRange( PrimaryKey key )
		throws DataAccessException
	{
		return getAdjacentElementInRange( key, false );
	}

	protected PrimaryKey getAdjacentElementInRange( PrimaryKey key, boolean forward )
		throws DataAccessException
	{
		if( key == null )
			throw new NullPointerException("Current element argument must not be null." );

		try
		{
			// the chunk stays checked out for read while its neighbour is looked up
			OrderingChunk c = null;
			PrimaryKey nextKey;
			try
			{
				c = (OrderingChunk)cache.checkoutChunkForRead(
						user, key, OrderingChunk.KEY );
				if( c == null )
					throw new DataNotFoundException( key,
							"Element has no known ordering chunk" );
				PrimaryKey range = c.getRangeKey();

				RedBlackTree rbt = (RedBlackTree)ranges.get( range );
				RedBlackNode rbn = ( rbt == null ? null : rbt.search( c, key ) );

				if( rbn == null || rbt == null )
					throw new IllegalStateException( "Element " + key +
							" has an ordering chunk, but has not been\n" +
							"entered into the provider's internal state.  Are you forgetting to\n" +
							"notify the provider of new chunks?" );

				RedBlackNode nextRbn = ( forward ?
						rbt.getSuccessor( rbn ) :
						rbt.getPredecessor( rbn ) );
				// The neighbour key is read before the finally block checks the chunk back in, so
				// the tree walk happens while the read is held.
				nextKey = ( nextRbn == null ? null : (PrimaryKey)nextRbn.data );

			}
			finally
			{
				// Runs on every exit, including the not-found and state exceptions, so no read
				// checkout is left behind.
				if( c != null ) cache.checkinChunkForRead( user, c );
			}

			return nextKey;

		}
		catch( DeadlockDetectedException e )
		{
			// A deadlock during checkout surfaces as a transient access error, telling callers the
			// lookup can be retried.
			throw new TransientDataAccessException( e, key,
					"Deadlock detected--try again later." );
		}
	}

	public PrimaryKey getRange( PrimaryKey key )
		throws DataAccessException
	{
		try
		{
			OrderingChunk chunk = (OrderingChunk)cache.checkoutChunkForRead(
					user, key, OrderingChunk.KEY );
			if( chunk == null )
				return null;
			PrimaryKey range = chunk.getRangeKey();
			cache.checkinChunkForRead( user, chunk );
			return range;
		}
		catch( DeadlockDetectedException e )
		{
			throw new TransientDataAccessException( e, key,
					"Deadlock detected--try again later." );
		}
	}

	public PrimaryKey findGreaterThanOrEqualTo( PrimaryKey rangeKey,
			Comparable comp )
		throws DataAccessException
	{
		RedBlackTree rbt = (RedBlackTree)ranges.get( rangeKey );
		if( rbt == null ) return null;
		// Lower bound: the first node whose chunk is not below comp, or null when all are below.
		RedBlackNode rbn = rbt.searchAsLowerBound( comp );
		if( rbn == null ) return null;
		return (PrimaryKey)rbn.data;
	}

	public Comparable getComparable( PrimaryKey key )
		throws DataAccessException
	{
		OrderingChunk chunk = null;
		OrderingChunk shallow = null;
		try
		{
			chunk = (OrderingChunk)cache.checkoutChunkForRead(
					user, key, OrderingChunk.KEY );
			if( chunk == null )
				throw new DataNotFoundException( key,
						"Element has no known ordering chunk" );
			// The clone is made while the read checkout is held, and it, not the cached chunk, is
			// returned.
			shallow = (OrderingChunk)chunk.clone();
			cache.checkinChunkForRead( user, chunk );
			return shallow;
		}
		catch( DeadlockDetectedException e )
		{
			throw new TransientDataAccessException( e, key,
					"Deadlock detected--try again later." );
		}
	}

	public LockingRandomlyAccessable createWrappedRandomAccessable()
	{
		// Only when the cache is LocallyCached and reports it cannot block does the wrapper
		// advertise LocallyCached as well.
		if( isGuaranteedNotToBlock() )
			return new NonBlockingWrappedRandomAccessable();
		else
			return new BlockingWrappedRandomAccessable();
	}

	protected abstract class WrappedRandomAccessable
			implements LockingRandomlyAccessable
	{
		public Chunk checkoutChunkForRead( User user, PrimaryKey key,
				Object type )
			throws DataAccessException, DeadlockDetectedException
		{
			return OrderingChunkOrderProvider.this.cache.checkoutChunkForRead(
					user, key, type );
		}

		public void checkinChunkForRead( User user, Chunk chunk )
			throws DataAccessException
		{
			OrderingChunkOrderProvider.this.cache.checkinChunkForRead(
					user, chunk );
		}

		public Chunk checkoutChunkForWrite( User user, PrimaryKey key,
				Object type )
			throws DataAccessException, DeadlockDetectedException
		{
			return OrderingChunkOrderProvider.this.cache.checkoutChunkForWrite(
					user, key, type );
		}

		public void checkinChunkForWrite( User user, Chunk chunk )
			throws DataAccessException
		{
			OrderingChunkOrderProvider.this.cache.checkinChunkForWrite(
					user, chunk );
		}

		public Chunk promoteChunkToWrite( User user, Chunk chunk )
			throws DataAccessException, DeadlockDetectedException
		{
			return OrderingChunkOrderProvider.this.cache.promoteChunkToWrite(
					user, chunk );
		}

		public Chunk demoteChunkToRead( User user, Chunk chunk )
			throws DataAccessException
		{
			return OrderingChunkOrderProvider.this.cache.demoteChunkToRead(
					user, chunk );
		}

		public Chunk putChunk( User user, Chunk chunk )
			throws DataAccessException, DeadlockDetectedException
		{
			Chunk old = OrderingChunkOrderProvider.this.cache.putChunk(
					user, chunk );
			// The replaced chunk is unregistered before the new one is registered, so the tree and
			// byte totals end up holding only the new chunk's node.
			if( old instanceof OrderingChunk )
				OrderingChunkOrderProvider.this.registerOrderingChunkRemoved( (OrderingChunk)old );
			if( chunk instanceof OrderingChunk )
				OrderingChunkOrderProvider.this.registerOrderingChunkAdded( (OrderingChunk)chunk );
			return old;
		}

		public Chunk removeChunk( User user, PrimaryKey key, Object type )
			throws DataAccessException, DeadlockDetectedException
		{
			Chunk old = OrderingChunkOrderProvider.this.cache.removeChunk(
					user, key, type );
			if( old instanceof OrderingChunk )
				OrderingChunkOrderProvider.this.registerOrderingChunkRemoved( (OrderingChunk)old );
			return old;
		}

		public boolean containsChunk( User user, PrimaryKey key, Object type )
		{
			return OrderingChunkOrderProvider.this.cache.containsChunk(
					user, key, type );
		}

		public void clear()
		{
			OrderingChunkOrderProvider.this.cache.clear();
			// The cache is cleared first and then the provider's trees, leaving both empty
			// together.
			OrderingChunkOrderProvider.this.clear();
		}

		public ClosableEnumeration chunks()
		{
			return OrderingChunkOrderProvider.this.cache.chunks();
		}
	}

	protected class BlockingWrappedRandomAccessable
			extends WrappedRandomAccessable
		{}

	protected class NonBlockingWrappedRandomAccessable
			extends WrappedRandomAccessable
										implements LocallyCached
		{
			public boolean isGuaranteedNotToBlock()
				{ return ((LocallyCached)cache).isGuaranteedNotToBlock(); }
		}

	public void clear()
	{
		// Replacing the table drops all trees at once; both byte counters return to zero with it.
		ranges = new MemoryReportingHashtable();
		keyBytes = 0;
		rangeBytes = 0;
	}
}
