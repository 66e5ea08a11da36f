package oracle.apps.wps.gantt.client.data;

import java.util.Date;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataInconsistentException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.StaleReferenceException;
import oracle.apps.fnd.promise.TransientDataAccessException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.OrderProviderIterator;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Walks one key range of the order provider, where the range is bounded by non-job sentinel keys
 * and holds job keys between them.
 */
public class CacheBaseDataIterator extends OrderProviderIterator
{
    public static final String RCS_ID = "$Header: CacheBaseDataIterator.java 120.0 2005/05/24 17:37:45 appldev noship $";

    // ----------------- DEBUGGING OPTION ------------------

    // If true, we'll print the iteration diagnostic
    // to tell which iterator fetched the job/op/res
    // caused it in cache.
    private static final boolean PRINT_MOVE_DIAGNOSTIC = false;

    // ----------------- PROTECTED MEMBERS -----------------

    protected LockingRandomlyAccessable cache;
    protected User user;
    protected CacheManager manager;

    public CacheBaseDataIterator(User user,
                           CacheManager manager,
                           OrderProvider provider,
                           LockingRandomlyAccessable cache,
                           PrimaryKey rangeKey)
    {
        super(provider, rangeKey);

        this.cache = cache;
        this.user = user;
        this.manager = manager;
    }

    /**
     * Get the current data at which this iterator points to.
     */
    public Object getData() throws ReferenceException
    {
        // Runs the common pre-fetch step; this base class has no data of its own to return, so it
        // gives null.
        processBeforeDataFetch();
        return null;
    }

    // ----------------------------------------------------------------
    // ITERATOR MOVING METHODS
    // ----------------------------------------------------------------

    public void reset(boolean forward) throws ReferenceException
    {
        _reset(forward, 0);
    }

    /**
     * We need this method to support recursive attempts
     * of getting the first (or last) member from the range.
     */
    private void _reset(boolean forward, int missedCount) throws ReferenceException
    {
        // Each retry follows a discovery miss; after three misses the range is treated as
        // temporarily unreachable rather than recursing forever.
        if (missedCount > 2)
            throw new TransientDataAccessException(rangeKey, "Too many discovery misses on this range.  Try later.");

        super.reset(forward);
        // Resetting puts the iterator back in use, so a later isEmpty reads current directly
        // instead of re-scanning.
        cleared = false;
        PrimaryKey key;

        if (forward)
            key = provider.getFirstElementInRange(rangeKey);
        else
            key = provider.getLastElementInRange(rangeKey);

        // The first element should be the bound sentinel, so a null or a job key here means the
        // range is not fully in cache yet.
        if (key == null || (key instanceof JobPrimaryKey))
        {
            // If we have a null, we should let the manager
            // discover the data.  Nevertheless, even if we thought
            // what we found was actually a job (null is possible
            // when a job is ready to be removed), we should let the
            // manager check.
            manager.discoveryMiss(rangeKey, forward, !forward);
            // Retry after discovery so the freshly channeled sentinel can be read.
            _reset(forward, missedCount + 1);
            return;
        }

        // At this point, "key" is the first element
        // in the range.  We are only interested in job.
        PrimaryKey nextKey;
        if (forward)
            nextKey = provider.getNextElementInRange(key);
        else
            nextKey = provider.getPreviousElementInRange(key);

        // A missing neighbour of the sentinel means discovery has not filled the range yet; ask
        // for it and retry.
        if (nextKey == null)
        {
            // The next key is always there except when we have
            // DISCOVERY MISS (normally).  In this case, the next
            // key IS channeled in AFTER the discovery at the end
            // of this current thread.  So we refresh again.
            manager.discoveryMiss(rangeKey, !forward, forward);
            _reset(forward, missedCount + 1);
        }
        else
        {
            // If the sentinel's neighbour is the opposite sentinel the range is empty and current
            // stays null.
            if (!(nextKey instanceof JobPrimaryKey))
                current = null;
            else
                current = nextKey;
        }
    }

    public void next() throws ReferenceException
    {
        // Moving past the last job is a no-op, so current never lands on the closing sentinel.
        if (!hasNext()) return;
        current = provider.getNextElementInRange(current);
    }

    public boolean hasNext() throws ReferenceException
    {
        // Common action before any next/previous movement attempt.
        processBeforeDataFetch();

        // A null current means the iterator is empty or cleared.
        if (current == null)
            return false; // Nop

        PrimaryKey nextKey = provider.getNextElementInRange(current);
        if (nextKey == null)
        {
            // No neighbour cached yet: trigger discovery toward the end of the range, then look
            // again once.
            manager.discoveryMiss(rangeKey, false, true);
            try
            {
                // This can throw if discovery dropped current from the order, which is reported as
                // a stale reference.
                nextKey = provider.getNextElementInRange(current);
            }
            catch (DataAccessException daexp)
            {
                // If we catch this exception, that means
                // STIL the current key is removed from
                // the order by discovery.  We should inform
                // this by throwing a stale reference exception.
                PrimaryKey staleKey = current;
                clear();
                throw new StaleReferenceException(daexp, staleKey, "Discovery removed this key from the range while iterated to.");
            }

            // After discovery the closing sentinel at least must exist; still null means the cache
            // is inconsistent.
            if (nextKey == null)
                throw new DataInconsistentException(rangeKey, "Discovery didn't bring in sentinel...");
        }

        // A non-job neighbour is the closing sentinel, so there is no next job.
        if (nextKey instanceof JobPrimaryKey)
            return true;
        else
            return false; // If NOT, that means we actually hit the end!
    }

