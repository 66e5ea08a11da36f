/*
 * Base for cached chunks that carry a sort position within a range, so the order provider can keep
 * them in per-range trees. compareTo settles the two infinity sentinels itself and hands every
 * other comparison to the subclass's _compareTo, and equals follows compareTo rather than
 * identity.
 */
package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

public abstract class OrderingChunk
   extends DynamicChunk
   implements Comparable, Serializable, MarkableChunk
{
	public static final String RCS_ID =
		"$Header: OrderingChunk.java 115.5 2002/11/25 17:13:52 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");

	private static int LOCAL_SIZE = 8;

	static class PrivateNegativeInfinityComparable
			implements NegativeInfinityComparable, Serializable, Comparable
	{
		/**
		 * Equal only to other negative-infinity values and below everything else, so it can serve
		 * as a lower search bound.
		 */
		public int compareTo( Object o )
		{
			if( o instanceof NegativeInfinityComparable )
				return 0;
			return -1;
		}
	}

	private static class PrivatePositiveInfinityComparable
			implements PositiveInfinityComparable, Serializable,
			Comparable
	{
		/**
		 * Mirror of the negative sentinel: equal to positive-infinity values and above all others.
		 */
		public int compareTo( Object o )
		{
			if( o instanceof PositiveInfinityComparable )
				return 0;
			return 1;
		}
	}

	public static final Comparable NEGATIVE_INFINITY =
			new PrivateNegativeInfinityComparable();
	public static final Comparable POSITIVE_INFINITY =
			new PrivatePositiveInfinityComparable();

	interface NegativeInfinityComparable extends Comparable
		{}
	interface PositiveInfinityComparable extends Comparable
		{}

	private PrimaryKey rangeKey;

	public OrderingChunk( PrimaryKey key, PrimaryKey rangeKey )
	{
		super( key );
		this.rangeKey = rangeKey;
	}

	public OrderingChunk( PrimaryKey key, PrimaryKey rangeKey, Object[] actualElements )
	{
		super( key, actualElements );
		this.rangeKey = rangeKey;
	}

	public boolean equals( Object o )
	{
		if( o == this ) return true;
		// Any Comparable with the same order counts as equal, including a non-chunk or a chunk
		// with another primary key.
		if( o instanceof Comparable )
			if( compareTo( (Comparable)o ) != 0 )
				return false;
			else
				return true;
		return false;
	}


  public final int compareTo( Object o )
  {
		// A subclass that itself implements one of the infinity interfaces compares equal to that
		// sentinel; an ordinary chunk sits below POSITIVE_INFINITY and above NEGATIVE_INFINITY.
		if( o instanceof PositiveInfinityComparable )
		{
			if( this instanceof PositiveInfinityComparable )
				return 0;
			else
				return -1;
		}
		else if( o instanceof NegativeInfinityComparable )
		{
			if( this instanceof NegativeInfinityComparable )
				return 0;
			else
				return 1;
		}
		else
			return _compareTo( o );
  }

	protected abstract int _compareTo( Object o );

	public final PrimaryKey getRangeKey()
		{ return _getRangeKey(); }

	PrimaryKey _getRangeKey()
		{ return rangeKey; }

	public final void setRangeKey( PrimaryKey rangeKey )
		{ _setRangeKey( rangeKey ); }

	void _setRangeKey( PrimaryKey rangeKey )
		{ this.rangeKey = rangeKey; }

	public Object getChunkKey()
		{ return _getChunkKey(); }

	Object _getChunkKey()
		{ return KEY; }

	protected int _bytes()
		{ return LOCAL_SIZE; }

	/**
	 * Type tag passed to the cache's checkout calls to select a key's ordering chunk.
	 */
	public static final Serializable KEY = OrderingChunk.class;

  /** Loads a class by name for the class literals of the subclasses. */
  static Class class$(String name)
  {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError(name).initCause(e);
    }
  }
}
