/*
 * Gives the resource workbench one entry point to a chunk cache and its backend. Chunk checkouts
 * go through the cache obtained from CacheSupport, and a null result becomes a
 * DataNotFoundException. Fetch requests go through the workbench's backend DataFetcher with a
 * ProgressImpl. The class also keeps two pieces of state that live only here: a list of dirty
 * operation-resource keys and a count of locked jobs. Both are changed only by their own add,
 * increment, clear or reset calls.
 */
package oracle.apps.wps.resgantt.client.cache;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.MarkableChunk;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.cache.LowerBoundSentinelChunk;
import oracle.apps.wps.components.common.cache.UpperBoundSentinelChunk;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.backend.DataFetcher;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;

public class CacheManager
{
    public final static String RCS_ID = "$Header: CacheManager.java 120.0 2005/05/24 18:10:10 appldev noship $";

    /**
     * The number of chunks to prefetch in anticipation of data requirements.
     */
    public static int DATA_PREFETCH_SIZE = 30;

    /**
     * The minimum date that a JDBC driver can handle
     */
    private final static long MIN_JDBC_DATE = -94608000000000L;

    /**
     * The maximum date that a JDBC driver can handle
     */
    private final static long MAX_JDBC_DATE = 283824000000000L;

    /**
     * Holds the CacheSupport that built this manager; it supplies the cache, user and workbench on
     * every call.
     */
    private CacheSupport support;

    protected CacheManager(CacheSupport support)
    {
        this.support = support;
    }

    public ResourceWorkbench getWorkbench()
    {
        return support.getWorkbench();
    }

    /**
     * The enforceLimit flag is not read; the chunk comes straight from the supporting cache, and a
     * miss is thrown as DataNotFoundException instead of being returned as null.
     */
    public Chunk checkoutChunkForRead(boolean enforceLimit,
                                      User user,
                                      PrimaryKey key,
                                      Object chunkKey)
    throws DataAccessException
    {

        LockingRandomlyAccessable cache = support.getCache();
        Chunk chunk = null;
        // Read checkouts through this manager run one at a time on the manager's monitor; write
        // checkouts below take no such lock.
        synchronized(this)
        {
            chunk = cache.checkoutChunkForRead(user,key,chunkKey);
            if (chunk == null)
            {
                Debug.println("checkout miss for "+key+" and this shouldn't happen");
                throw new DataNotFoundException(key,"Can not find this key's data in server");
            }

        }
        return chunk;
    }

    /**
     * Same miss handling as the read checkout but without the monitor, so concurrent write
     * checkouts rely on the cache's own locking.
     */
    public Chunk checkoutChunkForWrite(boolean enforceLimit,
                                       User user,
                                       PrimaryKey key,
                                       Object chunkKey)
    throws DataAccessException
    {
        Chunk chunk = support.getCache().checkoutChunkForWrite(user,key,chunkKey);
        if (chunk == null)
        {
            Debug.println("checkout miss for "+key+" and this shouldn't happen");
            throw new DataNotFoundException(key,"Can not find this key's data in server");
        }
        return chunk;
    }

    /**
     * A miss triggers no load here; data enters the cache only through the fetchData calls.
     */
    public void compulsoryMiss(boolean enforceLimit,
                               User user,
                               PrimaryKey key,
                               Object chunkKey,
                               boolean forWrite)
    throws DataAccessException
    {
        // no-op
    }

    /**
     * Fetches a whole time window, from beginTime to endTime, through the backend fetcher,
     * creating a ProgressImpl when the caller passes null.
     */
    public void fetchData(long beginTime,
                          long endTime,
                          boolean forward,
                          ProgressImpl progress,
                          boolean needConfirm)
    throws DataAccessException
    {
        DataFetcher fetcher = getWorkbench().getBackend().getDataFetcher();
        if (progress == null)
        {
            progress = new ProgressImpl(500);
        }
        // The progress is marked incomplete and placed in the status bar before the fetch starts,
        // so a reused progress object does not show as already finished.
        progress.setCompleted(false);
        getWorkbench().setStatusBarProgress(progress,false);
        fetcher.fetchData(beginTime,endTime,forward,progress,needConfirm);
    }

    /**
     * Key-restricted fetch: unlike the window fetch, it neither resets the progress to incomplete
     * nor shows it in the status bar.
     */
    public void fetchData(PrimaryKey[] pks,
                          long beginTime,
                          long endTime,
                          boolean forward,
                          ProgressImpl progress,
                          boolean needConfirm)
       throws DataAccessException
    {
        Debug.println("Job fetch for cache for " + pks + ", from" + new java.util.Date(beginTime)
                      + " to " + new java.util.Date(endTime) );
        DataFetcher fetcher = getWorkbench().getBackend().getDataFetcher();
        if (progress == null)
        {
            progress = new ProgressImpl(500);
        }
        fetcher.fetchData(pks,beginTime,endTime,forward,progress,needConfirm);
    }

