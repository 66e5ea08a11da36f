/*
 * Walks the keys of one range from an OrderProvider, optionally keeping only keys whose ordering
 * chunk falls between start and end under the key's own comparator. The movement methods step to
 * the provider's next or previous key, check out each candidate's ORDERING_KEY chunk from the
 * CacheManager and skip those outside the window, stopping early when the comparator is continuous
 * and the window has been left. current and cleared come from the base iterator and are shared by
 * every method here, and current is placed by reset or jumpTo. Moves drop the two held chunks so
 * getProperty fetches them again for the new key, and isEmpty probes through reset and clear.
 */
package oracle.apps.wps.resgantt.client.data;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.TransientDataAccessException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.OrderProviderIterator;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.cache.CacheManager;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;

public class GeneralDataIterator extends OrderProviderIterator
{
    public static final String RCS_ID = "$Header: GeneralDataIterator.java 120.0 2005/05/24 17:41:24 appldev noship $";

    private static final boolean PRINT_MOVE_DIAGNOSTIC = false;

    /**
     * Kinds of range key; the constructor stores the one matching the class of rangeKey in range.
     */
    public static final int RESOURCE = 1;
    public static final int INSTANCE = 2;
    public static final int OP_RESOURCE = 3;
    public static final int OP_INSTANCE = 4;

    protected LockingRandomlyAccessable cache;
    protected User user;
    protected CacheManager manager;

    /**
     * Left at 0 when rangeKey is none of the four key classes; the first matching instanceof test
     * wins.
     */
    protected int range;
    /**
     * Window bounds passed to the comparator; filtering happens only when both are non-null.
     */
    protected Object start;
    protected Object end;

    public GeneralDataIterator(
        User user,
        CacheManager manager,
        OrderProvider provider,
        LockingRandomlyAccessable cache,
        PrimaryKey rangeKey,
        Object start,
        Object end )
    {
        super( provider, rangeKey );
        this.cache = cache;
        this.user = user;
        this.manager = manager;

        if ( rangeKey instanceof ResourcePrimaryKey )
            range = RESOURCE;
        else if ( rangeKey instanceof InstancePrimaryKey )
            range = INSTANCE;
        else if ( rangeKey instanceof OpResourcePrimaryKey )
            range = OP_RESOURCE;
        else if ( rangeKey instanceof OpInstancePrimaryKey )
            range = OP_INSTANCE;

        this.start = start;
        this.end = end;
    }

    public void reset( boolean forward ) throws ReferenceException
    {
        // A fresh reset starts with a miss count of 0.
        _reset( forward, 0 );
    }

    /**
     * Moves straight to key without checking it against the window, drops the held chunks so
     * getProperty reads the new key, and marks the iterator as not cleared.
     */
    public void jumpTo( PrimaryKey key )
    {
        current = key;
        chunk1 = null;
        chunk2 = null;
        cleared = false;
    }

