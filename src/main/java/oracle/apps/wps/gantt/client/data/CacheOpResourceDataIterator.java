package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.client.cache.ResourceUIStateChunk;
import oracle.apps.wps.gantt.common.cache.ResourceChunk1;
import oracle.apps.wps.gantt.common.cache.ResourceChunk2;
import oracle.apps.wps.gantt.common.cache.ResourceComparableChunk;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.ResourceInstance;
import oracle.apps.wps.gantt.common.data.SubstituteResourceRangeKey;

/**
 * This class is the representation that the client will have of resources.
 * It has a variety of methods that read and write cached data for resources.
 *
 * Cache Data Comparable -> primary key, substitute membership, filter state
 * Non gantt UI data -> expanded, selected, mouse over
 * Basic Cache Data -> name, description, scheduling sequence number, start date, end date,
 *  substitute and replacement group numbers, batch data
 **/
public class CacheOpResourceDataIterator
        extends CacheBaseDataIterator
        implements OpResourceDataIterator
{

    public static final String RCS_ID = "$Header: CacheOpResourceDataIterator.java 120.0 2005/05/24 17:29:16 appldev noship $";

    // the classification types int the resource industry list
    static final public int ITEM = 1;
    /**
     * Classification codes from 1 to 6. setPrimaryKey reuses ITEM and LOT as its return values.
     */
    static final public int LOT = 2;
    static final public int RESOURCE_UNITS = 3;
    static final public int RESOURCE_VALUE = 4;
    static final public int TOTAL_VALUE = 5;
    static final public int ACTIVITY = 6;

    // The basis type values for the resource
    static final public int MACHINE = 1;
    /**
     * Basis type codes from 1 to 5. They overlap the classification codes numerically, so a value
     * only has meaning together with the getter that returned it.
     */
    static final public int PERSON = 2;
    static final public int SPACE = 3;
    static final public int MISCELLANEOUS = 4;
    static final public int AMOUNT = 5;

    public CacheOpResourceDataIterator( OperationPrimaryKey primaryKey,
                                        boolean substitutes,
                                        User user,
                                        CacheManager cacheManager,
                                        OrderProvider orderProvider,
                                        LockingRandomlyAccessable cache)
    {

        // With substitutes set, the range key is wrapped in a SubstituteResourceRangeKey.
        // isSubstituteResource later answers only from the type of this key. In both cases a new
        // OperationPrimaryKey is built from the one passed in, so the caller's key object is not
        // the range key this iterator holds.
        super( user, cacheManager, orderProvider, cache,
               (substitutes ? (new SubstituteResourceRangeKey( new OperationPrimaryKey( primaryKey))) : (new OperationPrimaryKey( primaryKey))));
    }

    public LockingRandomlyAccessable getCache()
    {
        return cache;
    }

    public User getUser()
    {
        return user;
    }

    /**
     * This method will make sure that the promise has obtained the data from any remote source or
     * database.
     */
    public Object          getData()
            throws ReferenceException
    {
        // Only triggers the fetch for the current position. Values are read through the typed
        // getters, so this always returns null.
        processBeforeDataFetch();

        // no data object is held by this iterator
        return null;
    }

    /**
     * This gives the class hint of the scope it resides in and the key used to do the remote or db
     * fetch.
     */
    public int            setPrimaryKey( PrimaryKey pk)
            throws DataNotReferencableException
    {
        // The value returned tells the caller which kind of key was accepted: LOT for an op
        // resource key, ITEM for an operation key, and 0 for any other key, which leaves the
        // iterator unchanged.
        if( pk instanceof OpResourcePrimaryKey) {
            super.setPrimaryKey( new OpResourcePrimaryKey( (OpResourcePrimaryKey) pk));
            return LOT;
        }
        else if( pk instanceof OperationPrimaryKey) {
            // An operation key replaces the whole range this iterator walks. clear() follows so
            // that no position from the previous range is kept.
            rangeKey = pk;
            clear();
            return ITEM;
        }

        return 0;
    }

    /**
     * This returns true if this data iterator corresponds to a substitute resource.
     */
    public boolean  isSubstituteResource( boolean block)
            throws ReferenceException
    {
        processBeforeDataFetch();
        // The answer comes from the type of the range key chosen in the constructor or in
        // setPrimaryKey, not from any cached chunk.
        return rangeKey instanceof SubstituteResourceRangeKey;
    }

    /**
     * When this is called, the current resource indicated will swap the value
     * contained in the comparable data member containing primary or alternate.
     */
    public void swapSubstituteMembership( boolean block)
            throws ReferenceException
    {
        processBeforeDataFetch();

        // The block flag is passed through to the checkout, so the caller decides whether to wait
        // for the write lock.
        ResourceComparableChunk chunk = (ResourceComparableChunk) manager.checkoutChunkForWrite( block, user, current, ResourceComparableChunk.KEY);
        // The comparable chunk is replaced by a new instance rather than edited in place. Every
        // field is copied from the checked-out chunk and only the primary flag is inverted, so
        // calling this twice restores the original membership.
        ResourceComparableChunk newChunk = new ResourceComparableChunk( (OpResourcePrimaryKey) chunk.getPrimaryKey(),
                                                                        chunk.getSchedulingSeqNum(),
                                                                        chunk.getResourceToSetUp(),
                                                                        chunk.isFilterValid(),
                                                                        !chunk.isPrimary());
        // The new chunk is put into the cache before it is checked in, so the write checkout ends
        // on the same chunk that now holds the inverted flag.
        cache.putChunk( user, newChunk);
        cache.checkinChunkForWrite( user, newChunk);

        // Clears the iterator after the swap, so the next read goes through processBeforeDataFetch
        // again instead of using the state from before the change.
        this.clear();
    }

    /**
     * Returns true if this data iterator is in an expanded state.
     */
    public boolean isExpanded()
            throws ReferenceException, DeadlockDetectedException
    {
        return false;
    }

    /**
     * Method to set the expanded state of this data iterator.
     */
    public void setExpanded( boolean expand)
            throws ReferenceException, DeadlockDetectedException
    {

    }

    /**
     * Return true if the mouse is over the data.
     */
    public boolean isMouseOver()
            throws ReferenceException, DeadlockDetectedException
    {

        processBeforeDataFetch();
        // Mouse-over and selection live in the client-only UI state chunk, not in the resource
        // data chunks. These calls always block, whatever the caller needs.
        ResourceUIStateChunk chunk = (ResourceUIStateChunk) manager.checkoutChunkForRead( true, user, current, ResourceUIStateChunk.KEY);
        boolean isMouseOver = chunk.mouseOver;
        // The value is copied into a local before check-in, so nothing reads the chunk after the
        // read checkout has ended.
        cache.checkinChunkForRead( user, chunk);

        return isMouseOver;
    }
    /**
     * Set the moues over state for this data.
     */
    public void setMouseOver( boolean mo)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceUIStateChunk chunk = (ResourceUIStateChunk) manager.checkoutChunkForWrite( true, user, current, ResourceUIStateChunk.KEY );
        // The chunk is changed while the write checkout is held and is checked in right after, so
        // there is no gap in which another user could see a half-finished change.
        chunk.mouseOver = mo;
        cache.checkinChunkForWrite( user, chunk);
    }

    /**
     * Return true if this data is selected.
     */
    public boolean isSelected()
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceUIStateChunk chunk = (ResourceUIStateChunk) manager.checkoutChunkForRead( true, user, current, ResourceUIStateChunk.KEY);
        boolean selected = chunk.selected;
        cache.checkinChunkForRead( user, chunk);
        return selected;
    }

    /**
     * Set the selected state of the data iterator.
     */
    public void      setSelected( boolean s)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();

        ResourceUIStateChunk chunk = (ResourceUIStateChunk) manager.checkoutChunkForWrite( true, user, current, ResourceUIStateChunk.KEY);
        // Same pattern as setMouseOver: a blocking write checkout, one field set, then check-in.
        chunk.selected = s;
        cache.checkinChunkForWrite( user, chunk);
    }

    /**
     * This method gets a data chunk from the cache manager and reads the flag that indicates whether
     * the resource line is filtered out or not.
     */
    public boolean           isFilteredOut( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceComparableChunk chunk = (ResourceComparableChunk) manager.checkoutChunkForRead( block, user, current, ResourceComparableChunk.KEY );
        // The chunk stores whether the filter matches, so the result is that flag inverted: a
        // resource whose filter is valid is not filtered out.
        boolean filteredOut = !chunk.isFilterValid();
        cache.checkinChunkForRead( user, chunk);
        return filteredOut;
    }


    /**
     * Returns the scheduling sequence number for a resource.
     */
    public long     getSchedulingSeqNum( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        // Name, description, sequence number, group numbers, dates and batch are read from
        // ResourceChunk1. Conversion, instances, units and rates are read from ResourceChunk2. A
        // getter must use the chunk key that matches the class it casts to.
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long seqNum = chunk.schedulingSequenceNumber;
        cache.checkinChunkForRead( user, chunk);

        return seqNum;
    }

    /**
     * Returns the number of the substitute group this resource belongs to.
     */
    public long getSubstituteGroupNum( boolean block)
           throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long groupNum = chunk.substituteGroupNumber;
        cache.checkinChunkForRead( user, chunk);

        return groupNum;
    }

    /**
     * Returns the number of the replacement group this resource belongs to.
     */
    public long     getReplacementGroupNum( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long groupNum = chunk.replacementGroupNumber;
        cache.checkinChunkForRead( user, chunk);

        return groupNum;
    }

    /**
     * Returns the sequence number of the resource that must be set up prior
     * to doing work on the resource indicated here, or Long.MIN_VALUE if there is none.
     */
    public long getResourceToSetup(boolean block)
             throws ReferenceException
    {
        processBeforeDataFetch();
        ResourceComparableChunk chunk = (ResourceComparableChunk) manager.checkoutChunkForRead( block, user, current, ResourceComparableChunk.KEY);
        long seqNum = chunk.getResourceToSetUp();
        cache.checkinChunkForRead( user, chunk);

        // Any negative stored value is folded into the single marker Long.MIN_VALUE, so callers
        // only need one comparison: a stored -1 or -7 both return Long.MIN_VALUE, while 0 or 42
        // are returned unchanged.
        return seqNum < 0 ? Long.MIN_VALUE : seqNum;
    }

    /**
     * This is a convienence method that is a boolean state of whether a resource requires set up of not
     */
    public boolean   isSetupResource( boolean block)
            throws ReferenceException
    {
        // True only when getResourceToSetup returned a non-negative number, because every negative
        // stored value has already been turned into Long.MIN_VALUE there.
        return getResourceToSetup( block) == Long.MIN_VALUE ? false : true;
    }

    /**
     * This method returns the name of the resource
     */
    public String           getName( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        String name = chunk.name;
        cache.checkinChunkForRead( user, chunk);

        return name;
    }

    /**
     * This method returns the description of the resource
     */
    public String           getResourceDescription( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        String description = chunk.resourceDescription;
        cache.checkinChunkForRead( user, chunk);

        return description;
    }

    /**
     * This method gets the start date for this resource.
     */
    public long      getStartDate( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long date = chunk.startDate;
        cache.checkinChunkForRead( user, chunk);

        return date;
    }

    /**
     * Sets the start date on the resource requirement.
     */
    public void      setStartDate( boolean block, long newStartDate)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForWrite( block, user, current, ResourceChunk1.KEY);
        chunk.startDate = newStartDate;
        // Marks the usage as changed, because a new start date changes the resource usage.
        // setBatch does not set this flag.
        chunk.usageDirty = true;
        cache.checkinChunkForWrite( user, chunk);
    }

    /**
     * Gets the end date for this resource.
     */
    public long      getEndDate( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long date = chunk.endDate;
        cache.checkinChunkForRead( user, chunk);

        return date;
    }

    /**
     * Sets the end date on the resource requirement.
     */
    public void      setEndDate( boolean block, long newEndDate)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForWrite( block, user, current, ResourceChunk1.KEY);
        chunk.endDate = newEndDate;
        // Marks the usage as changed, in the same way as setStartDate.
        chunk.usageDirty = true;
        cache.checkinChunkForWrite( user, chunk);
    }

    /**
     * Gets the batch value for this resource requirement.
     */
    public long      getBatch( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForRead( block, user, current, ResourceChunk1.KEY);
        long batch = chunk.batch;
        cache.checkinChunkForRead( user, chunk);

        return batch;
    }

    /**
     * Gets the batch conversion factor for this resource requirement.
     */
    public double    getBatchConversion( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        // The batch conversion factor is read from ResourceChunk2, while the batch value itself
        // comes from ResourceChunk1.
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        double batchConversion = chunk.batchConversion;
        cache.checkinChunkForRead( user, chunk);

        return batchConversion;
    }

    /**
     * Sets the batch value for this resource requirement.
     */
    public void      setBatch( boolean block, long newBatch)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk1 chunk = (ResourceChunk1) manager.checkoutChunkForWrite( block, user, current, ResourceChunk1.KEY);
        chunk.batch = newBatch;
        // Only the batch field is written. The usage flag is left as it was.
        cache.checkinChunkForWrite( user, chunk);
    }

    /**
     * Gets the instances of this resource.
     */
    public ResourceInstance[]    getInstances(boolean block)
                    throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        // The array held by the chunk is returned as it is, after the read checkout has ended. The
        // cache lock therefore does not cover later reads of its elements.
        ResourceInstance[] instances = chunk.instances;
        cache.checkinChunkForRead( user, chunk);

        return instances;
    }

    /**
     * Gets the assigned units for a resource.
     */
    public double    getAssignedUnits( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        double assignedUnits = chunk.assignedUnits;
        cache.checkinChunkForRead( user, chunk);

        return assignedUnits;
    }

    /**
     * Gets the unit of measure code for the resource.
     */
    public String    getUom( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        String uom = chunk.uom;
        cache.checkinChunkForRead( user, chunk);

        return uom;
    }

    /**
     * Gets the basis type of the resource requirement.
     */
    public int    getBasisType( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        // The value is expected to be one of the basis constants MACHINE to AMOUNT declared above.
        int basisType = chunk.basisType;
        cache.checkinChunkForRead( user, chunk);

        return basisType;
    }

    /**
     * Gets the usage rate or amount for the resource requirement.
     */
    public double    getUsageRateOrAmount( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        double usageRate = chunk.usageRate;
        cache.checkinChunkForRead( user, chunk);

        return usageRate;
    }

    /**
     * Gets the utilization of the resource.
     */
    public double    getUtilization( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        double utilization = chunk.utilization;
        cache.checkinChunkForRead( user, chunk);

        return utilization;
    }

    /**
     * Gets the efficiency of the resource.
     */
    public double    getEfficiency( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        double efficiency = chunk.efficiency;
        cache.checkinChunkForRead( user, chunk);

        return efficiency;
    }

    /**
     * This property indicates whether or not the resource requirement is batchable.
     */
    public boolean   isBatchable( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        boolean batchable = chunk.batchable;
        cache.checkinChunkForRead( user, chunk);

        return batchable;
    }

    /**
     * Gets the batch capacity of the resource.
     */
    public long      getBatchCapacity( boolean block)
            throws ReferenceException, DeadlockDetectedException
    {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        long capacity = chunk.batchCapacity;
        cache.checkinChunkForRead( user, chunk);

        return capacity;
    }

    /**
     * Gets the resource type of the resource requirement.
     */
    public int    getResourceType( boolean block)
            throws ReferenceException, DeadlockDetectedException
      {
        processBeforeDataFetch();
        ResourceChunk2 chunk = (ResourceChunk2) manager.checkoutChunkForRead( block, user, current, ResourceChunk2.KEY);
        // The resource type is returned as the raw stored int, without checking it against any
        // constant.
        int resourceType = chunk.resourceType;
        cache.checkinChunkForRead( user, chunk);

        return resourceType;
    }

}
