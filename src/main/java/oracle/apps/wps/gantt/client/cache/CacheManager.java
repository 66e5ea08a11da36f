/*
 * Handles cache misses for a locking chunk cache and loads missing job data from the server. The
 * read and write checkout methods route misses to compulsoryMiss. That method builds client-only
 * UI-state and element-state chunks locally, or fetches a block of jobs around the requested key
 * through the backend's tree data fetcher. fetchJobs, discoveryMiss and discoverAndAdd share one
 * miss counter guarded by this object's monitor: each waits until it is zero, raises it, fetches,
 * then lowers it and notifies waiters in a finally block, so at most one of them fetches at a
 * time. Fetched trees are installed recursively without overwriting locally modified chunks, and a
 * per-job element-state chunk records whether the job is fully present (not pared) and whether it
 * is locked. Other methods clear ordering or UI-state chunks, collect dirty chunks, remove a job
 * with its subtree, and print the cached ordering.
 */
package oracle.apps.wps.gantt.client.cache;

import java.io.PrintStream;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.DataUnavailableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.MarkableChunk;
import oracle.apps.fnd.promise.cache.MaximumOrderingChunk;
import oracle.apps.fnd.promise.cache.MinimumOrderingChunk;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.promise.discovery.BlockCachingSubset;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.backend.TreeDataFetcher;
import oracle.apps.wps.gantt.common.cache.DataChunk;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobChunk2;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.cache.OperationChunk1;
import oracle.apps.wps.gantt.common.cache.OperationChunk2;
import oracle.apps.wps.gantt.common.cache.OperationComparableChunk;
import oracle.apps.wps.gantt.common.cache.ResourceChunk1;
import oracle.apps.wps.gantt.common.cache.ResourceChunk2;
import oracle.apps.wps.gantt.common.cache.ResourceComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.SubstituteResourceRangeKey;
import oracle.apps.wps.gantt.common.data.TreeIntermediate;
import oracle.apps.wps.gantt.common.data.TreeTemplate;

/**
 * Handles cache misses, discovery and data fetches for the
 * workbench's locking cache, serializing them so that only one
 * fetch is outstanding at a time.
 */
public class CacheManager {
    public final static String RCS_ID = "$Header: CacheManager.java 120.0 2005/05/24 18:16:37 appldev noship $";

    //metatuning parameters
    public static int DISCOVERY_BLOCK_BEFORE_SIZE = 160;
    /**
     * These block sizes are passed as the preblock and postblock arguments of BlockCachingSubset.
     * The discovery pair is used by compulsoryMiss for an ordering miss that runs discovery, and
     * by discoveryMiss for the requested side of the whole job range. The fields are public and
     * mutable, so a change affects every later miss.
     */
    public static int DISCOVERY_BLOCK_AFTER_SIZE = 160;
    /**
     * Used for first-chunk and ordering misses, for any miss with skipDiscovery set, and for
     * discoveryMiss on job, operation and substitute-resource keys.
     */
    public static int CHUNK1_BLOCK_BEFORE_SIZE = 120;
    public static int CHUNK1_BLOCK_AFTER_SIZE = 120;
    /**
     * A second-chunk miss fetches only 5 and 5 around the key, against 120 and 120 for first-chunk
     * misses.
     */
    public static int CHUNK2_BLOCK_BEFORE_SIZE = 5;
    public static int CHUNK2_BLOCK_AFTER_SIZE = 5;
    
    private final static long MIN_JDBC_DATE = -94608000000000L;
    private final static long MAX_JDBC_DATE = 283824000000000L;

    /**
     * Supplies the cache, user, order provider and workbench; every method reaches shared state
     * through it rather than holding its own references.
     */
    private CacheSupport support;
    
    protected CacheManager(CacheSupport support) {
        this.support = support;
    }
        
    public SchedulerWorkbench getWorkbench() {
        return support.getWorkbench();
    }

    /**
     * @param blocking if false, a miss on a data chunk throws
     *  DataUnavailableException instead of fetching from the server.
     */
    public Chunk checkoutChunkForRead(boolean blocking, User user, PrimaryKey key, Object chunkKey) throws DataAccessException {
        // For a job key the element-state check comes first. If the job has no element-state chunk
        // or is pared, compulsoryMiss runs with skipDiscovery true so all of the job's chunks are
        // refetched together, even when the requested chunk is itself cached. Any other key goes
        // straight to the cache; on a miss, compulsoryMiss rejects non-job keys with
        // DataNotFoundException.
        LockingRandomlyAccessable cache = support.getCache();
        if (key instanceof JobPrimaryKey && !isEntireElementFullyHere(user, (JobPrimaryKey)key))
            compulsoryMiss(blocking, user, key, chunkKey, true);
        else { 
            Chunk chunk = cache.checkoutChunkForRead(user, key, chunkKey);
            if (chunk != null)
                return chunk;
            // A plain miss keeps discovery enabled, so an ordering-chunk miss here triggers
            // discovery rather than a block fetch.
            compulsoryMiss(blocking, user, key, chunkKey, false);
        }
            
        //reread the chunk
        final Chunk newChunk;
        // The chunk is reread under the monitor after miss handling. A null result means the
        // server had nothing for the key, and DataNotFoundException is raised. A non-blocking data
        // miss never gets here, because compulsoryMiss has already thrown
        // DataUnavailableException.
        synchronized (this) {
            newChunk = cache.checkoutChunkForRead(user, key, chunkKey);
            if (newChunk == null)
                throw new DataNotFoundException(key, "Can not find this key's data in server");
        }

        return newChunk;
    }

