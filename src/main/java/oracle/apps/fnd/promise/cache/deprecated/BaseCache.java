/*
 * Keeps chunks wrapped in ChunkWrapper objects, indexed by primary key, user and chunk key, and
 * grouped per primary key. Loading, use, dirtying, expiry and removal are handed to
 * PrimaryKeyPolicy and ChunkPolicy objects, looked up by primary key type from a Dictionary; those
 * policies reach back into the cache through an attache object. A caller checks a chunk out with
 * getChunkForRead or getChunkForWrite, which lock its wrapper and open an on-line block, and must
 * hand it back through releaseChunkForRead or updateChunk, which close both. A daemon sweeper
 * thread walks every wrapper and applies the expiry and rare-use policies. When the reported byte
 * count is over the rough maximum, it also evicts the lowest-priority wrappers until the size
 * falls below the safeLine fraction. takeOffLine and bringOnLine pause and resume that sweeper and
 * cut off every enumeration that is still open.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.PrimaryKeyUnavailableException;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Duplicable;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.Lock;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.SharedLock;

/**
   A base cache implementation.

   <p>This class is thread safe.

   <p>Modification-safe caches are made from chunks whose <I>contents</I>
   can be safely modified while they are used elsewhere.  This guarantee
   is given by ensuring the contents are duplicated every time they are
   gotten from the cache.
*/

public class BaseCache implements ByteSized
{

    //-------------------------------------------
    // Version information
    //-------------------------------------------

    public static final String RCS_ID = "$Header: BaseCache.java 115.0 2000/06/29 13:14:34 jdoe ship        $";
    /**
     * The class version is recorded as a side effect of class initialization, through this field's
     * initializer.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.promise.cache.deprecated");

    //-------------------------------------------
    // Constructors and initializers
    //-------------------------------------------

    protected int MAXIMUM_CHUNK_RECURSION_DEPTH = 1;

    /**
       Creates a new Cache.

       @param initialCapacity the initial capacity of the Cache's index
       @param sortCapacity the capacity of the sort area used when sweeping
       @param modificationSafe if true, then access methods will return
       duplicates of the actual Chunk representation
    */

    public BaseCache(int initialCapacity,
                     int sortCapacity,
                     boolean modificationSafe)
    {
        // _index maps CacheKey to ChunkWrapper, and _primaryKeys maps an interned PrimaryKey to
        // its PrimaryKeyStorage; the bytes() of both tables feed this cache's own bytes().
        _index = new MemoryReportingHashtable(initialCapacity);
        _primaryKeys = new MemoryReportingHashtable(initialCapacity);

        this.modificationSafe = modificationSafe;
        // The capacity fixed here bounds how many eviction candidates one sweep pass can rank.
        this.sortArea = new SortArea(sortCapacity);

        // Field initializers run before this constructor body, so _sweeper already exists even
        // though it is declared further down. Until setSweepInterval is called, the interval is
        // Integer.MAX_VALUE, so sweeps start only through unpause, resweep, sweepImmediately or
        // bringOnLine.
        _sweeper.start();
    }

    //-------------------------------------------
    // Policies
    //-------------------------------------------

    private boolean modificationSafe = false;

    /**
     * Keyed by PrimaryKeyType with PrimaryKeyPolicy values. It is null until setPolicies is
     * called, and any policy lookup before then throws NullPointerException.
     */
    private Dictionary _policies;

    /**
     * The dictionary itself is stored, not copied, so entries added to it later are seen by later
     * lookups.
     */
    public void setPolicies(Dictionary policies)
    {
        _policies = policies;
    }

    public Dictionary getPolicies()
    {
        return _policies;
    }

    /**
     * Returns null for a type with no entry; every caller in this class passes the result to
     * _checkPolicy to turn that into a descriptive error.
     */
    protected PrimaryKeyPolicy _getPolicy(PrimaryKeyType type)
    {
        return (PrimaryKeyPolicy) _policies.get(type);
    }

    //-------------------------------------------
    // Locking behavior
    //-------------------------------------------

    public LockManager getManager() { return manager; }
    /**
     * onLineLock is built on this manager, and each sweep starts by calling its detectDeadlock.
     */
    private LockManager manager = new LockManager();

    /**
       Held shared while operations run on the cached chunks and
       exclusively while the cache is off-line.
    */
    protected SharedLock onLineLock = new SharedLock(manager)
        {
            // Shows the lock's current mode, for debugging output.
            public String toString()
            {
                return "Cache--onLineLock["+getModeString()+"]";
            }
            // Locking and releasing this lock are no-ops.
            public void lockShared() throws DeadlockDetectedException {}
            public void releaseShared() {}
            public void lockExclusive() throws DeadlockDetectedException {}
            public void releaseExclusive() {}
        };

    /**
     * Each successful call must be matched by one endOnLineBlock. The checkout methods leave the
     * block open on success so that the matching release or update call can close it.
     */
    protected void startOnLineBlock()
    {
        try
        {
            onLineLock.lockShared();
        }
        catch(DeadlockDetectedException e)
        {
            throw new IllegalStateException("The current thread must not own any deadlockable locks to do this.");
        }
    }

    /**
     * Closes the block opened by startOnLineBlock; the sweep helpers also call it after their own
     * lockShared.
     */
    protected void endOnLineBlock()
    {
        onLineLock.releaseShared();
    }

    //-------------------------------------------
    // Chunk access
    //-------------------------------------------

    /**
       Checks out a chunk for reading.  The chunk stays locked shared
       until {@link #releaseChunkForRead} is called.
    */

    public Chunk getChunkForRead(User user,
                                 PrimaryKey pk,
                                 Object chunkKey)
        throws ReferenceException
    {
        // On success the returned chunk's wrapper stays locked shared and the on-line block stays
        // open; both are closed only by releaseChunkForRead.
        return _getChunkHelper(user, pk, chunkKey, true);
    }

    /**
       Releases a chunk checked out by {@link #getChunkForRead}, after
       applying {@link ChunkPolicy#processUsedChunk} to it.
    */

    public void releaseChunkForRead(User user,
                                    PrimaryKey pk,
                                    Chunk chunk)
        throws ReferenceException
    {
        // The wrapper is found again by the chunk's key, not by identity, because in
        // modificationSafe mode the caller holds a clone rather than the cached chunk.
        ChunkWrapper wrapper = getChunkWrapper(user, pk, chunk.getChunkKey());
        // Throws IllegalMonitorStateException unless this thread holds the wrapper's shared lock,
        // which means the chunk must have come from getChunkForRead.
        _checkAccess(wrapper.getLock(), 1);

        ChunkPolicy chunkPolicy;
        // Policy lookups are done under this cache's monitor, as in every other method here.
        synchronized(this)
        {
            PrimaryKeyPolicy pkp = _getPolicy(pk.getType());
            _checkPolicy(pk.getType(),pkp);

            chunkPolicy = pkp.getChunkPolicy(chunk.getChunkKey());
            _checkChunkPolicy(chunk.getChunkKey(),pkp,chunkPolicy);
        }

        // The use is recorded on the wrapper before processUsedChunk runs, so the policy sees the
        // updated wrapper.
        wrapper.use(user);
        try
        {
            // The finally block releases the shared lock and closes the on-line block even if the
            // policy throws.
            chunkPolicy.processUsedChunk(_attache, user, pk, wrapper);
        }
        finally
        {
            wrapper.getLock().releaseShared();
            endOnLineBlock();
        }
    }

    /**
       Checks out a chunk for writing.  The chunk stays locked exclusively
       until {@link #updateChunk} is called.
    */

    public Chunk getChunkForWrite(User user,
                                  PrimaryKey pk,
                                  Object chunkKey)
        throws ReferenceException
    {
        // On success the wrapper stays locked exclusively and the on-line block stays open until
        // updateChunk is called with the chunk.
        return _getChunkHelper(user, pk, chunkKey, false);
    }