    /**
     * Sets the pared flag on the element-state chunk for a resource, creating and putting that
     * chunk first when the write checkout returns nothing.
     */
    private void createOrReplaceESChunk (User user,
                                         ResourcePrimaryKey key,
                                         boolean pared) throws DataAccessException
    {
        LockingRandomlyAccessable cache = support.getCache();
        ElementStateChunk chunk =
                (ElementStateChunk) cache.checkoutChunkForWrite(user,key,ElementStateChunk.KEY);
        // When no chunk exists yet, the new one is put into the cache and then checked in with the
        // flag set.
        if (chunk == null)
        {
            chunk = new ElementStateChunk(key);
            cache.putChunk(user,chunk);
        }
        chunk.pared = pared;
        cache.checkinChunkForWrite(user,chunk);
        return;
    }

    /**
     * Scans every cached chunk and collects those whose key belongs to the given job. For example,
     * with wipID 42, a chunk keyed by an OpResourcePrimaryKey or OpInstancePrimaryKey whose
     * wipEntityID is 42 is returned.
     */
    public Chunk[] getJobChunks(long wipID) throws DataAccessException, DeadlockDetectedException
    {
        ClosableEnumeration chunks = support.getCache().chunks();
        Vector cv = new Vector();
        try
        {
        while (chunks.hasMoreElements())
        {
            MarkableChunk c = (MarkableChunk)chunks.nextElement();
            // Element-state and sentinel chunks are skipped before their keys are cast.
            if ((c instanceof ElementStateChunk) ||
                (c instanceof LowerBoundSentinelChunk) ||
                (c instanceof UpperBoundSentinelChunk))
            {
                continue;
            }

            if ((c.getPrimaryKey() instanceof OpResourcePrimaryKey) &&
                (((OpResourcePrimaryKey) c.getPrimaryKey()).wipEntityID == wipID))
            {
                cv.addElement(c);
            }

            if ((c.getPrimaryKey() instanceof OpInstancePrimaryKey) &&
                (((OpInstancePrimaryKey) c.getPrimaryKey()).wipEntityID == wipID))
            {
                cv.addElement(c);
            }
        }
        }
        finally
        {
            // The enumeration is closed even when a cast or cache call throws mid-scan.
            chunks.close();
        }

        Chunk[] array = new Chunk[cv.size()];
        cv.copyInto(array);
        return array;
    }


    /**
     * Starts an interactive fetch for the window with a fresh progress object and returns that
     * progress for the caller to watch.
     */
    public Progress init(long beginTime,long endTime)
    {
        boolean interactive=true;
        ProgressImpl _progress = new ProgressImpl(0);
        try
        {
            DataFetcher fetcher = support.getWorkbench().getBackend().getDataFetcher();
            fetcher.fetchData(beginTime,endTime,interactive,_progress,false);
        }
        catch (Exception e)
        {}

        return _progress;        
    }

    /**
     * Adds the key only when no equal key is already present, so the vector holds each dirty
     * operation resource once.
     */
    public void addDirtyData(OpResourcePrimaryKey pk)
    {
        boolean should_add = false;
        // A linear scan with equals. The loop keeps going after a match, so the cost is always
        // proportional to the vector's size.
        for (int i=0;i<dirtyDataV.size();i++)
        {
            OpResourcePrimaryKey apk = (OpResourcePrimaryKey)dirtyDataV.elementAt(i);
            if (apk.equals(pk))
            {
                should_add = true;
            }
        }

        // should_add is set when the key is already present
        if (!should_add)
        {
            dirtyDataV.addElement(pk);
        }
    }

    public Vector getDirtyData()
    {
        return dirtyDataV;
    }

    /**
     * Replaces the vector instead of emptying it, so a vector obtained earlier from getDirtyData
     * keeps its old contents.
     */
    public void clearDirtyData()
    {
        dirtyDataV = new Vector();
    }

    /**
     * Package-visible vector of OpResourcePrimaryKey entries; getDirtyData hands out this live
     * object, not a copy.
     */
    Vector dirtyDataV = new Vector();

    /**
     * Release all our locks.
     */

    public void releaseLocks()
    throws DataAccessException, DeadlockDetectedException
    {
        // Clears the locked flag on every element-state chunk in the cache, acting as the
        // support's own user.
        LockingRandomlyAccessable cache = support.getCache();
        ClosableEnumeration chunks = cache.chunks();
        User user = support.getUser();
        try
        {

        // Enumerates all chunks, but only element-state chunks are examined.
        while (chunks.hasMoreElements())
        {
            MarkableChunk c = (MarkableChunk)chunks.nextElement();

            if (c instanceof ElementStateChunk)
            {
                if(((ElementStateChunk)c).locked)
                {
                    // The flag is changed on a chunk freshly checked out for write by its key, not
                    // on the enumerated instance, and it is checked back in at once.
                    ElementStateChunk esc = (ElementStateChunk)cache.checkoutChunkForWrite(user,
                                            c.getPrimaryKey(),
                                            c.getChunkKey());
                    esc.locked = false;
                    cache.checkinChunkForWrite(user, esc);
                }

            }
        }
        }
        finally
        {
            chunks.close();
        }
    }

    /**
     * Changed only by the increment and reset methods; nothing in this class ties it to the chunk
     * lock flags.
     */
    private int numOfLockedJobs=0;

    public int getNumOfLockedJobs()
    {
        return numOfLockedJobs;
    }

    public void incNumOfLockedJobs()
    {
        numOfLockedJobs++;
    }

    public void resetNumOfLockedJobs()
    {
        numOfLockedJobs = 0;
    }

}