    /**
     * @param blocking if false, a miss on a data chunk throws
     *  DataUnavailableException instead of fetching from the server.
     */
    public Chunk checkoutChunkForWrite(boolean blocking, User user, PrimaryKey key, Object chunkKey) throws DataAccessException {
        LockingRandomlyAccessable cache = support.getCache();

        //require that all chunks of an element arrive simultaneously  
        boolean done;
        // Unlike the read path, the fully-present check and the first write checkout share one
        // synchronized block. The non-blocking rejection also happens here, before compulsoryMiss
        // is reached. done is true only for a job key whose element is not fully present; in that
        // case a cached chunk is not handed out and the element is refetched.
        synchronized (this) {
            boolean allThere = isEntireElementFullyHere(user, (JobPrimaryKey)key);
            done = key instanceof JobPrimaryKey && !allThere;

            if (!done) {
                 Chunk chunk = cache.checkoutChunkForWrite(user, key, chunkKey);
                 if (chunk != null)
                     return chunk;

                if (!blocking)
                    throw new DataUnavailableException(key, "Chunk " + chunkKey + " not in cache on non-blocking call");
            }
        }
        
        // A simple miss keeps discovery enabled, while an incompletely present job skips discovery
        // so that a whole-element block fetch is done.
        if (!done)
            compulsoryMiss(blocking, user, key, chunkKey, false);
        else if (key instanceof JobPrimaryKey)
            compulsoryMiss(blocking, user, key, chunkKey, true);
            
        //reread the chunk
        final Chunk newChunk;
        // Same reread as the read path, but with a write checkout, so the returned chunk is held
        // for writing by user.
        synchronized (this) {
            newChunk = cache.checkoutChunkForWrite(user, key, chunkKey);
            if (newChunk == null)
                throw new DataNotFoundException(key, "Can not find this key's data in server");
        }

        return newChunk;
    }

    /**
     * Gives true only when the job's element-state chunk exists and its pared flag is false, which
     * a full fetch in fetchJobs sets. A missing chunk counts as not present, so the first access
     * to any job goes through compulsoryMiss. The read checkout is always checked back in, even
     * though only one boolean is read.
     */
    private boolean isEntireElementFullyHere(User user, JobPrimaryKey key) throws DataAccessException {
        LockingRandomlyAccessable cache = support.getCache();
        ElementStateChunk chunk = (ElementStateChunk) cache.checkoutChunkForRead(user, new JobPrimaryKey(key), ElementStateChunk.KEY);
        if (chunk == null)
            return false;
        else
            try {
                return !chunk.pared;
            } finally {
                cache.checkinChunkForRead(user, chunk);
            }
    }

    /**
     * Number of misses (fetches and discoveries) in progress, plus
     * separate counters for active discovery misses on the start and
     * end sides of the job range.
     */
    private volatile int numberOfMissesOutstanding = 0;
    /**
     * Changed only by discoveryMiss on the whole job range, under this object's monitor. They are
     * volatile so the query methods below can read them without locking.
     */
    private volatile int jobStartSideDiscoveryMisses = 0;
    private volatile int jobEndSideDiscoveryMisses = 0;

    /**
     * True while fetchJobs, discoveryMiss or discoverAndAdd holds the single miss slot.
     */
    public boolean areMissesOutstanding() {
        return numberOfMissesOutstanding > 0;
    }

    /**
     * Let callers see whether discovery on the start or end side of the job range is running, for
     * example to avoid requesting the same side twice.
     */
    public boolean areThereJobStartSideDiscoveryMisses() {
        return jobStartSideDiscoveryMisses > 0;
    }

    public boolean areThereJobEndSideDiscoveryMisses() {
        return jobEndSideDiscoveryMisses > 0;
    }