    /**
       <p> Performs {@link ChunkPolicy#processDirtiedChunk} on the Chunk, once
       the access to that chunk is completed.
    */

    public void updateChunk(User user,
                            PrimaryKey pk,
                            Chunk chunk)
        throws ReferenceException
    {
        // Same lookup as in releaseChunkForRead, but here the check requires the exclusive lock
        // taken by getChunkForWrite.
        ChunkWrapper wrapper = getChunkWrapper(user, pk, chunk.getChunkKey());
        _checkAccess(wrapper.getLock(), 0);

        ChunkPolicy chunkPolicy;
        synchronized(this)
        {
            PrimaryKeyPolicy pkp = _getPolicy(pk.getType());
            _checkPolicy(pk.getType(),pkp);

            chunkPolicy = pkp.getChunkPolicy(chunk.getChunkKey());
            _checkChunkPolicy(chunk.getChunkKey(),pkp,chunkPolicy);
        }

        // The caller's chunk is written back into the wrapper. In modificationSafe mode the caller
        // edited a clone, so its changes reach the cache only at this step.
        wrapper.setChunk(chunk);
        wrapper.modify(user);
        try
        {
            // The exclusive lock and the on-line block are released in the finally block whether
            // or not the policy succeeds.
            chunkPolicy.processDirtiedChunk(_attache, user, pk, wrapper);
        }
        finally
        {
            wrapper.getLock().releaseExclusive();
            endOnLineBlock();
        }
    }

    /**
     * Opens an on-line block, gets a locked wrapper (fetching data through the policies if
     * needed), runs the using or dirtying policy, and returns the wrapper's chunk or a clone of
     * it. On a normal return, both the block and the wrapper lock are left held for the release
     * method.
     */
    private Chunk _getChunkHelper(User user,
                                  PrimaryKey pk,
                                  Object chunkKey,
                                  boolean forShared)
        throws ReferenceException
    {
        ChunkWrapper wrapper;

        // Fetch and lock the wrapper, bringing the chunk in if needed.
        
        startOnLineBlock();
        
        try
        {
            // forShared picks the lock mode: true locks the wrapper shared, false locks it
            // exclusively.
            wrapper = assuredlyFetchChunkWrapper(user, pk, chunkKey, forShared);
        }
        catch(DeadlockDetectedException e)
        {
            endOnLineBlock();
            throw new IllegalStateException("The current thread may not check out more than one chunk at a time.");
        }
        catch(ReferenceException re)
        {
            endOnLineBlock();
            throw re;
        }

        // The chunk policy for this key is looked up after the wrapper is locked; a missing policy
        // throws NullPointerException from the check.
        ChunkPolicy chunkPolicy;
        synchronized(this)
        {
            PrimaryKeyPolicy pkp = _getPolicy(pk.getType());
            _checkPolicy(pk.getType(),pkp);

            chunkPolicy = pkp.getChunkPolicy(chunkKey);
            _checkChunkPolicy(chunkKey,pkp,chunkPolicy);
        }

        // If no wrapper came back, fetch the chunk and start over.

        if(wrapper == null) {
            chunkPolicy.fetchChunk(_attache, user, pk, chunkKey);
            endOnLineBlock();
            return _getChunkHelper(user, pk, chunkKey, forShared);
        }

        //---------------------------------------
        //  Apply policies which relate to using the chunk
        //  or dirtying the chunk.  If the policy returns true, the
        //  wrapper's lock is released and the wrapper is fetched again.
        //---------------------------------------
        boolean result;

        // A true result from the policy means the wrapper must be fetched again; the comment block
        // above describes that step.
        try
        {
            if(forShared) {
                result = chunkPolicy.processUsingChunk(_attache, user, pk, wrapper);
            }
            else
            {
                result = chunkPolicy.processDirtyingChunk(_attache, user, pk, wrapper);
            }
        }
        catch(ReferenceException re)
        {
            if(forShared) {
                wrapper.getLock().releaseShared();
            }
            else {
                wrapper.getLock().releaseExclusive();
            }

            endOnLineBlock();

            throw re;
        }

        // The old wrapper's lock is dropped before fetching again, so the new fetch can lock
        // whatever wrapper the index now holds. The on-line block stays open across this step.
        if(result)
        {
            if(forShared) {
                wrapper.getLock().releaseShared();
            }
            else {
                wrapper.getLock().releaseExclusive();
            }

            // A deadlock on this second fetch is reported the same way as on the first.
            try {
                wrapper = assuredlyFetchChunkWrapper(user, pk, chunkKey, forShared);
            }
            catch(DeadlockDetectedException e)
                {throw new IllegalStateException("The current thread may not check out more than one chunk at a time.");}
        }

        // In modificationSafe mode the chunk must implement Duplicable, or the cast throws
        // ClassCastException; the caller then gets its own copy to change.
        if(modificationSafe)
        {
            return (Chunk) ((Duplicable) wrapper.getChunk()).clone();
        }
        else
        {
            return wrapper.getChunk();
        }
    }

    /**
       A tool for cache implementations.  This method is intended to return
       the requested chunk wrapper from the cache, but to
       assuredly fetch the corresponding element if it is not in the cache.

       @param user the user the chunk is fetched for
       @param pk The PrimaryKey identifying the chunk.
       @param chunkKey The token which identifies which chunk we are talking about.
       @param forShared true to lock the wrapper shared, false to lock it
       exclusively
    */

    protected ChunkWrapper assuredlyFetchChunkWrapper(User user,
                                                      PrimaryKey pk,
                                                      Object chunkKey,
                                                      boolean forShared)
        throws ReferenceException, DeadlockDetectedException
    {
        // Starts the retry count at zero.
        return _assuredlyFetchChunkWrapper(user, pk, chunkKey, forShared, 0);
    }

    /**
     * Returns a locked wrapper, or throws. With MAXIMUM_CHUNK_RECURSION_DEPTH at 1: the first call
     * (count 0) finds no wrapper, calls fetchChunk and recurses with count 1. If there is still no
     * wrapper, 1 >= 1 and DataNotFoundException is thrown, so fetchChunk runs at most once per
     * call.
     */
    private ChunkWrapper _assuredlyFetchChunkWrapper(User user,
                                                     PrimaryKey pk,
                                                     Object chunkKey,
                                                     boolean forShared,
                                                     int recursedTimes)
        throws ReferenceException, DeadlockDetectedException
    {
        PrimaryKeyPolicy pkp;
        synchronized(this)
        {
            pkp = _getPolicy(pk.getType());
            _checkPolicy(pk.getType(),pkp);
        }
        // A null result means no chunk with this primary key is registered for any user, so the
        // whole element is fetched through the primary key policy before the chunk is looked up.
        if(getChunksWithPrimaryKey(pk) == null) pkp.fetchElement(_attache, user, pk);

        ChunkWrapper wrapper;

        // These helpers block until the lock is free and return null if no wrapper is indexed
        // under this key.
        if(forShared) wrapper = getChunkWrapperShared(user,pk,chunkKey);
        else wrapper = getChunkWrapperExclusive(user,pk,chunkKey);

        ChunkPolicy chunkPolicy;
        synchronized(this)
        {
            chunkPolicy = pkp.getChunkPolicy(chunkKey);
            _checkChunkPolicy(chunkKey,pkp,chunkPolicy);
        }

        // A null wrapper here holds no lock, so nothing needs releasing before the retry or the
        // throw.
        if(wrapper == null)
        {
            if(recursedTimes >= MAXIMUM_CHUNK_RECURSION_DEPTH)
            {
                throw new DataNotFoundException(pk,"BaseCache gave up trying to find key--policies won't bring it in");
            }
            else
            {
                chunkPolicy.fetchChunk(_attache, user, pk, chunkKey);
                return _assuredlyFetchChunkWrapper(user, pk, chunkKey, forShared, recursedTimes+1);
            }
        }
        else return wrapper;
    }

    //-------------------------------------------
    // Table contents access
    //-------------------------------------------