    private void _reset( boolean forward, int count ) throws ReferenceException
    {
        // Any count above 2 ends with a TransientDataAccessException for this range.
        if( count > 2 )
        {
            throw new TransientDataAccessException( rangeKey, "Too many discovery misses on this range.  Try later." );
        }
        // The base reset runs first, and then cleared is turned off so isEmpty reads current
        // directly.
        super.reset( forward );
        cleared = false;

        // The direction picks which end of the range to start from.
        PrimaryKey first = forward ? provider.getFirstElementInRange( rangeKey ) : provider.getLastElementInRange( rangeKey );
        // The range's first and last keys are its sentinels, so the walk starts at the element
        // after the first or before the last one.
        PrimaryKey candidate = forward ? provider.getNextElementInRange( first ) : provider.getPreviousElementInRange( first );

        // instanceof is false for null as well, so an empty range or a foreign key leaves current
        // null.
        if ( !( candidate instanceof AbstractPrimaryKey ) )
        {
            current = null;
            return;
        }

        if( start != null && end != null && ( ( AbstractPrimaryKey ) candidate ).getComparator() != null )
        {
            // Checked out for read only, for the candidate key and its ordering chunk.
            GeneralChunk chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, candidate, CommonChunkValues.ORDERING_KEY );
            // Loops while the candidate's chunk lies before start or after end; a candidate inside
            // the window ends the loop.
            while( ( ( AbstractPrimaryKey ) candidate ).getComparator().isSmaller( chunk, start ) || ( ( AbstractPrimaryKey ) candidate ).getComparator().isGreater( chunk, end ) )
            {
                if ( candidate == null || !( candidate instanceof AbstractPrimaryKey ) )
                {
                    current = null;
                    return;
                }
                // A continuous comparator is treated as sorted. Once a forward walk reaches a
                // chunk at or past end, or a backward walk reaches one before start, the walk
                // ends. For a window of 10 to 20 going forward, a chunk at 25 ends it, while one
                // at 5 is skipped. Other comparators keep scanning the whole range.
                if ( ( ( AbstractPrimaryKey ) candidate ).getComparator().isContinuous() )
                {
                    if( forward )
                    {
                        if( ( ( AbstractPrimaryKey ) candidate ).getComparator().compare( chunk, end ) >= 0 )
                        {
                            current = null;
                            return;
                        }
                    }
                    else if( ( ( AbstractPrimaryKey ) candidate ).getComparator().isSmaller( chunk, start ) )
                    {
                        current = null;
                        return;
                    }
                }

                candidate = forward ? provider.getNextElementInRange( candidate ) : provider.getPreviousElementInRange( candidate );
                if ( candidate == null || !( candidate instanceof AbstractPrimaryKey ) )
                {
                    current = null;
                    return;
                }

                chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, candidate, CommonChunkValues.ORDERING_KEY );
            }
        }

        if ( candidate == null )
        {
            return;
        }
        if ( !( candidate instanceof AbstractPrimaryKey ) )
        {
            current = null;
            return;
        }
        // current is now the first key inside the window in the chosen direction, or simply the
        // first key when no filter applies.
        current = candidate;
    }

    /*
     * This method is used to move the pointer to the next location
     * available in the cache. Don't change this unless you know what
     * you are doing.
     */
    public void next() throws ReferenceException
    {
        // An exhausted or cleared iterator stays put.
        if ( current == null )
        {
            return;
        }
        current = provider.getNextElementInRange( current );

        if ( current == null || !( current instanceof AbstractPrimaryKey ) )
        {
            current = null;
            return;
        }

        // Same filter as in _reset but forward only: a continuous comparator ends the walk at end,
        // while keys before start are skipped.
        if( start != null && end != null && ( ( AbstractPrimaryKey ) current ).getComparator() != null )
        {
            GeneralChunk chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, current, CommonChunkValues.ORDERING_KEY );

            while( ( ( AbstractPrimaryKey ) current ).getComparator().isSmaller( chunk, start ) || ( ( AbstractPrimaryKey ) current ).getComparator().isGreater( chunk, end ) )
            {
                if ( current == null || !( current instanceof AbstractPrimaryKey ) )
                {
                    current = null;
                    return;
                }

                if ( ( ( AbstractPrimaryKey ) current ).getComparator().isContinuous() )
                {
                    if( ( ( AbstractPrimaryKey ) current ).getComparator().compare( chunk, end ) >= 0 )
                    {
                        current = null;
                        return;
                    }
                    Debug.println( "searching...." );
                }
                current = provider.getNextElementInRange( current );
                if ( current == null || !( current instanceof AbstractPrimaryKey ) )
                {
                    current = null;
                    return;
                }
                chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, current, CommonChunkValues.ORDERING_KEY );
            }
        }

        // Drops the chunks held for the old key so getProperty checks out those of the new one.
        chunk1 = null;
        chunk2 = null;
    }

    /**
     * Looks one in-window key ahead on a local variable, leaving current and the held chunks
     * unchanged; processBeforeDataFetch runs first.
     */
    public boolean hasNext() throws ReferenceException
    {
        processBeforeDataFetch();
        if ( current != null )
        {
            PrimaryKey next = provider.getNextElementInRange( current );
            if ( next == null )
            {
                return false;
            }
            else if ( next instanceof AbstractPrimaryKey )
            {
                // Without a full filter any next key counts.
                if( start == null || end == null || ( ( AbstractPrimaryKey ) next ).getComparator() == null )
                {
                    return true;
                }
                GeneralChunk chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, next, CommonChunkValues.ORDERING_KEY );

                while( ( ( AbstractPrimaryKey ) next ).getComparator().isSmaller( chunk, start ) || ( ( AbstractPrimaryKey ) next ).getComparator().isGreater( chunk, end ) )
                {
                    if ( next == null || !( next instanceof AbstractPrimaryKey ) )
                    {
                        return false;
                    }

                    if( ( ( AbstractPrimaryKey ) next ).getComparator().isContinuous() )
                    {
                        if( ( ( AbstractPrimaryKey ) next ).getComparator().compare( chunk, end ) >= 0 )
                        {
                            return false;
                        }
                    }
                    next = provider.getNextElementInRange( next );
                    // A null or foreign next ends the look-ahead.
                    if ( next == null || !( next instanceof AbstractPrimaryKey ) )
                    {
                        return false;
                    }
                    chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, next, CommonChunkValues.ORDERING_KEY );
                }

                return true;
            }
        }
        // Reached when current is null or the next key is not an AbstractPrimaryKey.
        return false;
    }

    public void previous() throws ReferenceException
    {
        if ( current == null )
        {
            return;
        }
        current = provider.getPreviousElementInRange( current );

        // As in next, current is checked for null and type before the cast.
        if ( current == null || !( current instanceof AbstractPrimaryKey ) )
        {
            current = null;
            return;
        }
        // Without a filter the step is taken as is.
        if( start == null || end == null || ( ( AbstractPrimaryKey ) current ).getComparator() == null )
        {
            chunk1 = null;
            chunk2 = null;
            return;
        }

        GeneralChunk chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, current, CommonChunkValues.ORDERING_KEY );
        while( ( ( AbstractPrimaryKey ) current ).getComparator().isSmaller( chunk, start ) || ( ( AbstractPrimaryKey ) current ).getComparator().isGreater( chunk, end ) )
        {
            if ( current == null || !( current instanceof AbstractPrimaryKey ) )
            {
                current = null;
                return;
            }

            // Unlike next, any key before start ends the backward walk whatever the comparator,
            // while keys after end are skipped; with a window of 10 to 20, a chunk at 25 is passed
            // over and one at 5 stops it.
            if( ( ( AbstractPrimaryKey ) current ).getComparator().isSmaller( chunk, start ) )
            {
                current = null;
                return;
            }
            current = provider.getPreviousElementInRange( current );
            if ( current == null || !( current instanceof AbstractPrimaryKey ) )
            {
                current = null;
                return;
            }
            chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, current, CommonChunkValues.ORDERING_KEY );
        }
        Debug.println( "Found previous " + current + " cleared " + cleared );
        chunk1 = null;
        chunk2 = null;
    }

    /**
     * Looks one in-window key back without moving; unlike previous, it skips keys outside the
     * window on either side and never stops early.
     */
    public boolean hasPrevious() throws ReferenceException
    {
        processBeforeDataFetch();
        if ( current != null )
        {
            PrimaryKey previous = provider.getPreviousElementInRange( current );
            if ( previous == null )
            {
                return false;
            }
            else if ( previous instanceof AbstractPrimaryKey )
            {
                if( start == null || end == null || ( ( AbstractPrimaryKey ) previous ).getComparator() == null )
                {
                    return true;
                }
                GeneralChunk chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, previous, CommonChunkValues.ORDERING_KEY );
                while( ( ( AbstractPrimaryKey ) previous ).getComparator().isSmaller( chunk, start ) || ( ( AbstractPrimaryKey ) previous ).getComparator().isGreater( chunk, end ) )
                {
                    if ( previous == null || !( previous instanceof AbstractPrimaryKey ) )
                    {
                        return false;
                    }
                    previous = provider.getPreviousElementInRange( previous );
                    if ( previous == null || !( previous instanceof AbstractPrimaryKey ) )
                    {
                        return false;
                    }
                    chunk = ( GeneralChunk )manager.checkoutChunkForRead( false, user, previous, CommonChunkValues.ORDERING_KEY );
                }
                return true;
            }
        }
        return false;
    }

    /*
     * This isn't meant to be used for real code.  It is meant to help track what the threads are doing.
     */
    private void _printMoveDiagnostic( PrimaryKey key, boolean forward )
    {
        // Builds one line naming the range kind, the key and the current thread.
        StringBuffer contents = new StringBuffer();
        if ( range == RESOURCE )
        {
            contents.append( "[Resource " );
            contents.append( key );
            contents.append( " has been hit.  Resource " );
            try
            {
                StringBuffer stuff = new StringBuffer( 34 );
                stuff.append( '"' );
                contents.append( stuff );
            }
            catch( Exception e )
            {
                contents.append( "<!>" );
            }
            contents.append( '@' );
        }
        else if ( range == INSTANCE )
        {
            contents.append( "  [Instance " );
            contents.append( key );
            contents.append( " has been hit. " );
        }
        else if ( range == OP_RESOURCE )
        {
            contents.append( "    [OpResource " );
            contents.append( key );
            contents.append( " has been hit. " );
        }
        else
        {
            contents.append( " [OpInstance " );
            contents.append( key );
            contents.append( " has been hit. " );
        }
        String name = Thread.currentThread().getName();
        // A thread name beginning with Tree or Time, such as Tree-3, is shortened to that word.
        if ( name.indexOf( "Tree" ) == 0 )
        {
            name = "Tree";
        }
        else if ( name.indexOf( "Time" ) == 0 )
        {
            name = "Time";
        }
        contents.append( "by " );
        contents.append( name );
        contents.append( ']' );
        Debug.println( contents.toString() );
    }

    /**
     * An uncleared iterator answers from current alone, so the answer reflects the last move
     * rather than the whole range.
     */
    public boolean isEmpty() throws ReferenceException
    {
        if ( !cleared )
        {
            return ( current == null );
        }
        // A cleared iterator is probed with a forward reset and then cleared again, so the call
        // leaves it in the cleared state it found.
        reset( true );
        boolean e = ( current == null );
        clear();
        return e;
    }

    public void clear()
    {
        // cleared marks that current was emptied on purpose, which isEmpty checks before trusting
        // current.
        cleared = true;
        current = null;
    }

    public boolean isCleared()
    {
        return cleared;
    }

    /**
     * Chunks held for current, one for ORDERING_KEY and one for CHUNK2_KEY; next, previous and
     * jumpTo set both to null.
     */
    private GeneralChunk chunk1 = null;
    private GeneralChunk chunk2 = null;

    /*
     * Returns the property from the held chunk, checking the chunk
     * out and holding it when it is not held yet.
     */
    public Object getProperty( Object chunk, int property, boolean forWrite )
    {
        // A chunk already held for current is read without another checkout.
        GeneralChunk existingChunk = isChunkThere( chunk );
        if ( existingChunk != null )
        {
            return existingChunk.getProperty( property );
        }

        try
        {
            // Checked out for current, for write when forWrite is true.
            GeneralChunk c = ( GeneralChunk )manager.checkoutChunkForRead( forWrite, user, current, chunk );
            if ( c == null )
            {
                return null;
            }
            // Keys are matched by identity, and only the two known chunk keys are kept, so any
            // other key is checked out again on each call.
            if ( chunk == CommonChunkValues.ORDERING_KEY )
            {
                chunk1 = c;
            }
            else if ( chunk == CommonChunkValues.CHUNK2_KEY )
            {
                chunk2 = c;
            }

            return c.getProperty( property );
        }
        catch( DataAccessException e )
        {
            // A failed checkout is logged and reported as a null property, the same as a missing
            // chunk.
            Debug.println( "Exception happened when getting Property in DI." );
            Debug.printException( e );
            return null;
        }
    }

    protected GeneralChunk isChunkThere( Object chunk )
    {
        // Returns null for an unknown chunk key, or when the matching chunk has not been fetched
        // since the last move.
        if ( chunk == CommonChunkValues.ORDERING_KEY )
        {
            return chunk1;
        }
        else if ( chunk == CommonChunkValues.CHUNK2_KEY )
        {
            return chunk2;
        }
        return null;
    }
}