    /**
     * Client-side chunks are built locally under the monitor and never reach the server, even on a
     * non-blocking call. Data chunks require blocking, and then the chunk key and skipDiscovery
     * choose the path. An ordering miss with discovery runs job discovery around the key. A CHUNK1
     * miss, an ordering miss without discovery, or any miss with skipDiscovery uses the CHUNK1
     * block sizes, and a CHUNK2 miss otherwise uses the CHUNK2 sizes. Any other chunk key raises
     * IllegalArgumentException.
     */
    public void compulsoryMiss(final boolean blocking, final User user, final PrimaryKey key, final Object chunk, boolean skipDiscovery) throws DataAccessException {
        if (!(key instanceof JobPrimaryKey))
            throw new DataNotFoundException(key, "Unknown key type for cache miss");
        JobPrimaryKey jkey = (JobPrimaryKey) key;

        //UI state and element state chunks are client-side only,
        //so they are created on demand
        synchronized (this) {
            // The UI chunk is created empty and the method returns at once. The caller's reread
            // then finds it in the cache.
            final boolean isUIChunk = (chunk.equals(CommonChunkValues.UICHUNK_KEY));
            
            if (isUIChunk) {
                createUIChunk(user, jkey);
                return;
            }
            final boolean isESChunk = (chunk.equals(ElementStateChunk.KEY));
            if (isESChunk) {
                // A newly made element-state chunk is marked pared, so the job still counts as not
                // fully present until a full fetch clears the flag.
                createOrReplaceESChunk(user, jkey, true);
                return;
            }

            // Only blocking callers may fetch from the server; this throw stops non-blocking data
            // misses before any fetch.
            if (!blocking)
                throw new DataUnavailableException(key, "Chunk " + chunk + " not in cache on non-blocking call");
        }
        
        //data chunks have to be fetched from the server

        int preblock, postblock;

        // Discovery calls _discoverAndAdd directly instead of discoverAndAdd, so it neither waits
        // for nor claims the miss slot. The browser is then recalculated because new ordering rows
        // may exist.
        if (!skipDiscovery && key.getType().equals(JobPrimaryKey.TYPE) && chunk.equals(OrderingChunk.KEY)) {
            _discoverAndAdd(new JobComparableChunk(jkey), DISCOVERY_BLOCK_BEFORE_SIZE, DISCOVERY_BLOCK_AFTER_SIZE);
            getWorkbench().getBrowserManager().recalculate();
            return;
        } else if (skipDiscovery || chunk.equals(CommonChunkValues.CHUNK1_KEY) || chunk.equals(OrderingChunk.KEY)) {
            preblock = CHUNK1_BLOCK_BEFORE_SIZE;
            postblock = CHUNK1_BLOCK_AFTER_SIZE;
        } else if (chunk.equals(CommonChunkValues.CHUNK2_KEY)) {
            preblock = CHUNK2_BLOCK_BEFORE_SIZE;
            postblock = CHUNK2_BLOCK_AFTER_SIZE;
        } else
            throw new IllegalArgumentException("Unknown chunk type to miss on " + chunk);

        //fetch jobs to load missing data all in one
        //fell swoop (may affect many objects)
        fetchJobs(jkey, chunk, preblock, postblock, null);
        
        //nuke display preparation, as new rows may have arrived
        if (chunk.equals(CommonChunkValues.CHUNK1_KEY) || chunk.equals(OrderingChunk.KEY))
            getWorkbench().getBrowserManager().recalculate();
    }