    /**
       Not supported; always throws a PrimaryKeyUnavailableException.
    */

    public void modifyPrimaryKey(User user,
                                 PrimaryKey oldPK,
                                 PrimaryKey newPK)
        throws ReferenceException
    {
        // The exception carries the new key, not the old one.
        throw new PrimaryKeyUnavailableException(newPK,"Modification of PK not supported right now.");
    }

    /**
     * Returns whatever key insertElement produces, which need not be the same object that was
     * passed in. The policy call runs inside an on-line block that the finally block always
     * closes.
     */
    public PrimaryKey insert(User user,
                             PrimaryKey possiblyAuthoritativePK)
        throws ReferenceException
    {
        PrimaryKey pk;
        startOnLineBlock();
        try
        {
            PrimaryKeyPolicy pkp;
            synchronized(this)
            {
                pkp = _getPolicy(possiblyAuthoritativePK.getType());
                _checkPolicy(possiblyAuthoritativePK.getType(),
                             pkp);
            }

            pk = pkp.insertElement(_attache, user, possiblyAuthoritativePK);
        }
        finally
        {
            endOnLineBlock();
        }

        return pk;
    }

    /**
     * Deletion is left entirely to the primary key policy, run inside an on-line block.
     */
    public void delete(User user,
                       PrimaryKey oldPK)
        throws ReferenceException
    {
        startOnLineBlock();
        try
        {
            PrimaryKeyPolicy pkp;
            synchronized(this)
            {
                pkp = _getPolicy(oldPK.getType());
                _checkPolicy(oldPK.getType(),
                             pkp);
            }

            pkp.deleteElement(_attache, user, oldPK);
        }
        finally
        {
            endOnLineBlock();
        }
    }

    //-------------------------------------------
    // Functional utility
    //-------------------------------------------

    /**
       Removes every chunk wrapper from the cache.  If a chunk is locked,
       an exception is thrown.
    */

    public void dumpAllChunks()
    {
        // Going off-line first cuts off every earlier enumeration. The enumeration created below
        // is registered in the fresh _enumerations table, so processRemovingWrapper can roll it
        // back as wrappers are removed under it.
        takeOffLine();
        synchronized(this)
        {
            Enumeration cwEnum = getAllChunkWrappers();
            while(cwEnum.hasMoreElements())
            {
                ChunkWrapper cw = (ChunkWrapper) cwEnum.nextElement();
                // Mode -1 is the unlocked state, so any wrapper still checked out stops the dump.
                if(cw.getLock().getMode() != -1)
                    { bringOnLine(); throw new IllegalStateException("No chunk may be locked when the cache is off-line."); }
                // removeChunkWrapperFully requires the exclusive lock, so it is taken here.
                // Because the lock was just seen unlocked, a deadlock would indicate a broken
                // lock, not a caller error.
                try
                    { cw.getLock().lockExclusive(); }
                catch(DeadlockDetectedException e)
                    { throw new InternalError("An unlocked lock may not deadlock on acquisition."); }
                removeChunkWrapperFully(cw);
                cw.getLock().releaseExclusive();
            }
        }
        bringOnLine();
    }

    /**
       <p> This method calls "removeChunkWrapperFully(ChunkWrapper)"
       on the wrapper. It then calls "processRemovedChunk".
    */

    public void flush()
    {
        // Works like dumpAllChunks, but also checks that each wrapper ended up deleted and then
        // calls the chunk's processRemovedChunk while the exclusive lock is still held.
        takeOffLine();
        synchronized(this)
        {
            Enumeration cwEnum = getAllChunkWrappers();
            while(cwEnum.hasMoreElements())
            {
                ChunkWrapper cw = (ChunkWrapper) cwEnum.nextElement();
                if(cw.getLock().getMode() != -1)
                    { bringOnLine(); throw new IllegalStateException("No chunk may be locked when the cache is off-line."); }
                try
                    { cw.getLock().lockExclusive(); }
                catch(DeadlockDetectedException e)
                    { throw new InternalError("An unlocked lock may not deadlock on acquisition."); }
                removeChunkWrapperFully(cw);
                // After every index entry for the wrapper is removed, isDeleted is expected to be
                // true; an InternalError is thrown otherwise.
                if(! cw.isDeleted()) throw new InternalError("Remove fully didn't fully delete chunk");
                PrimaryKeyPolicy pkp = _getPolicy(cw.getPrimaryKey().getType());
                _checkPolicy(cw.getPrimaryKey().getType(),pkp);
                ChunkPolicy chunkPolicy = pkp.getChunkPolicy(cw.getChunkKey());
                _checkChunkPolicy(cw.getChunkKey(),pkp,chunkPolicy);
                chunkPolicy.processRemovedChunk(_attache, cw.getPrimaryKey(), cw);
                cw.getLock().releaseExclusive();
            }
        }
        bringOnLine();
    }

    /**
       <p> Pauses the sweeper and locks {@link #onLineLock} exclusively, then
       sets the off-line flag on each one of the {@link SafeEnumeration}s.
       Then, it replaces the _enumerations table.
    */

    public void takeOffLine()
    {
        // Pausing first stops the sweeper from starting another timed sweep. A sweep already
        // running stops at its next step, because its enumeration throws once marked off-line and
        // its helpers skip wrappers while onLineLock is in mode 0.
        _sweeper.pause();
        try
            { onLineLock.lockExclusive(); }
        catch(DeadlockDetectedException e)
            { throw new IllegalStateException("The calling thread may not have any outstanding chunks."); }

        // Each open enumeration is flagged so that its hasMoreElements and nextElement throw
        // NoSuchElementException. The table is then replaced, so the old enumerations are no
        // longer reachable through processRemovingWrapper.
        Enumeration enums = _enumerations.elements();
        while(enums.hasMoreElements())
        {
            ((SafeEnumeration)enums.nextElement()).wentOffLine = true;
        }
        _enumerations = new MemoryReportingHashtable(11);
    }

    /**
       <p> Unpauses the sweeper and unlocks the {@link #onLineLock} lock.
    */

    public void bringOnLine()
    {
        // unpause clears the pause and interrupts the sweeper thread, so a sweeper waiting between
        // sweeps starts a sweep at once.
        _sweeper.unpause();
        onLineLock.releaseExclusive();
    }

    /**
     * Only mode 0 (exclusive) counts as off-line; every other mode reports on-line.
     */
    public boolean isOnLine()
    {
        // The cache is off-line while the lock is held exclusively.
        if(onLineLock.getMode() == 0) return false;
        else return true;
    }

    //-------------------------------------------
    // Private chunk wrapper access convenience methods
    //-------------------------------------------

    /*
      Lock the wrapper, then check that it is still the one in the index.
    */

    protected ChunkWrapper getChunkWrapperShared(User user,
                                                 PrimaryKey pk,
                                                 Object chunkKey)
        throws DeadlockDetectedException
    {
        // The lock may block, and meanwhile the index entry may be replaced or removed. After
        // locking, the index is read again: if it still holds the same wrapper, it is returned
        // locked shared; otherwise the lock is dropped and the newer wrapper is tried. Returns
        // null once no wrapper is indexed.
        ChunkWrapper cw;
        cw = getChunkWrapper(user,pk,chunkKey);
        while(cw != null)
        {
            cw.getLock().lockShared();
            ChunkWrapper cw2 = getChunkWrapper(user,pk,chunkKey);
            if(cw2 == cw) return cw;
            else
            {
                cw.getLock().releaseShared();
                cw = cw2;
            }
        }

        return null;
    }

    /**
     * Same lock-then-recheck loop as getChunkWrapperShared, but in exclusive mode; the caller owns
     * the returned lock.
     */
    protected ChunkWrapper getChunkWrapperExclusive(User user,
                                                    PrimaryKey pk,
                                                    Object chunkKey)
        throws DeadlockDetectedException
    {
        ChunkWrapper cw;
        cw = getChunkWrapper(user,pk,chunkKey);
        while(cw != null)
        {
            cw.getLock().lockExclusive();
            ChunkWrapper cw2 = getChunkWrapper(user,pk,chunkKey);
            if(cw2 == cw) return cw;
            else
            {
                cw.getLock().releaseExclusive();
                cw = cw2;
            }
        }

        return null;
    }

