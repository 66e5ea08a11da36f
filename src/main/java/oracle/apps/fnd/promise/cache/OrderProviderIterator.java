/*
 * Walks the primary keys of one range, in the order an OrderProvider keeps, as a cursor that holds
 * only a current key and asks the provider for neighbours, first or last element on demand. A
 * caller positions it with reset, resetAround or setPrimaryKey, which lift the cleared flag. Until
 * then, and whenever the range is empty, the guarded navigation and fetch calls throw. Moves stop
 * on the last or first element instead of stepping past it, so hasNext or hasPrevious must be used
 * to detect an end.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.NotEnoughReferenceStateException;
import oracle.apps.fnd.promise.OrderedDataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Comparable;
import oracle.apps.fnd.util.Duplicable;

public class OrderProviderIterator
   implements OrderedDataIterator, Duplicable
{
	public static final String RCS_ID =
		"$Header: OrderProviderIterator.java 115.3 2002/11/25 17:13:46 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");

	protected OrderProvider provider;
	protected PrimaryKey current;
	protected PrimaryKey rangeKey;

	private OrderProviderIterator()
	{}

	public OrderProviderIterator( OrderProvider provider,
			PrimaryKey rangeKey )
	{
		this.provider = provider;
		this.rangeKey = rangeKey;
	}

	public OrderProvider getOrderProvider()
		{ return provider; }

	public PrimaryKey getRangeKey()
		{ return rangeKey; }

	/**
	 * Starts true, so a new iterator cannot be read until it is positioned.
	 */
	protected boolean cleared = true;

	public void processBeforeDataFetch()
		throws ReferenceException
	{
		// isEmpty asks the provider for the range's first element on every call, so a range that
		// empties after positioning also makes later calls throw.
		if( cleared || isEmpty() )
			throw new NotEnoughReferenceStateException(null,
					"Not enough state to access cache." );
	}

	public void reset( boolean first )
		throws ReferenceException
	{
		// current may be null when the provider knows no elements for rangeKey; cleared still
		// drops, and the next guarded call throws because the range is empty.
		if( first )
			current = provider.getFirstElementInRange( rangeKey );
		else
			current = provider.getLastElementInRange( rangeKey );
		cleared = false;
	}

	public void resetAround( Comparable c )
		throws ReferenceException
	{
		// Lands on the first element whose order is at or above c, or null when every element is
		// smaller.
		current = provider.findGreaterThanOrEqualTo( rangeKey, c );
		cleared = false;
	}

	public void next()
		throws ReferenceException
	{
		processBeforeDataFetch();
		if( current != null )
		{
			PrimaryKey nextKey = provider.getNextElementInRange( current );
			// At the end the cursor stays put: with keys A, B, C and current C, next leaves C and
			// hasNext returns false.
			if( nextKey != null ) current = nextKey;
		}
	}

	public boolean hasNext()
		throws ReferenceException
	{
		processBeforeDataFetch();
		if( current != null )
		{
			PrimaryKey nextKey = provider.getNextElementInRange( current );
			if( nextKey == null )
				return false;
			return true;
		}
		return false;
	}

	public void previous()
		throws ReferenceException
	{
		processBeforeDataFetch();
		if( current != null )
		{
			PrimaryKey previousKey =
				provider.getPreviousElementInRange( current );
			if( previousKey != null ) current = previousKey;
		}
	}

	public boolean hasPrevious()
		throws ReferenceException
	{
		processBeforeDataFetch();
		if( current != null )
		{
			PrimaryKey previousKey =
				provider.getPreviousElementInRange( current );
			if( previousKey == null )
				return false;
			return true;
		}
		return false;
	}

	public boolean isEmpty()
		throws ReferenceException
	{
		if( provider.getFirstElementInRange( rangeKey ) == null )
			return true;
		else
			return false;
	}

	public void clear()
	{
		cleared = true;
		current = null;
	}

	public boolean isCleared()
		{ return cleared; }

	public Object getData()
		throws ReferenceException
	{
		processBeforeDataFetch();
		return null;
	}

	public Comparable getComparable()
		throws ReferenceException
	{
		processBeforeDataFetch();
		return provider.getComparable( current );
	}

	/**
	 * Not guarded, so it can be read while cleared and gives null instead of throwing.
	 */
	public PrimaryKey getPrimaryKey()
	{
		if( cleared )
			return null;
		else
			return current;
	}

	public int setPrimaryKey( PrimaryKey key )
		throws DataNotReferencableException
	{
		// A null key acts like clear(); any other key is taken as is, with no check that it lies
		// in rangeKey.
		if( key == null )
		{
			cleared = true;
			current = null;
			return 0;
		}
		else
		{
			cleared = false;
			current = key;
			return 2;
		}
	}

	public final DataIterator copy()
		{ return (DataIterator)clone(); }

	public final Promise copyPromise()
		{ return copy(); }

	/**
	 * Object.clone copies fields shallowly, so the copy shares provider and rangeKey but moves its
	 * own cursor.
	 */
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch( CloneNotSupportedException failure )
		{
			return null;
		}
	}

	public boolean equals( Object o )
	{
		if( o instanceof OrderProviderIterator )
		{
			OrderProviderIterator soi = (OrderProviderIterator)o;
			// Range key, provider and current key are compared by identity; current is ignored
			// when both are cleared.
			if( soi.rangeKey != rangeKey ||
					soi.provider != provider ||
					soi.cleared != cleared ||
					(!cleared && soi.current != current) )
				return false;
			return true;
		}
		else
			return false;
	}

	public int hashCode()
	{
		if( cleared || current == null )
			return 0;
		else
			return current.hashCode();
	}

	public void dispose()
	{}
}