    /**
     * Fetches a block of job trees around key and installs them. The caller must pass a
     * JobPrimaryKey, since key is cast without a check. The call first waits on this object's
     * monitor until no other miss is outstanding and then claims the slot. The finally block
     * releases the slot and wakes waiters even when the fetch throws or returns early. A null
     * progress is replaced by a new ProgressImpl(500), which is shown on the status bar.
     */
    public void fetchJobs(PrimaryKey key, Object chunk, int preblock, int postblock, ProgressImpl progress) throws DataAccessException {
        TreeTemplate template;
        BlockCachingSubset subset;

        TreeDataFetcher fetcher = getWorkbench().getBackend().getTreeDataFetcher();
        
        synchronized (this) {
            while (numberOfMissesOutstanding > 0) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    //ignored; keep waiting
                }
            }
            // Raised before the lock is released, so no other miss can slip in between the wait
            // loop and the fetch.
            this.numberOfMissesOutstanding++;
        }

        try {
            SchedulerWorkbenchImpl workbench = (SchedulerWorkbenchImpl)support.getWorkbench();
            JobComparableChunk jkey = new JobComparableChunk(new JobPrimaryKey((JobPrimaryKey)key));

            // For a negative WIP entity id the comparable key is repositioned before fetching. On
            // DISCRETE workbenches it gets sort properties and the timeline's starting time under
            // the current sort order. On EAM it is replaced by a key for id -1 that has sort
            // properties only. Non-negative ids keep the key as given.
            if (workbench.getEntityType() == SchedulerWorkbenchImpl.DISCRETE && jkey.getWipEntityID()<0)
            {
                jkey.initProperties(workbench.getFilter().getFilterCriteria().getSortOrder());
                jkey.setOrderStartingTime(workbench.getTimelineManager().getStartingTime(), workbench.getFilter().getFilterCriteria().getSortOrder());
            }
            else if (workbench.getEntityType() == SchedulerWorkbenchImpl.EAM && jkey.getWipEntityID()<0)
            {
                JobPrimaryKey jkey2 = new JobPrimaryKey(-1L);
                jkey = new JobComparableChunk(jkey2);
                jkey.initProperties(workbench.getFilter().getFilterCriteria().getSortOrder());
            }

            if(progress == null)
                progress=new ProgressImpl(500);

            progress.setCompleted(false);
            getWorkbench().setStatusBarProgress(progress, false);
            
            // CHUNK1 and ordering misses use the job-with-subjob discovery template. Each returned
            // job tree gets its element-state chunk set to unpared, which is what later makes
            // isEntireElementFullyHere return true for that job.
            if (chunk.equals(CommonChunkValues.CHUNK1_KEY) || chunk.equals(OrderingChunk.KEY)) {
                template = TreeDataFetcher.JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE;
                subset = new BlockCachingSubset(preblock, postblock, jkey);
                TreeIntermediate[] intermediates = fetcher.fetchTrees(template, subset, progress);
                // The finally block still releases the miss slot. If the wanted chunk was never
                // installed, the checkout method's reread raises DataNotFoundException.
                if (intermediates == null)
                    // Data fetch failed, return now.
                    return;

                //install each tree and mark its job as fully present
                for (int i=0; i<intermediates.length; ++i) {
                    installTree(intermediates[i]);

                    if (intermediates[i].key.getType().equals(JobPrimaryKey.TYPE)) {
                        createOrReplaceESChunk(support.getUser(), (JobPrimaryKey)intermediates[i].key, false);
                    }
                }
            } else if (chunk.equals(CommonChunkValues.CHUNK2_KEY)) {
                // Second-chunk fetches install trees without touching element-state chunks, so
                // each job's pared flag is left as it was. A null result is ignored by
                // installTrees.
                template = TreeDataFetcher.CHUNK2_TEMPLATE;
                subset = new BlockCachingSubset(preblock, postblock, jkey);

                installTrees(fetcher.fetchTrees(template, subset, progress));
            } else
                throw new IllegalArgumentException("Unknown chunk type to miss on " + chunk);

        } finally {
            synchronized (this) {
                numberOfMissesOutstanding--;
                notifyAll();
            }
        }
    }
    
    /**
     * Builds an empty UI-state chunk whose class matches the key's type (job, operation or
     * operation resource). The chunk is put into the cache and then checked in for write, the same
     * put-then-checkin pairing used elsewhere in this class.
     */
    private void createUIChunk(User user, JobPrimaryKey jKey) throws DataAccessException { 
        BaseChunk chunk = null;
        if (jKey.getType().equals(JobPrimaryKey.TYPE)) {
            chunk = new JobUIStateChunk(jKey);
        } else if (jKey.getType().equals(OperationPrimaryKey.TYPE)) {
            chunk = new OperationUIStateChunk((OperationPrimaryKey)jKey);
        } else if (jKey.getType().equals(OpResourcePrimaryKey.TYPE)) {
            chunk = new ResourceUIStateChunk((OpResourcePrimaryKey)jKey);
        }
        LockingRandomlyAccessable cache = support.getCache();
        cache.putChunk(user, chunk);
        cache.checkinChunkForWrite(user, chunk);
    }

    /**
     * Sets the pared flag on a job's element-state chunk, creating and putting the chunk if the
     * write checkout finds none. Both the found and the new chunk end with a single
     * checkinChunkForWrite. true marks a job as not fully present; false marks it fully present
     * after a fetch.
     */
    private void createOrReplaceESChunk(User user, JobPrimaryKey jkey, boolean pared) throws DataAccessException {
        JobPrimaryKey jKey = new JobPrimaryKey(jkey);
        LockingRandomlyAccessable cache = support.getCache();
        ElementStateChunk chunk = (ElementStateChunk) cache.checkoutChunkForWrite(user, jKey, ElementStateChunk.KEY);
        
        if (chunk == null) {
            chunk = new ElementStateChunk(jKey);
            cache.putChunk(user, chunk);
        }
        chunk.pared = pared;
        
        cache.checkinChunkForWrite(user, chunk);
    }
    
    /**
     * The whole array is installed while holding this object's monitor. Recursion from installTree
     * re-enters this method on the same thread, which Java monitors allow. A null array, as from a
     * failed fetch, installs nothing.
     */
    private synchronized void installTrees(TreeIntermediate[] intermediates) throws DataAccessException {
        if (intermediates == null)
            return;
        
        for (int i=0; i<intermediates.length; ++i)
            installTree(intermediates[i]);
    }
    
    /**
     * Each non-null fetched chunk replaces the cached one unless the cached one has local
     * modifications. Child ranges are then installed depth-first. A null tree is skipped.
     */
    private void installTree(TreeIntermediate tree) throws DataAccessException {
        if (tree == null)
            return;            
        
        LockingRandomlyAccessable cache = support.getCache();
        User user = support.getUser();
        
        for (int j=0; j<tree.chunks.length; ++j) {
            MarkableChunk chunk = (MarkableChunk) tree.chunks[j];
            if (chunk != null) {
                MarkableChunk existingChunk;
                existingChunk = (MarkableChunk) cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), chunk.getChunkKey());
                
                //locally modified chunks are kept; otherwise the fetched chunk is installed
                if (existingChunk != null && existingChunk.isModified()) {
                    // The fetched copy is dropped and the cached chunk is only released, so
                    // unsaved local edits survive a refetch.
                    cache.checkinChunkForRead(user, existingChunk);
                } else {
                    // The read checkout of the unmodified old chunk is released before the fetched
                    // chunk is marked in use by user, put, and checked in for write.
                    if (existingChunk != null)
                        cache.checkinChunkForRead(user, existingChunk);
                    chunk.use(user);
                    cache.putChunk(user, chunk);
                    cache.checkinChunkForWrite(user, chunk);
                }
            }
        }
        
        // Each entry of childrenRanges is an array of subtrees that is passed back to
        // installTrees, so the tree is walked to any depth.
        if (tree.childrenRanges != null)
            for (int k=0; k<tree.childrenRanges.length; ++k)
                installTrees(tree.childrenRanges[k]);
    }

    /**
     * Fetches more of an ordered range when the start or end side of key's range needs discovery.
     * Like fetchJobs, it waits for and claims the single miss slot, and for the whole job range it
     * also raises the start and end counters. Every return happens inside the try, including the
     * early sentinel returns, so the finally block always undoes both and notifies waiters.
     */
    public void discoveryMiss(PrimaryKey key, boolean start, boolean end) throws DataAccessException {
        try {      
            TreeTemplate template;
            BlockCachingSubset subset;
            JobComparableChunk discoveryKey = null;
            final int preblock;
            final int postblock;

            synchronized (this) {
                while (numberOfMissesOutstanding > 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        //ignored; keep waiting
                    }
                }
                
                this.numberOfMissesOutstanding++;

                if (key.equals(JobComparableChunk.JOB_RANGE_KEY)) {
                    if (start)
                        jobStartSideDiscoveryMisses++;
                    if (end)
                        jobEndSideDiscoveryMisses++;
                }
                    

                //if the requested side already ends in a sentinel,
                //there is nothing more to discover
                OrderProvider provider = support.getOrderProvider();
                // When both start and end are false, neither sentinel check runs and discovery
                // goes on with the chosen block sizes.
                if (start)
                    if (provider.getFirstElementInRange(key) instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                        return;
                if (end)
                    if (provider.getLastElementInRange(key) instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
                        return;
                
                // Job, operation and substitute-resource keys each resolve to a job key. All three
                // use the discovery template with CHUNK1 sizes centred on that job; a substitute
                // range uses its original key.
                if (key.getType().equals(JobPrimaryKey.TYPE)) {
                    JobPrimaryKey jkey = new JobPrimaryKey((JobPrimaryKey)key);
                    template = TreeDataFetcher.JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE;
                    discoveryKey = new JobComparableChunk(jkey);

                    preblock = CHUNK1_BLOCK_BEFORE_SIZE;
                    postblock = CHUNK1_BLOCK_AFTER_SIZE;
                } else if (key.getType().equals(OperationPrimaryKey.TYPE)) {
                    JobPrimaryKey jkey = new JobPrimaryKey((JobPrimaryKey)key);
                    template = TreeDataFetcher.JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE;

                    discoveryKey = new JobComparableChunk(jkey);

                    preblock = CHUNK1_BLOCK_BEFORE_SIZE;
                    postblock = CHUNK1_BLOCK_AFTER_SIZE;
                } else if (key instanceof SubstituteResourceRangeKey) {
                    SubstituteResourceRangeKey pkey = (SubstituteResourceRangeKey) key;
                         
                    JobPrimaryKey jkey = new JobPrimaryKey((JobPrimaryKey)pkey.getOriginalKey());
                    template = TreeDataFetcher.JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE;
                    discoveryKey = new JobComparableChunk(jkey);

                    preblock = CHUNK1_BLOCK_BEFORE_SIZE;
                    postblock = CHUNK1_BLOCK_AFTER_SIZE;
                } else if (key.equals(JobComparableChunk.JOB_RANGE_KEY)) {
                    //discover and install
                    preblock = start ? DISCOVERY_BLOCK_BEFORE_SIZE : 50;
                    // Only the requested side gets the full discovery block, and the other side
                    // gets 50. Example: start only gives 160 before and 50 after, and both sides
                    // give 160 and 160.
                    postblock = end ? DISCOVERY_BLOCK_AFTER_SIZE : 50;
                    template = TreeDataFetcher.JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE;

                    //when only one side is requested, the job at that
                    //end of the range is used as the discovery start
                    PrimaryKey secondarySentinel = null;
                    // With exactly one side requested, the job at that end of the range becomes
                    // the centre of the fetch. Its comparable chunk is cloned before check-in, so
                    // the key stays valid after the read lock is given up.
                    if (start != end) {
                        User user = support.getUser();
                        LockingRandomlyAccessable cache = support.getCache();
                        
                        secondarySentinel = start ? provider.getFirstElementInRange(JobComparableChunk.JOB_RANGE_KEY) : provider.getLastElementInRange(JobComparableChunk.JOB_RANGE_KEY);

                        // Minimum and maximum sentinels at the requested end have already returned
                        // above, so any other non-job key at that end raises InternalError.
                        if (secondarySentinel instanceof JobPrimaryKey) {
                            discoveryKey = (JobComparableChunk)cache.checkoutChunkForRead(user, secondarySentinel, JobComparableChunk.KEY);
                            if (discoveryKey == null)
                                secondarySentinel = null;
                            else {
                                JobComparableChunk newDiscoveryKey = (JobComparableChunk) discoveryKey.clone();
                                cache.checkinChunkForRead(user, discoveryKey);
                                discoveryKey = newDiscoveryKey;
                            }
                        } else if (secondarySentinel != null)
                            throw new InternalError("Why are we discovering a side that we have a sentinel for?");
                    }
                    // With both sides requested, neither side, or no cached chunk for the end job,
                    // the discovery key passed to BlockCachingSubset is null.
                    if (secondarySentinel == null || discoveryKey == null)
                        discoveryKey = null;
                } else
                    throw new IllegalArgumentException("Unknown range type to discover on: " + key);
            }

            // The fetch runs outside the synchronized block but still holds the miss slot, so
            // other misses keep waiting until it finishes.
            ProgressImpl discProgress = new ProgressImpl(500);
            
            discProgress.setCompleted(false);
            getWorkbench().setStatusBarProgress(discProgress, false);
           
            //fetch missing data in one fell swoop
            subset = new BlockCachingSubset(preblock, postblock, discoveryKey);
            installTrees(getWorkbench().getBackend().getTreeDataFetcher().fetchTrees(template, subset, discProgress));

            //nuke display preparation, as old rows may have arrived
            getWorkbench().getBrowserManager().recalculate();            
        } finally {
            synchronized (this) {
                numberOfMissesOutstanding--;
                if (key.equals(JobComparableChunk.JOB_RANGE_KEY)) {
                    if (start)
                        jobStartSideDiscoveryMisses--;
                    if (end)
                        jobEndSideDiscoveryMisses--;
                }
                notifyAll();
            }
        }
    }

    /**
     * Public wrapper that holds the single miss slot around _discoverAndAdd, with the same wait,
     * swallowed-interrupt and release steps as fetchJobs.
     */
    public void discoverAndAdd(JobComparableChunk key, int preblock, int postblock) throws DataAccessException {
        synchronized (this) {
            while (numberOfMissesOutstanding > 0) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    //ignored; keep waiting
                }
            }
            this.numberOfMissesOutstanding++;
        }

        try {
            _discoverAndAdd(key, preblock, postblock);
        } finally {
            synchronized (this) {
                numberOfMissesOutstanding--;
                notifyAll();
            }
        }
    }

    /**
     * Fetches with the job discovery template around key and installs the result. It takes no miss
     * slot of its own: compulsoryMiss calls it directly, while discoverAndAdd wraps it. A null
     * result with a recorded throwable becomes DataAccessException. A null result without one is
     * treated as nothing found, and installTrees ignores it.
     */
    private void _discoverAndAdd(JobComparableChunk key, int preblock, int postblock) throws DataAccessException {
        TreeTemplate template = TreeDataFetcher.JOB_DISCOVERY_TEMPLATE;
        
        ProgressImpl progress = new ProgressImpl(500);
        progress.setCompleted(false);
        getWorkbench().setStatusBarProgress(progress, false);

        TreeIntermediate[] intermediates = getWorkbench().getBackend().getTreeDataFetcher().fetchTrees(template, new BlockCachingSubset(preblock, postblock, key), progress);

        // Return of null may signify failed call.  Take action.
        if (intermediates == null && progress.getThrowable() != null)
           throw new DataAccessException(progress.getThrowable(), null, "Fetch for discovery failed.  Unable to continue.");

        installTrees(intermediates);
    }

    /**
     * Removes every ordering chunk in the cache and marks the related job pared, so the next
     * access to that job goes through compulsoryMiss and refetches it. Ranges that map to no job
     * are removed without that step. Chunk keys are compared by reference with OrderingChunk.KEY,
     * and the enumeration is closed in the finally block.
     */
    public synchronized void clearDiscovery() throws DataAccessException, DeadlockDetectedException {
        LockingRandomlyAccessable cache = support.getCache();
        ClosableEnumeration e = cache.chunks();
        try {
        User user = support.getUser();

        while (e.hasMoreElements()) {
            Chunk chunk = (Chunk) e.nextElement();            
            if (chunk != null && chunk.getChunkKey() == OrderingChunk.KEY) {
                cache.removeChunk(user, chunk.getPrimaryKey(), chunk.getChunkKey());

                JobPrimaryKey jKey = getJobFromRange(((OrderingChunk)chunk).getRangeKey());
                
                if (jKey != null) {
                    ElementStateChunk jChunk = (ElementStateChunk) cache.checkoutChunkForWrite(user, jKey, ElementStateChunk.KEY);
                    if (jChunk != null) {
                        jChunk.pared = true;
                        cache.checkinChunkForWrite(user, jChunk);
                    }
                }
            }
        }
        } finally {
            e.close();
        }
    }
    
    /**
     * Drops every UI-state chunk, comparing keys by reference. compulsoryMiss recreates them empty
     * on the next miss.
     */
    public synchronized void clearUIState() throws DataAccessException, DeadlockDetectedException {
        LockingRandomlyAccessable cache = support.getCache();
        ClosableEnumeration e = cache.chunks();
        try {
        User user = support.getUser();

        while (e.hasMoreElements()) {
            Chunk chunk = (Chunk) e.nextElement();            
            if (chunk != null && chunk.getChunkKey() == CommonChunkValues.UICHUNK_KEY)
                cache.removeChunk(user, chunk.getPrimaryKey(), chunk.getChunkKey());
        }
        } finally {
            e.close();
        }
    }

    /**
     * Returns the job key related to a range key, or null if the
     * range is neither a job nor a substitute resource range.
     */
    public JobPrimaryKey getJobFromRange(PrimaryKey key) throws DataAccessException {
        // For a substitute resource range, the job key is built from the range's operation.
        if (key instanceof JobPrimaryKey)
            return new JobPrimaryKey((JobPrimaryKey)key);
        else if (key instanceof SubstituteResourceRangeKey)
            return new JobPrimaryKey(((SubstituteResourceRangeKey)key).getOperation());
        else
            return null;
    }

    /**
     * Returns clones of all modified data chunks in enumeration order and clears their dirty
     * state. Element-state and UI-state chunks are skipped, since they exist only on the client.
     * Each clone is taken before the modification time is reset to Long.MIN_VALUE. When nothing is
     * modified, an empty array is returned.
     */
    public synchronized Chunk[] getAndCleanDirtyChunks() throws DataAccessException, DeadlockDetectedException {
        LockingRandomlyAccessable cache = support.getCache();
        ClosableEnumeration e = cache.chunks();
        User user = support.getUser();
        Vector v = new Vector();
        try {

        while (e.hasMoreElements()) {
            MarkableChunk chunk = (MarkableChunk) e.nextElement();
            if (!(chunk instanceof ElementStateChunk) &&
                !(chunk instanceof JobUIStateChunk) &&
                !(chunk instanceof OperationUIStateChunk) &&
                !(chunk instanceof ResourceUIStateChunk) &&
                chunk != null && chunk.isModified()) {

                MarkableChunk upToDateChunk = (MarkableChunk) cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), chunk.getChunkKey());
                v.addElement(upToDateChunk.clone());
                //reset the modification time so the chunk is no longer dirty
                upToDateChunk.setLastModificationTime(user, Long.MIN_VALUE);
                cache.checkinChunkForRead(user, upToDateChunk);
            }
        }
        } finally {
            e.close();
        }
        
        Chunk[] array = new Chunk[v.size()];
        v.copyInto(array);
        return array;
    }

    /**
     * Checks that the element of a data chunk has been locked before
     * the chunk is written.
     */
    public void chunkPreWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException, DeadlockDetectedException {
        //only data chunks are checked
        if (!(chunkKey instanceof DataChunk))
            return;

        LockingRandomlyAccessable cache = support.getCache();

        JobPrimaryKey jKey = new JobPrimaryKey((JobPrimaryKey) key);

        // A write to a data chunk needs the job's element-state chunk to exist with its locked
        // flag set; otherwise a RuntimeException stops the write before it happens.
        ElementStateChunk chunk = (ElementStateChunk) cache.checkoutChunkForRead(user, jKey, ElementStateChunk.KEY);
        try {
            if (chunk == null) {
                throw new RuntimeException(jKey + " chunks can not be modified unless it has been locked " +
                    " -- specifically, it is missing its element state chunk.");
            } else if (!chunk.locked) {
                throw new RuntimeException(jKey + " chunks can not be modified unless it has been locked.");
            }
        } finally {
            cache.checkinChunkForRead(user, chunk);
        }
    }

    /**
     * Takes no action after a write; only the pre-write hook enforces a rule.
     */
    public void chunkPostWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException {
    }
    
    /**
     * Empties the whole cache, so every later access misses. Data chunks are then refetched, and
     * UI-state and element-state chunks are recreated.
     */
    public void refreshFully() throws DataAccessException {
        support.getCache().clear();
    }

    /**
     * Removes a job and everything ordered under it. That is the job's element-state and job
     * chunks, then the ordering and operation chunks of each element in the job's range. For
     * operation elements it also removes the ordering and resource chunks of both the primary and
     * substitute resource ranges.
     */
    public synchronized void removeJob(JobPrimaryKey key) throws DataAccessException, DeadlockDetectedException {
        LockingRandomlyAccessable cache = support.getCache();
        OrderProvider provider = support.getOrderProvider();
        User user = support.getUser();

        cache.removeChunk(user, key, ElementStateChunk.KEY);
        cache.removeChunk(user, key, JobChunk1.KEY);
        cache.removeChunk(user, key, JobChunk2.KEY);
        
        //process subjobs
        PrimaryKey oppk, nextOppk;
        // Each walk ends when getNextElementInRange returns null, and the successor is read while
        // the current element's ordering chunk still exists.
        for (oppk = provider.getFirstElementInRange(new JobPrimaryKey(key)); oppk != null; oppk = nextOppk) {
            //get the next element before this one's chunks are removed
            nextOppk = provider.getNextElementInRange(oppk);

            cache.removeChunk(user, oppk, OrderingChunk.KEY);
            cache.removeChunk(user, oppk, OperationChunk1.KEY);
            cache.removeChunk(user, oppk, OperationChunk2.KEY);
            if (oppk instanceof OperationPrimaryKey) {
                PrimaryKey ppk, nppk;
                for (ppk = provider.getFirstElementInRange(oppk); ppk != null; ppk = nppk) {
                    //get the next element before this one's chunks are removed
                    nppk = provider.getNextElementInRange(ppk);

                    cache.removeChunk(user, ppk, OrderingChunk.KEY);
                    cache.removeChunk(user, ppk, ResourceChunk1.KEY);
                    cache.removeChunk(user, ppk, ResourceChunk2.KEY);
                }
                PrimaryKey subppk, subnppk;
                for (subppk = provider.getFirstElementInRange(new SubstituteResourceRangeKey((OperationPrimaryKey)oppk)); subppk != null; subppk = subnppk) {
                    //get the next element before this one's chunks are removed
                    subnppk = provider.getNextElementInRange(subppk);

                    cache.removeChunk(user, subppk, OrderingChunk.KEY);
                    cache.removeChunk(user, subppk, ResourceChunk1.KEY);
                    cache.removeChunk(user, subppk, ResourceChunk2.KEY);
                }
            }
        }
    }

    public void dumpJobs(PrintStream out) {
        dumpJobs(out, true);
    }

    /**
     * Walks the job range in order, printing markers for minimum and maximum sentinels and each
     * job through _dumpJob. Any exception is printed to the stream instead of being thrown, and
     * the stream is flushed either way.
     */
    public void dumpJobs(PrintStream out, boolean recurse) {
        OrderProvider orderProvider = support.getOrderProvider();
        support.getCache();
        support.getUser();

        try {
            PrimaryKey jpk;
            for (jpk = orderProvider.getFirstElementInRange(JobComparableChunk.JOB_RANGE_KEY); jpk != null; jpk = orderProvider.getNextElementInRange(jpk)) {
                if (jpk instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                    out.println("----minimum found----");
                else if (jpk instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
                    out.println("----maximum found----");
                else
                    _dumpJob((JobPrimaryKey)jpk, out, recurse);
            }
        } catch (Exception e) {
            out.println("Exception caught while dumping cache to stream:");
            e.printStackTrace(out);
        }

        out.flush();
    }

    /**
     * Prints one job and its subtree, with the same exception handling and flush as dumpJobs.
     */
    public void dumpJob(JobPrimaryKey key, PrintStream out) {
        try {
            _dumpJob(key, out, true);
        } catch (Exception e) {
            out.println("Exception caught while dumping cache to stream:");
            e.printStackTrace(out);
        }
        out.flush();
    }

    /**
     * Prints the job's key and ordering chunk, then the chunk labels present for it, closed by
     * "}". With recurse it prints each operation indented, followed by that operation's primary
     * and then substitute resources. Sentinels in the substitute range are skipped silently rather
     * than printed as markers.
     */
    private void _dumpJob(JobPrimaryKey jpk, PrintStream out, boolean recurse) throws Exception {
        OrderProvider orderProvider = support.getOrderProvider();
        LockingRandomlyAccessable cache = support.getCache();
        User user = support.getUser();

        Chunk orderingChunk = cache.checkoutChunkForRead(user, jpk, JobComparableChunk.KEY);
        out.print(jpk + ":" + orderingChunk);
        cache.checkinChunkForRead(user, orderingChunk);
        if (cache.containsChunk(user, jpk, OperationChunk1.KEY))
            out.print(JobChunk1.KEY + " ");
        if (cache.containsChunk(user, jpk, OperationChunk2.KEY))
            out.print(JobChunk2.KEY + " ");
        out.println("}");
        
        if (!recurse)
            return;

        PrimaryKey opk;
        for (opk = orderProvider.getFirstElementInRange(jpk); opk != null; opk = orderProvider.getNextElementInRange(opk)) {
            if (opk instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                out.println("....----minimum found----");
            else if (opk instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
                out.println("....----maximum found----");
            else {
                OperationPrimaryKey oppk = (OperationPrimaryKey) opk;
                orderingChunk = cache.checkoutChunkForRead(user, oppk, OperationComparableChunk.KEY);
                out.print("...." + oppk + ":" + orderingChunk);
                cache.checkinChunkForRead(user, orderingChunk);
                if (cache.containsChunk(user, oppk, OperationChunk1.KEY))
                    out.print(OperationChunk1.KEY + " ");
                if (cache.containsChunk(user, oppk, OperationChunk2.KEY))
                    out.print(OperationChunk2.KEY + " ");
                out.println("}");

                out.println("......primary resources:");
                PrimaryKey opk2;
                for (opk2 = orderProvider.getFirstElementInRange(oppk); opk2 != null; opk2 = orderProvider.getNextElementInRange(opk2)) {
                    if (opk2 instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                        out.println("........----minimum found----");
                    else if (opk2 instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
                        out.println("........----maximum found----");
                    else {
                        OpResourcePrimaryKey oppk2 = (OpResourcePrimaryKey) opk2;
                        orderingChunk = cache.checkoutChunkForRead(user, oppk2, ResourceComparableChunk.KEY);
                        out.print("........" + oppk2 + ":" + orderingChunk);
                        cache.checkinChunkForRead(user, orderingChunk);
                        if (cache.containsChunk(user, oppk2, ResourceChunk1.KEY))
                            out.print(ResourceChunk1.KEY + " ");
                        if (cache.containsChunk(user, oppk2, ResourceChunk2.KEY))
                            out.print(ResourceChunk2.KEY + " ");
                        out.println("}");
                    }
                }

                out.println("......substitute resources:");
                for (opk2 = orderProvider.getFirstElementInRange(new SubstituteResourceRangeKey(oppk)); opk2 != null; opk2 = orderProvider.getNextElementInRange(opk2)) {
                    if (!(opk2 instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                            && !(opk2 instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)) {
                        OpResourcePrimaryKey oppk2 = (OpResourcePrimaryKey) opk2;
                        orderingChunk = cache.checkoutChunkForRead(user, oppk2, ResourceComparableChunk.KEY);
                        out.print("........" + oppk2 + ":" + orderingChunk);
                        cache.checkinChunkForRead(user, orderingChunk);
                        if (cache.containsChunk(user, oppk2, ResourceChunk1.KEY))
                            out.print(ResourceChunk1.KEY + " ");
                        if (cache.containsChunk(user, oppk2, ResourceChunk2.KEY))
                            out.print(ResourceChunk2.KEY + " ");
                        out.println("}");
                    }
                }
            }
        }
    }


    /**
     * Counter kept by callers through these three methods; nothing else in this class reads or
     * changes it.
     */
    private int numOfLockedJobs = 0;
    public int getNumOfLockedJobs() {
        return numOfLockedJobs;
    }
    public void incNumOfLockedJobs() {
        numOfLockedJobs++;
    }
    public void resetNumOfLockedJobs() {
        numOfLockedJobs = 0;
    }
}