    //-------------------------------------------
    // Utility methods
    //-------------------------------------------

    /**
       Ensures that the lock provided is correct access
       for the type.  If not, a {@link IllegalMonitorStateException} is thrown.

       @param lock the lock to check
       @param type the required mode (0 for exclusive, 1 for shared)
    */

    protected final void _checkAccess(SharedLock lock, int type)
    {
        // Only the codes 0 and 1 are checked; any other value passes without a check.
        switch(type)
        {
            case 0:
                if(!lock.isOwnedByCurrentThread(0)) throw new IllegalMonitorStateException("May not access without owning the exclusive lock: "+lock);
                break;
        case 1:
                if(!lock.isOwnedByCurrentThread()) throw new IllegalMonitorStateException("May not access without owning the shared lock: "+lock);
                break;
        }
    }

    /**
     * Turns a missing dictionary entry into a NullPointerException that names the primary key
     * type.
     */
    protected void _checkPolicy(PrimaryKeyType pkt, PrimaryKeyPolicy policy)
    {
        if(policy == null) throw new NullPointerException("Some primary key policy is missing from your policy Dictionary: "+pkt);
    }

    /**
     * Same as _checkPolicy, one level down: names the primary key policy and the chunk key that
     * have no chunk policy.
     */
    protected void _checkChunkPolicy(Object chunkKey,
                                     PrimaryKeyPolicy pkp,
                                     ChunkPolicy cp)
    {
        if(cp == null) throw new NullPointerException("Some chunk policy is missing from your primary key policy's mapping: "+pkp+":"+chunkKey);
    }

    //-------------------------------------------
    // Policy receptors
    //-------------------------------------------

    public void issueAttacheTo(PolicyAttacheReceiver _target)
        throws ReferenceException
    {
        // Gives the receiver this cache's single attache, and with it the protected wrapper
        // operations listed below.
        _target.receiveAttache(_attache);
    }

    /**
       The policy mechanisms reach into the private structures of
       the Cache class with an object, which is allowed to directly
       access the cache's locking mechanisms.  This is equivalent to a
       class friendship arrangement in other languages.
    */

    protected class OurPolicyAttache implements PolicyAttache
    {
        /**
         * Lets a policy reach the public methods of the cache it is attached to.
         */
        public BaseCache getCache()
        {
            return BaseCache.this;
        }
        public ChunkWrapper getChunkWrapperShared(User user, PrimaryKey pk, Object chunkKey)
            throws DeadlockDetectedException
            { return BaseCache.this.getChunkWrapperShared(user,pk,chunkKey); }
        public ChunkWrapper getChunkWrapperExclusive(User user, PrimaryKey pk, Object chunkKey)
            throws DeadlockDetectedException
            { return BaseCache.this.getChunkWrapperExclusive(user,pk,chunkKey); }

        /**
         * Reads the index without locking any wrapper.
         */
        public boolean containsChunkWrapper(User user, PrimaryKey pk, Object chunkKey)
            { if(BaseCache.this.getChunkWrapper(user,pk,chunkKey) == null) return false;
            else return true; }
        /**
         * Passes straight through to the cache method, so a new wrapper comes back to the policy
         * locked exclusively by the calling thread.
         */
        public ChunkWrapper putChunkWrapper(User user,
                                            PrimaryKey pk,
                                            Object chunkKey,
                                            ChunkWrapper wrapper)    
            { return BaseCache.this.putChunkWrapper(user,pk,chunkKey,wrapper); }

        public ChunkWrapper removeChunkWrapper(User user, PrimaryKey pk, Object chunkKey)
            { return BaseCache.this.removeChunkWrapper(user, pk, chunkKey); }
        public void removeChunkWrapperFully(ChunkWrapper wrapper)
            { BaseCache.this.removeChunkWrapperFully(wrapper); }

        public Enumeration getAllChunkWrappers()
            { return BaseCache.this.getAllChunkWrappers(); }
        /**
         * No _checkPolicy here, so an unregistered type gives the policy null.
         */
        public PrimaryKeyPolicy getPrimaryKeyPolicy(PrimaryKeyType type)
            { return BaseCache.this._getPolicy(type); }
    }
    /**
     * The one attache instance passed to every policy call made by this cache.
     */
    protected OurPolicyAttache _attache = new OurPolicyAttache();

    //-------------------------------------------
    // Information extraction
    //-------------------------------------------

    // Book-keeping information (also very useful for debugging).
    // Each of these chunks is connected to the next one with a pointer.
    ChunkWrapper chunkHead;
    /**
     * SafeEnumeration starts its walk at chunkHead and follows each wrapper's getNext link.
     */
    ChunkWrapper chunkTail;

    /**
     * Filters all wrappers down to those reporting isModified. hasMoreElements moves the
     * underlying enumeration forward and stores the next match, and nextElement returns that
     * stored wrapper without moving. Callers must therefore alternate the two calls exactly: two
     * hasMoreElements calls in a row skip a wrapper.
     */
    protected Enumeration getDirtyChunkWrappers()
    {
        final Enumeration all = getAllChunkWrappers();
        return new Enumeration() {
                private ChunkWrapper nextWrapper;

                public boolean hasMoreElements()
                {
                    while(all.hasMoreElements())
                    {
                        nextWrapper = (ChunkWrapper) all.nextElement();
                        if(nextWrapper.isModified()) return true;
                    }
                    return false;
                }

                public Object nextElement()
                {
                    return nextWrapper;
                }
            };
    }

    /**
     * Walks the wrapper list from chunkHead and keeps itself registered in _enumerations under its
     * current wrapper. When that wrapper is removed, processRemovingWrapper rolls the position
     * back to the previous wrapper so the walk can continue.
     */
    private class SafeEnumeration implements Enumeration
    {
        /**
         * The fields are volatile because takeOffLine sets wentOffLine from another thread, and
         * nextElement reads element and valid outside any monitor.
         */
        private volatile ChunkWrapper element;
        private volatile boolean valid = true;
        private volatile boolean done = false;
        private volatile boolean wentOffLine = false;

        /**
         * Example: positioned at B in the list A, B, C, when B is removed. The position becomes A
         * and the table entry moves from B to A; the next hasMoreElements continues from A's
         * getNext without returning A again. If B was the head, the position becomes null and the
         * walk restarts from chunkHead.
         */
        void rollEnumerationBack()
        {
            if(done)
            {
                return;
            }
            else
            {
                synchronized(_enumerations)
                {
                    ChunkWrapper oldElement = this.element;
                    this.element = this.element.getPrevious();
                    _enumerations.remove(oldElement);
                    if(this.element != null)
                        _enumerations.put(this.element,this);
                    // Until the next hasMoreElements, nextElement returns null rather than the
                    // rolled-back wrapper.
                    valid = false;
                }
            }
        }

        /**
         * Each call moves the position forward by one wrapper, so it must be called exactly once
         * before each nextElement. After the cache goes off-line it throws instead of returning
         * false.
         */
        public boolean hasMoreElements()
        {
            if(done) return false;
            else if(wentOffLine)
                throw new NoSuchElementException("No more chunks to return.  The cache has gone off-line.");
            else
            {
                synchronized(_enumerations)
                {
                    ChunkWrapper prevElement = element;
                    // A null position means the walk has not started or was rolled back past the
                    // head, so it begins at chunkHead.
                    if(element == null) element = chunkHead;
                    else element = element.getNext();

                    // The current element is kept as a key in the enumeration
                    // table, so that removing that wrapper rolls this
                    // enumeration back.

                    if(prevElement != null) _enumerations.remove(prevElement);
                    // The enumeration is re-keyed under each new element, and the key is dropped
                    // on reaching the end.
                    if(element != null) _enumerations.put(element,this);
                    // At the end of the list, done becomes true, no table entry remains, and every
                    // later call returns false.
                    valid = true;
                    done = (element == null);
                    if(! done) return true;
                    else return false;
                }
            }
        }