    public void previous() throws ReferenceException
    {
        // Mirror of next: stays put at the first job instead of stepping onto the opening
        // sentinel.
        if (!hasPrevious()) return;
        current = provider.getPreviousElementInRange(current);
    }

    public boolean hasPrevious() throws ReferenceException
    {
        // Common action before any next/previous movement attempt.
        processBeforeDataFetch();

        if (current == null)
            return false; // Nop

        PrimaryKey prevKey = provider.getPreviousElementInRange(current);
        if (prevKey == null)
        {
            // Discovery here is toward the start of the range, the reverse of hasNext.
            manager.discoveryMiss(rangeKey, true, false);
            try
            {
                prevKey = provider.getPreviousElementInRange(current);
            }
            catch (DataAccessException daexp)
            {
                // If we catch this exception, that means
                // STIL the current key is removed from
                // the order by discovery.  We should inform
                // this by throwing a stale reference exception.
                PrimaryKey staleKey = current;
                clear();
                throw new StaleReferenceException(daexp, staleKey, "Discovery removed this key from the range while iterated to.");
            }

            // After discovery the opening sentinel at least must exist.
            if (prevKey == null)
                throw new DataInconsistentException(rangeKey, "Discovery didn't bring in sentinel...");
        }

        if (prevKey instanceof JobPrimaryKey)
            return true;
        else
            return false;
    }

    // A method for diagnostic purpose.
    private void _printMoveDiagnostic(PrimaryKey newKey, boolean next)
    {
        StringBuffer buf = new StringBuffer();
        // Builds a readable trace of which job, operation or resource was hit and by which thread;
        // the buffer is built but not printed here.
        if (this instanceof JobDataIterator)
        {
            JobDataIterator me = (JobDataIterator) this;
            buf.append("[Job ");
            buf.append(newKey);
            buf.append(" has been hit.  Job ");
            try
            {
                StringBuffer jobName = new StringBuffer(0x22);
                jobName.append(me.getJobName(false));
                jobName.append('"');
                buf.append(jobName);
            }
            catch (Exception exp)
            {
                buf.append("<unknown>");
            }

            buf.append('@');

            try
            {
                // The chunk is checked out for read and must be checked back in, so the start time
                // is read between the two calls.
                JobComparableChunk chunk = (JobComparableChunk) cache.checkoutChunkForRead(user, current, JobComparableChunk.KEY);
                buf.append(new java.util.Date(chunk.getOrderStartingTime()));
                buf.append(' ');
                cache.checkinChunkForRead(user, chunk);
            }
            catch (ReferenceException reexp)
            {
                reexp.printStackTrace();
                throw new java.lang.InternalError("Shouldn't happen here");
            }
        }
        else if (this instanceof OperationDataIterator)
            buf.append("  [Operation ").append(newKey).append(" has been hit. ");
        else
            buf.append("    [Resource ").append(newKey).append(" has been hit. ");

        // Let's be a little more specific on which thread this happens...
        String threadName = Thread.currentThread().getName();
        if (threadName.indexOf("Tree") != 0) // Un-specified thread.
            threadName = "Tree";
        else if (threadName.indexOf("Time") != 0)
            threadName = "Time";

        buf.append("by ").append(threadName).append(']');
    }

    public boolean isEmpty() throws ReferenceException
    {
        // When not cleared, current already reflects the position; a cleared iterator has to
        // rescan from the front.
        if (!cleared)
            return current == null;

        reset(true);
        boolean empty = current == null;
        // Clearing again leaves the iterator as it was found, so the emptiness probe does not
        // alter its state.
        clear();
        return empty;
    }

    /**
     * Reads only what is already cached and never triggers discovery, so a false result means "not
     * sure", not "has data".
     */
    public boolean isAssuredlyEmptyWithoutBlocking() throws DataAccessException
    {
        // This is arguing with getFirstElementInRange.
        PrimaryKey firstKey = provider.getFirstElementInRange(this.rangeKey);
        PrimaryKey secondKey = (firstKey == null) ? null : provider.getNextElementInRange(firstKey);
        // Two adjacent non-job keys at the start are the lower and upper sentinels with nothing
        // between them, which proves the range empty.
        if (firstKey != null && secondKey != null)
            if (!(firstKey instanceof JobPrimaryKey) && !(secondKey instanceof JobPrimaryKey))
                return true;
            else
                return false;
        else
            return false;
    }

    public void clear()
    {
        // Marks the iterator unused; hasNext and hasPrevious then report false until reset.
        cleared = true;
        current = null;
    }

    public boolean isCleared()
    {
        return cleared;
    }
}