        /**
         * Returns the wrapper reached by the last hasMoreElements without moving the position.
         */
        public Object nextElement()
        {
            if(done)
            {
                throw new NoSuchElementException("End of enumeration.");
            }
            else if(wentOffLine)
            {
                throw new NoSuchElementException("No more chunks to return.  The cache has gone off-line.");
            }
            else if(valid) return element;
            else return null;
        }

        /**
         * When collected, the enumeration removes the table entry for its current wrapper, if it
         * still has one.
         */
        protected void finalize()
            throws Throwable
        {
            super.finalize();

            if(BaseCache.this._enumerations != null && element != null)
                BaseCache.this._enumerations.remove(element);
        }
    }
    /**
     * Each call creates a new enumeration positioned before the head; it registers itself only on
     * its first hasMoreElements.
     */
    protected Enumeration getAllChunkWrappers()
    {
        return new SafeEnumeration();
    }
    /**
     * Called when a wrapper is leaving the list. Only the enumeration registered under that exact
     * wrapper is rolled back; enumerations positioned elsewhere continue unchanged.
     */
    void processRemovingWrapper(ChunkWrapper wrapper)
    {
        /*
          Must rollback the SafeEnumeration so that it can continue running.
          
          If the wrapper isn't the position of a SafeEnumeration, then we're
          in good shape.
        */
        if(_enumerations == null) return;

        SafeEnumeration se = (SafeEnumeration) _enumerations.get(wrapper);

        if(se == null) return;
        else se.rollEnumerationBack();
    }
    //Map between ChunkWrappers in the index and the SafeEnumerations
    // which will be rolled back if they are removed.
    private MemoryReportingHashtable _enumerations = new MemoryReportingHashtable(11);

    /**
       <p> The interval is in milliseconds.
    */

    public void setSweepInterval(int interval)
        {
            // notifyAll wakes the sweeper's timed wait so it recomputes its remaining time under
            // the new interval. Example: the interval was 60000 and 10000 ms have passed. Setting
            // 5000 gives 5000 - 10000 = -5000, so the wait loop exits and a sweep starts. Setting
            // 120000 gives 110000, so it keeps waiting.
            sweepInterval = interval;
            synchronized(_sweeper)
            {
                _sweeper.notifyAll();
            }
        }
    public int getSweepInterval() { return sweepInterval; }
    /**
     * Milliseconds. An interval of 0 makes the wait loop condition false at once (unless paused),
     * so sweeps then run back to back.
     */
    private int sweepInterval = Integer.MAX_VALUE;

    public void setRoughMaximumSize(int size) { this.roughMaximumSize = size; }
    public int getRoughMaximumSize() { return roughMaximumSize; }
    /**
     * At the default Integer.MAX_VALUE, the int returned by bytes() can never exceed it, so
     * nothing is ever evicted for size.
     */
    private int roughMaximumSize = Integer.MAX_VALUE;

    /**
     * Both bounds are accepted. Example: with a rough maximum of 1000000 and a fraction of 0.75,
     * eviction stops once bytes() falls below 750000. With 0, eviction runs through every
     * candidate, as long as bytes() stays non-negative.
     */
    public void setSafeLine(float fraction)
        {
            if(fraction > 1f || fraction < 0f)
                throw new IllegalArgumentException("The fraction must be between zero and one: "+fraction);
            else this.safeLine = fraction;
        }
    public float getSafeLine() { return safeLine; }
    private float safeLine = 0.75f;

    /**
     * A fixed-capacity array of the lowest priorities seen in one sweep pass, kept in ascending
     * order, with the wrapper for each. Entry 0 is the first candidate for eviction.
     */
    private class SortArea
    {
        private int size;
        private long[] priorities;
        private ChunkWrapper[] chunkWrappers;
        
        public SortArea(int capacity)
        {
            super();
            priorities = new long[capacity];
            chunkWrappers = new ChunkWrapper[capacity];
        }

        /**
         * Inserts in ascending order and drops whatever falls off the end. Example, capacity 3
         * holding 2, 5, 9: check(4) passes the guard (4 <= 9), goes in at index 1 and pushes 5 to
         * index 2, and 9 drops out, leaving 2, 4, 5. A priority equal to the last entry passes the
         * guard but is never inserted, because the test is strict. Equal priorities go after
         * existing ones.
         */
        public synchronized void check(long priority, ChunkWrapper wrapper)
        {
            // Don't bother trying to prune chunks which can never reach
            // the bottom of the array.
            
            if(size < priorities.length || priority <= priorities[size-1])
            {
                // If the array is not full, then make room for it.
                if(size < priorities.length)
                {
                    // When growing, the new last slot is set to Long.MAX_VALUE so any real
                    // priority sorts in front of it, and the shifted-out value drops away.
                    size++;
                    priorities[size-1] = Long.MAX_VALUE;
                }
                
                // Insert it in order, shifting the following entries down.
                
                long affectedPriority = 0;
                ChunkWrapper affectedWrapper = null;

                // we know the array must be at least one deep here
                for(int i = 0; i < size; i++)
                {
                    // We don't move until we do an insertion.
                    
                    if(affectedWrapper != null)
                    {
                        ChunkWrapper otherWrapper = chunkWrappers[i];
                        long otherPriority = priorities[i];
                        chunkWrappers[i] = affectedWrapper;
                        priorities[i] = affectedPriority;
                        affectedWrapper = otherWrapper;
                        affectedPriority = otherPriority;
                    }
                    
                    // Only the first slot with a larger priority takes the new entry; from the
                    // next index on, each entry is shifted down by one.
                    if(affectedWrapper == null && priority < priorities[i])
                    {
                        affectedWrapper = chunkWrappers[i];
                        affectedPriority = priorities[i];
                        chunkWrappers[i] = wrapper;
                        priorities[i] = priority;
                    }
                }
            }
        }

        /**
         * Valid indexes run from 0 to getSize() - 1.
         */
        public ChunkWrapper getSortedWrapper(int index)
        {
            if(index > size) throw new ArrayIndexOutOfBoundsException();
            else return chunkWrappers[index];
        }

        public long getSortedPriority(int index)
        {
            if(index > size) throw new ArrayIndexOutOfBoundsException();
            else return priorities[index];
        }

        public int getSize() { return size; }

        /**
         * Only the count is cleared; old wrapper references stay in the arrays until overwritten.
         */
        public void reset()
        {
            size = 0;
        }
    }
    private SortArea sortArea;

    /**
       <p> Waits for any running sweep to finish, then starts a sweep and
       waits for it to finish.
    */
    public void sweepImmediately()
    {
        // Waits on the sweeper's monitor, which run notifies each time _running changes. First any
        // sweep in progress is allowed to finish; then unpause interrupts the waiting thread; then
        // this waits for the new sweep to start and to finish. unpause also clears a pause set by
        // takeOffLine.
        synchronized(_sweeper)
        {
            while(_sweeper.isRunning())
                try {_sweeper.wait();} catch(InterruptedException e) {}
            _sweeper.unpause();
            while(! _sweeper.isRunning())
                try {_sweeper.wait();} catch(InterruptedException e) {}
            while(_sweeper.isRunning())
                try {_sweeper.wait();} catch(InterruptedException e) {}
        }
    }

    /**
       @see #sweepImmediately()
    */
    public void resweep()
    {
        // Starts a sweep without waiting for it, and does nothing while a sweep is already
        // running.
        synchronized(_sweeper)
        {
            if(! _sweeper.isRunning()) _sweeper.unpause();
        }
    }

    /**
     * A daemon thread that alternates between a timed wait on its own monitor and a call to the
     * cache's _sweep. Its flags are read and changed only under that monitor.
     */
    protected static class Sweeper extends Thread
    {
        private BaseCache cache;
        private boolean _running;
        private boolean _pause;

        /**
         * Daemon status keeps this thread from holding the JVM open.
         */
        protected Sweeper(BaseCache cache)
        {
            super();

            this.cache = cache;
            this.cache = cache;
            this._running = false;
            this._pause = false;

            setDaemon(true);
            setName("Cache sweeper thread");
        }

        public void run()
        {
            while(true)
            {
                synchronized(Sweeper.this)
                {
                    // The timer starts when waiting begins, and each pass of the loop waits for
                    // whatever remains of the current interval.
                    long timeToWait = cache.sweepInterval;
                    long startTime = System.currentTimeMillis();

                    // The loop keeps waiting while time remains, or at any time while paused. A
                    // remaining time larger than the interval means the interval was shortened, so
                    // the loop exits.
                    while( (timeToWait > 0 && timeToWait <= cache.sweepInterval) || _pause )
                    {
                        // An interrupt while paused is ignored; an interrupt while not paused ends
                        // the wait at once and starts a sweep.
                        try { Sweeper.this.wait(timeToWait); } catch(InterruptedException e) { if(! _pause) break; }
                        if(! _pause) timeToWait = cache.sweepInterval-(System.currentTimeMillis()-startTime);
                        else
                        {
                            // While paused, the timer restarts after every wake-up, so time spent
                            // paused does not count toward the next sweep.
                            startTime = System.currentTimeMillis();
                            timeToWait = cache.sweepInterval;
                        }
                    }

                    // _running is set and waiters are notified under the monitor, which is what
                    // lets sweepImmediately see the sweep start.
                    _running = true;
                    Sweeper.this.notifyAll();
                }

                try
                {
                    // The sweep runs outside the monitor, so pause, unpause and isRunning do not
                    // block while it runs.
                    cache._sweep(0);
                }
                catch(NoSuchElementException synchManagerFailure)
                {
                    // _sweep is expected to catch the NoSuchElementException from an off-line
                    // enumeration itself. If one escapes, the InternalError ends run and with it
                    // this thread.
                    throw new InternalError("The sweeper didn't catch an off-line cache.");
                }

                // Clearing _running and notifying lets sweepImmediately's last wait return.
                synchronized(Sweeper.this) {_running = false; Sweeper.this.notifyAll();}
            }
        }
        /**
         * Only sets the flag; a sweep that is already running is not interrupted.
         */
        protected synchronized void pause()
            { _pause = true; }
        protected synchronized void unpause()
        {
            _pause = false;
            this.interrupt();
        }
        protected synchronized boolean isRunning() {
            return _running; }
    }
    protected int MAXIMUM_SWEEP_LOOP = 5;
    /**
     * One pass: apply expiry and rare-use policies to every wrapper, rank candidates by priority,
     * and evict from the ranking while over the size limit. Passes 0 to 5 repeat while still over
     * the limit; call 6 exceeds MAXIMUM_SWEEP_LOOP and falls back to _sweepAfterMaximum.
     */
    protected void _sweep(int loop)
    {
        if(loop > MAXIMUM_SWEEP_LOOP)
        {
            _sweepAfterMaximum();
            return;
        }

        manager.detectDeadlock();

        Enumeration wrappers = getAllChunkWrappers();
        // The ranking is cleared for each pass, so candidates come only from this walk.
        sortArea.reset();
        try
        {
            while(wrappers.hasMoreElements())
                {
                    ChunkWrapper wrapper = (ChunkWrapper) wrappers.nextElement();
                    _processSweepPolicies(wrapper);
                }
        }
        catch(NoSuchElementException e)
        {
            // The cache went off-line during the sweep.
            return;
        }

        // check is a synchronized method on the same SortArea object, so this block and candidate
        // insertion cannot overlap.
        synchronized(sortArea)
        {
            // Nothing is evicted unless the size is over the maximum.
            if(bytes() > roughMaximumSize)
            {
                for(int i = 0; i < sortArea.getSize(); i++)
                {
                    // Eviction stops as soon as the size falls below the safeLine fraction of the
                    // maximum.
                    if(bytes() < roughMaximumSize*safeLine) break;

                    ChunkWrapper wrapper = sortArea.getSortedWrapper(i);
                    sortArea.getSortedPriority(i);
                    ChunkPolicy cp;
                    synchronized(this)
                    {
                        PrimaryKeyPolicy pkp = _getPolicy(wrapper.getPrimaryKey().getType());
                        _checkPolicy(wrapper.getPrimaryKey().getType(),pkp);

                        cp = pkp.getChunkPolicy(wrapper.getChunkKey());
                        _checkChunkPolicy(wrapper.getChunkKey(),pkp,cp);
                    }

                    // Recompute the priority, and remove the chunk only if it
                    // still falls within the sorted range.
                    long newPriority = cp.getPolicyProducedPriority(wrapper);

                    // The wrapper is removed only if its new priority is still no greater than the
                    // largest ranked priority. Example: ranked 2, 4, 5; if the wrapper at index 0
                    // now reports 7 it is kept, and if it reports 3 it is removed.
                    if(newPriority <= sortArea.getSortedPriority(sortArea.getSize()-1))
                        _processSweepRemovedWrapper(wrapper,cp);
                }
            }
        }

        // Each further pass bumps loop, so recursion stops after MAXIMUM_SWEEP_LOOP passes.
        if(bytes() > roughMaximumSize) _sweep(loop+1);
    }

    /**
     * Evicts without ranking, in list order from the head, until the size falls below the safeLine
     * fraction or the list ends.
     */
    private void _sweepAfterMaximum()
    {
        if(bytes() > roughMaximumSize)
        {
            Enumeration wrappers = getAllChunkWrappers();
            try {
            // The size is checked again before each wrapper, so eviction stops as soon as enough
            // has been freed.
            while(wrappers.hasMoreElements() && !(bytes() < roughMaximumSize*safeLine))
                {
                    ChunkWrapper wrapper = (ChunkWrapper) wrappers.nextElement();
                    ChunkPolicy cp;
                    synchronized(this)
                    {
                        PrimaryKeyPolicy pkp = _getPolicy(wrapper.getPrimaryKey().getType());
                        _checkPolicy(wrapper.getPrimaryKey().getType(),pkp);

                        cp = pkp.getChunkPolicy(wrapper.getChunkKey());
                        _checkChunkPolicy(wrapper.getChunkKey(),pkp,cp);
                    }
                    _processSweepRemovedWrapper(wrapper,cp);
                }
            } catch(NoSuchElementException e) {}
        }
    }

    /**
     * Runs the expiry and rare-use checks on one wrapper and, when the size is at or over the
     * maximum, records it as an eviction candidate.
     */
    private void _processSweepPolicies(ChunkWrapper wrapper)
    {
        // Apply the expiration and rare-use policies to the wrapper while
        // holding its exclusive lock; skip it if the cache is off-line.

        ChunkPolicy chunkPolicy;
        synchronized(this)
        {
            PrimaryKeyPolicy pkp = _getPolicy(wrapper.getPrimaryKey().getType());
            _checkPolicy(wrapper.getPrimaryKey().getType(),pkp);
            chunkPolicy = pkp.getChunkPolicy(wrapper.getChunkKey());
            _checkChunkPolicy(wrapper.getChunkKey(),pkp,chunkPolicy);
        }

        try
        {
            // The mode check and lockShared are done under the lock object's monitor, as in
            // _processSweepRemovedWrapper, so the two helpers perform them as one step.
            synchronized(onLineLock)
            {
                // Mode 0 means off-line, so the wrapper is skipped without taking any lock.
                if(onLineLock.getMode() == 0)
                {
                    return;
                }
                onLineLock.lockShared();
            }
            // Blocks until every reader and writer of this wrapper has released it.
            wrapper.getLock().lockExclusive();
        }
        catch(DeadlockDetectedException e)
        { throw new InternalError("Found deadlock when the thread should not be able to deadlock."); }

        // The priority is taken before the expiry and prune policies run, so the ranking uses the
        // wrapper's state at the start of this step.
        long priority = chunkPolicy.getPolicyProducedPriority(wrapper);
        long now = System.currentTimeMillis();

        long confirmAge = now - wrapper.getLastConfirmationTime();
        long confirmLimit = chunkPolicy.getExpirationTime();

        // Example: now is 100000 and the last confirmation was at 40000, so the age is 60000; with
        // an expiration time of 50000, the chunk is expired.
        if(confirmAge > confirmLimit)
        {
            try
            {
                chunkPolicy.expireOutOfDateChunk(_attache, wrapper.getPrimaryKey(), wrapper);
            }

            catch(ReferenceException e)
            {
                // A failing policy is only reported, so one bad chunk does not stop the sweep.
                processSweepReferenceException(wrapper,e);
            }
        }

        long useAge = now - wrapper.getLastUseTime();
        long useLimit = chunkPolicy.getRareUseTime();

        // Same age test as above, measured from the last use and compared with the rare-use time.
        if(useAge > useLimit)
        {
            try
            {
                chunkPolicy.pruneRarelyUsedChunk(_attache,wrapper.getPrimaryKey(),wrapper);
            }
            catch(ReferenceException e)
            {
                processSweepReferenceException(wrapper,e);
            }
        }

        if(bytes() >= roughMaximumSize) sortArea.check(priority,wrapper);
        // The wrapper lock is released before the on-line block, the reverse of the order they
        // were taken.
        wrapper.getLock().releaseExclusive();
        endOnLineBlock();
    }

    /**
     * Removes every index entry for the wrapper, then calls the chunk's processRemovedChunk while
     * the exclusive lock is still held. Skipped without effect if the cache is off-line.
     */
    private void _processSweepRemovedWrapper(ChunkWrapper wrapper,
                                             ChunkPolicy chunkPolicy)
    {
        try
        {
            synchronized(onLineLock)
            {
                if(onLineLock.getMode() == 0)
                {
                    return;
                }
                onLineLock.lockShared();
            }
            wrapper.getLock().lockExclusive();
        }
        catch(DeadlockDetectedException e)
        { throw new InternalError("Found deadlock when the thread should not be able to deadlock."); }
            
        removeChunkWrapperFully(wrapper);

        chunkPolicy.processRemovedChunk(_attache, wrapper.getPrimaryKey(), wrapper);

        wrapper.getLock().releaseExclusive();
        endOnLineBlock();
    }

    /**
     * Prints the failure and its stack trace to standard output; being protected, a subclass can
     * override this handling.
     */
    protected void processSweepReferenceException(ChunkWrapper wrapper,
                                                  ReferenceException e)
    {
        System.out.println("Reference exception caught in cache sweep:");
        e.printStackTrace();
    }

    //-------------------------------------------
    // Vital maps and data
    //-------------------------------------------

    protected Sweeper _sweeper = new Sweeper(this);
    
    /** 
        Looks up a wrapper in the index.  The shared lookup key is only
        used while holding this cache's monitor.
    */

    protected synchronized ChunkWrapper getChunkWrapper(User user,
                                                        PrimaryKey pk,
                                                        Object chunkKey)
    {
        // The spare key's fields are overwritten on each lookup and the key is never stored in the
        // index; putChunkWrapper builds a fresh CacheKey for that, since a stored key must not
        // change later.
        _spareKey.user = user;
        _spareKey.key = pk;
        _spareKey.chunkKey = chunkKey;

        return (ChunkWrapper) _index.get(_spareKey);
    }

    /**
     * Indexes the wrapper for one user and registers it with its primary key storage. A wrapper
     * new to this cache, or deleted, is attached and locked exclusively here and is returned to
     * the caller still locked; a wrapper already attached must be held exclusively by the caller.
     * Returns the wrapper previously indexed under this key, or null.
     */
    protected synchronized ChunkWrapper putChunkWrapper(User user,
							PrimaryKey pk,
							Object chunkKey,
							ChunkWrapper cw)
    {
        // Registration replaces the wrapper's key with the interned copy, and that copy is read
        // back so the index key uses the same instance.
        cw.setPrimaryKey(pk);
        registerAddedChunkForPrimaryKey(user,cw);

        pk = cw.getPrimaryKey();

        // referrers holds one user for each index entry that points at this wrapper;
        // removeChunkWrapperFully relies on it.
        cw.referrers.addElement(user);
        CacheKey ck = new CacheKey(pk,user,chunkKey);

        if(cw.getCache() != this || cw.isDeleted())
        {
            cw.setCache(this);

            // A wrapper being attached must be unlocked (mode -1) so this thread can take the
            // exclusive lock without waiting.
            if(cw.getLock().getMode() != -1)
                throw new IllegalStateException("The wrapper given to us to add has no cache or is deleted, but is not unlocked.");

            try
                { cw.getLock().lockExclusive(); }
            catch(DeadlockDetectedException e)
                { throw new IllegalStateException("Got deadlock for a chunk that was just added into the cache--this makes no sense."); }

            cw.addChunkWrapper();

            // The wrapper's own bytes count toward bytes() from the moment it is attached.
            _modifyIndexSize(cw.bytes());
        }
        else
        {
            _checkAccess(cw.getLock(), 0);
        }

        // So that when we have entered the wrapper, it- and the cache- will already
        // know all about this user and its relationship to us.

        ChunkWrapper oldCW = (ChunkWrapper) _index.put(ck,cw);

        // The replaced wrapper loses this user's entry, and it is torn down only if that leaves it
        // deleted.
        if(oldCW != null) oldCW.referrers.removeElement(user);

        if(oldCW != null && oldCW.isDeleted())
        {
            registerRemovedChunkForPrimaryKey(user,oldCW);

            oldCW.removeChunkWrapper();

            _modifyIndexSize(-oldCW.bytes());
        }

        return oldCW;
    }

    /**
     * Removes one user's index entry. The wrapper is unregistered and its bytes subtracted only
     * when that leaves it reporting isDeleted. Returns the removed wrapper, or null if none was
     * indexed.
     */
    protected synchronized ChunkWrapper removeChunkWrapper(User user,
							   PrimaryKey pk,
							   Object chunkKey)
    {
        _spareKey.user = user;
        _spareKey.key = pk;
        _spareKey.chunkKey = chunkKey;
        ChunkWrapper cw = (ChunkWrapper) _index.remove(_spareKey);

        if(cw != null) cw.referrers.removeElement(user);
        if(cw != null && cw.isDeleted())
        {
            registerRemovedChunkForPrimaryKey(user,cw);
            cw.removeChunkWrapper();
            _modifyIndexSize(-cw.bytes());
        }

        return cw;
    }
    
    /**
     * Requires the exclusive lock. Every index entry for the wrapper goes through
     * removeChunkWrapper, so registration and size accounting are undone on the entry that leaves
     * it deleted.
     */
    protected synchronized void removeChunkWrapperFully(ChunkWrapper cw)
    {
        _checkAccess(cw.getLock(), 0);

        // Walk backwards, since each removal drops the user from referrers.
        for(int i = cw.referrers.size() - 1;i >= 0;i--)
            {
                removeChunkWrapper((User)cw.referrers.elementAt(i),cw.getPrimaryKey(),cw.getChunkKey());
            }
    }

    /**
     * Equality and hashing use all three fields. key and chunkKey must not be null, since both
     * hashCode and equals call methods on them; a null user hashes to 0.
     */
    private static class CacheKey implements ByteSized
    {
        public PrimaryKey key;
        public User user;
        public Object chunkKey;

        /**
         * A fixed per-key estimate, counted once for each index entry in bytes().
         */
        public static final int LOCAL_SIZE = 24;

        public CacheKey(PrimaryKey key, User user, Object chunkKey)
        {
            this.key = key;
            this.user = user;
            this.chunkKey = chunkKey;
        }

        public boolean equals(Object obj)
        {
            if(obj instanceof CacheKey)
            {
                CacheKey ck = (CacheKey)obj;
                if(key.equals(ck.key) && (user == ck.user || user.equals(ck.user)) && chunkKey.equals(ck.chunkKey))
                    return true;
                else return false;
            }
            else return false;
        }

        /**
         * XOR of the three hashes; a null user contributes 0.
         */
        public int hashCode()
        {
            return key.hashCode() ^ (user == null ? 0 : user.hashCode()) ^ chunkKey.hashCode();
        }

        public int bytes()
            { return LOCAL_SIZE; }

        public String toString()
            { return "(pk: "+key+", user: "+user+", chunkKey:"+chunkKey+")"; }
    }

    /**
     * Reused by getChunkWrapper and removeChunkWrapper, whose synchronized methods keep two
     * lookups from overwriting it at once.
     */
    private CacheKey _spareKey = new CacheKey(null,null,null);
    private MemoryReportingHashtable _index;
    /**
     * Running total of the bytes of attached wrappers, raised when a wrapper is attached and
     * lowered when a deleted wrapper is torn down.
     */
    private int __indexSize;

    /**
     * Not synchronized itself; within this class it is called only from synchronized methods.
     */
    void _modifyIndexSize(int count)
        { __indexSize += count; }

    private MemoryReportingHashtable _primaryKeys;
    /**
     * Running total of the bytes() of every PrimaryKeyStorage currently attached to this cache.
     */
    private int __primaryKeySize;

    /**
     * Holds the interned key plus the wrappers and users registered under it. Each mutator
     * subtracts its old bytes() from the cache total, changes a Vector, and adds the new bytes(),
     * so growth in Vector capacity is tracked; for example, when a Vector's capacity doubles from
     * 10 to 20, the reported size rises by 80.
     */
    private static class PrimaryKeyStorage implements ByteSized
    {
        public PrimaryKey key;
        public PrimaryKeyStorage(PrimaryKey key) { this.key = key; }
        private Vector chunks = new Vector();
        private Vector users = new Vector();

        private BaseCache cache;
        /**
         * Moves this storage's bytes from the old cache's total to the new one; passing null just
         * subtracts them.
         */
        protected void setCache(BaseCache cache) {
            if(this.cache != null) this.cache._modifyPrimaryKeySize(-bytes());
            this.cache = cache;
            if(this.cache != null) this.cache._modifyPrimaryKeySize(bytes());
        }

        public void addChunk(ChunkWrapper cw)
        {
            if(cache != null) cache._modifyPrimaryKeySize(-bytes());
            chunks.addElement(cw);
            if(cache != null) cache._modifyPrimaryKeySize(bytes());
        }

        public void removeChunk(ChunkWrapper cw)
        {
            if(cache != null) cache._modifyPrimaryKeySize(-bytes());
            chunks.removeElement(cw);
            if(cache != null) cache._modifyPrimaryKeySize(bytes());
        }

        public int getNumberOfChunks()
        {
            return chunks.size();
        }

        /**
         * A user is added once for every chunk registered, so the same user can appear several
         * times; removeUser drops one occurrence per call.
         */
        public void addUser(User user)
        {
            if(cache != null) cache._modifyPrimaryKeySize(-bytes());
            users.addElement(user);
            if(cache != null) cache._modifyPrimaryKeySize(bytes());
        }

        public void removeUser(User user)
        {
            if(cache != null) cache._modifyPrimaryKeySize(-bytes());
            users.removeElement(user);
            if(cache != null) cache._modifyPrimaryKeySize(bytes());
        }

        public Enumeration getUsers() { return users.elements(); }

        private static final int LOCAL_SIZE = 40;

        public int bytes()
        {
            // The key must implement the fully qualified ByteSized type named here, or this cast
            // throws ClassCastException. Each slot of either Vector's capacity counts 8 bytes.
            return LOCAL_SIZE + ((oracle.apps.fnd.promise.cache.ByteSized)key).bytes() +
                (chunks.capacity()+users.capacity())*8;
        }
    }

    /**
     * Like _modifyIndexSize, updated without its own locking.
     */
    void _modifyPrimaryKeySize(int count)
        { __primaryKeySize += count; }

    /**
     * The first chunk for a key stores a clone of it, so later changes to the caller's key object
     * cannot disturb the map. Every wrapper registered under that key then shares the stored
     * instance.
     */
    private synchronized void registerAddedChunkForPrimaryKey(User user,
                                                              ChunkWrapper cw)
    {
        Duplicable lookupKey = cw.getPrimaryKey();
        PrimaryKeyStorage pkStorage = (PrimaryKeyStorage) _primaryKeys.get(lookupKey);
        if(pkStorage == null)
        {
            pkStorage = new PrimaryKeyStorage((PrimaryKey) lookupKey.clone());
            _primaryKeys.put(pkStorage.key,pkStorage);
        }

        cw.setPrimaryKey(pkStorage.key);
        pkStorage.addChunk(cw);
        pkStorage.addUser(user);
        // The first call adds the storage's bytes to the total. Later calls subtract and re-add
        // the same amount, so the net effect is zero.
        pkStorage.setCache(this);
    }

    /**
     * Expects a storage for the wrapper's key; a missing one gives a NullPointerException at the
     * count check.
     */
    private synchronized void registerRemovedChunkForPrimaryKey(User user,
								ChunkWrapper cw)
    {
        PrimaryKey lookupKey = cw.getPrimaryKey();
        PrimaryKeyStorage pkStorage = (PrimaryKeyStorage) _primaryKeys.get(lookupKey);
        if(pkStorage.getNumberOfChunks() < 1)
            throw new InternalError("PK register exists with no chunks.");

        pkStorage.removeChunk(cw);

        pkStorage.removeUser(user);
        // The last chunk removes the entry. setCache(null) runs after the removals have updated
        // the size, so it subtracts exactly what is still counted, bringing this storage's share
        // to zero.
        if(pkStorage.getNumberOfChunks() == 0)
        {
            _primaryKeys.remove(lookupKey);
            pkStorage.setCache(null);
        }
    }

    /**
     * Returns the storage's own Vector, not a copy; null means no chunk is registered under this
     * key.
     */
    private synchronized Vector getChunksWithPrimaryKey(PrimaryKey lookupKey)
    {
        PrimaryKeyStorage pkStorage =
            (PrimaryKeyStorage) _primaryKeys.get(lookupKey);

        if(pkStorage == null)
            return null;
        else return pkStorage.chunks;
    }

    /**
     * Null if nothing is registered under the key; duplicates appear once per registered chunk.
     */
    synchronized Enumeration getUsersWithPrimaryKey(PrimaryKey lookupKey)
    {
        PrimaryKeyStorage pkStorage =
            (PrimaryKeyStorage) _primaryKeys.get(lookupKey);

        if(pkStorage == null)
            return null;
        else return pkStorage.getUsers();
    }

    /**
     * Returns the stored clone that equals the given key, or null if the key is not registered.
     */
    protected synchronized PrimaryKey findInternedKey(PrimaryKey lookupKey)
    {
        PrimaryKeyStorage pkStorage = (PrimaryKeyStorage) _primaryKeys.get(lookupKey);
        if(pkStorage == null) return null;
        else return pkStorage.key;
    }

    /**
     * Shows the index contents, for debugging.
     */
    public String toString()
        { return _index.toString(); }

    /**
       {@inheritDoc}

       This reports memory usage of the internal structures.  It
       does not account for enumeration locks held, because these are both
       dynamic in number and transient in duration.
    */
    public int bytes()
        { return __primaryKeySize+_primaryKeys.bytes()+__indexSize+_index.bytes()+ 
              _index.size()*CacheKey.LOCAL_SIZE; }
}
